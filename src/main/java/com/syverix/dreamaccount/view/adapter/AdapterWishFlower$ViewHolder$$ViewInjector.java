/*
 * Fills the time, content and flow layout fields of an AdapterWishFlower row holder. Each id is
 * looked up under source and cast to the field's type, and a missing id fails the lookup; reset
 * nulls all three fields.
 */
package com.syverix.dreamaccount.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syverix.dreamaccount.R;

import org.apmem.tools.layouts.FlowLayout;

public class AdapterWishFlower$ViewHolder$$ViewInjector<T extends AdapterWishFlower.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_wish_time, "field 'timeView'");
        target.timeView = finder.castView(view, R.id.item_wish_time, "field 'timeView'");
        view = finder.findRequiredView(source, R.id.item_wish_content, "field 'contentView'");
        target.contentView = finder.castView(view, R.id.item_wish_content, "field 'contentView'");
        // flowLayout becomes the container that getView fills with one circular image per picture
        // path.
        view = finder.findRequiredView(source, R.id.item_wish_time_img_flowlayout, "field 'flowLayout'");
        target.flowLayout = finder.castView(view, R.id.item_wish_time_img_flowlayout, "field 'flowLayout'");
    }

    @Override public void reset(T target) {
        target.timeView = null;
        target.contentView = null;
        target.flowLayout = null;
    }
}
