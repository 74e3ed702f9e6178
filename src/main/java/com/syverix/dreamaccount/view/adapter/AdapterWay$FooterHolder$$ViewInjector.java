/*
 * Binds FooterHolder's footLayout to the view with id view_footerview under the holder's root,
 * failing through findRequiredView if that view is absent, and reset clears the field again.
 */
package com.syverix.dreamaccount.view.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syverix.dreamaccount.R;

public class AdapterWay$FooterHolder$$ViewInjector<T extends AdapterWay.FooterHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_footerview, "field 'footLayout'");
        target.footLayout = finder.castView(view, R.id.view_footerview, "field 'footLayout'");
    }

    @Override public void reset(T target) {
        target.footLayout = null;
    }
}
