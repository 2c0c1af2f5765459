/*
 * Changes two hooks of ItemAdapter. Rows never show a description, and a tap opens
 * ActivityNoiDungThaiKyBaBau with the base extras plus the description as "hinhanh" and the second
 * text as "noidung2".
 */
package com.MeltaRex.XinhXinhBaBau.adapter;

import android.content.Context;
import android.content.Intent;

import com.MeltaRex.XinhXinhBaBau.NoiDungs.ActivityNoiDungThaiKyBaBau;
import com.MeltaRex.XinhXinhBaBau.model.ContentItem;

import java.util.List;

/** Pregnancy tracking: a row shows its title alone and opens its page with the image named in its description. */
public class PregnancyItemAdapter extends ItemAdapter {

    public PregnancyItemAdapter(Context context, List<Object> items) {
        super(context, items);
    }

    @Override
    protected String rowDescription(ContentItem item) {
        // Null makes onBindViewHolder hide every row's description view.
        return null;
    }

    @Override
    protected Intent articleIntent(ContentItem item) {
        return super.articleIntent(item).setClass(context, ActivityNoiDungThaiKyBaBau.class)
                .putExtra("hinhanh", item.getDescription())
                .putExtra("noidung2", item.getContent2());
    }
}
