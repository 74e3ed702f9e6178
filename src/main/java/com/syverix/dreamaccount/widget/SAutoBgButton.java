/*
 * Button that wraps any background it is given in a one-layer drawable that follows the view's
 * state. That layer is darkened with a colour filter while the button is pressed and made partly
 * transparent while it is not enabled.
 */
package com.syverix.dreamaccount.widget;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button whose background turns darker while pressed and fades while disabled.
 */
public class SAutoBgButton extends Button {

    public SAutoBgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * setBackgroundResource and setBackground both end here.
     */
    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background == null ? null : new StateBackground(background));
    }

    private static class StateBackground extends LayerDrawable {

        StateBackground(Drawable drawable) {
            // mutate keeps the filter and alpha from reaching other drawables that share the same
            // constant state.
            super(new Drawable[]{drawable.mutate()});
        }

        @Override
        public boolean isStateful() {
            // Returning true makes the view pass its drawable state on to onStateChange.
            return true;
        }

        @Override
        protected boolean onStateChange(int[] states) {
            boolean pressed = false;
            boolean enabled = false;
            for (int state : states) {
                pressed |= state == android.R.attr.state_pressed;
                enabled |= state == android.R.attr.state_enabled;
            }
            setColorFilter(pressed ? new LightingColorFilter(0xFFBBBBBB, 0) : null);
            // An alpha of 100 out of 255 leaves a disabled button about 39% opaque.
            setAlpha(enabled ? 255 : 100);
            invalidateSelf();
            return true;
        }
    }
}
