/*
 * Keeps ItemAdapter's lists, filter and binding, and only redirects a tapped row to
 * ActivityNoiDungKienThucMeltaRex. setClass swaps the target while the tieude and noidung extras
 * set by the base method stay on the intent.
 */
package com.MeltaRex.XinhXinhBaBau.adapter;

import android.content.Context;
import android.content.Intent;

import com.MeltaRex.XinhXinhBaBau.NoiDungs.ActivityNoiDungKienThucMeltaRex;
import com.MeltaRex.XinhXinhBaBau.model.ContentItem;

import java.util.List;

/** The knowledge articles: a row opens its HTML article. */
public class KienThucAdapter extends ItemAdapter {

    public KienThucAdapter(Context context, List<Object> items) {
        super(context, items);
    }

    @Override
    protected Intent articleIntent(ContentItem item) {
        return super.articleIntent(item).setClass(context, ActivityNoiDungKienThucMeltaRex.class);
    }
}
