/*
 * Reuses ItemAdapter entirely except for the tap. The base intent, with its tieude and noidung
 * extras, is pointed at ActivityNoiDungThaiKyMeltaRex and also carries the row's id under "id".
 */
package com.MeltaRex.XinhXinhBaBau.adapter;

import android.content.Context;
import android.content.Intent;

import com.MeltaRex.XinhXinhBaBau.NoiDungs.ActivityNoiDungThaiKyMeltaRex;
import com.MeltaRex.XinhXinhBaBau.model.ContentItem;

import java.util.List;

/** The week timeline: a row opens its week, whose id is the week's number. */
public class PregnancyAdapter extends ItemAdapter {

    public PregnancyAdapter(Context context, List<Object> items) {
        super(context, items);
    }

    @Override
    protected Intent articleIntent(ContentItem item) {
        return super.articleIntent(item).setClass(context, ActivityNoiDungThaiKyMeltaRex.class)
                .putExtra("id", item.getId());
    }
}
