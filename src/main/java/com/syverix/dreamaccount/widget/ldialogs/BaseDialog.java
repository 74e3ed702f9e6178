package com.syverix.dreamaccount.widget.ldialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;

/**
 * Base of the L-Dialogs style dialogs: a window with no title bar, and the alignments of its parts.
 */
public abstract class BaseDialog extends Dialog {

    public static enum Alignment {
        LEFT, CENTER, RIGHT
    }

    BaseDialog(Context context) {
        super(context);
        // This must come before any setContentView, which is why it sits in this constructor ahead
        // of the subclass's own.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    static int getGravityFromAlignment(Alignment alignment) {
        switch (alignment) {
            case CENTER:
                return Gravity.CENTER_HORIZONTAL;
            case RIGHT:
                return Gravity.RIGHT;
            // LEFT, and anything not listed above, map to Gravity.LEFT.
            default:
                return Gravity.LEFT;
        }
    }
}
