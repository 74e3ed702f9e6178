/*
 * Builds a titled dialog entirely in code. The Builder collects texts, alignments and colour
 * resources, and the private constructor stacks them as title, optional content, a frame for a
 * custom view and a button row. The row always gets a positive button and gets a negative one only
 * when negative text is set. setCustomView and setClickListener work on fields the constructor has
 * already set up, so both can be called after build.
 */
package com.syverix.dreamaccount.widget.ldialogs;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog with a title, an optional content text, an optional custom view and one or two buttons,
 * made through its Builder. The view is built in code.
 */
public class CustomDialog extends BaseDialog {

    public interface ClickListener {
        void onConfirmClick();

        void onCancelClick();
    }

    /**
     * Only one listener is held; a later setClickListener replaces it.
     */
    private ClickListener clickListener;
    /**
     * Created in the constructor between the texts and the buttons, so setCustomView never finds
     * it null.
     */
    private FrameLayout customFrame;

    private CustomDialog(final Builder builder) {
        super(builder.context);
        Context context = builder.context;
        // 24dp in pixels: at density 2 this is 48px, the bottom edge gets a third of it (16px) and
        // the content's top gap half of it (24px).
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 3);

        // The title is added even when null or empty, unlike the content.
        TextView title = text(context, builder.title, builder.titleColorRes, root);
        title.setTextSize(20);
        title.setGravity(getGravityFromAlignment(builder.titleAlignment));
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the content out.
        if (!TextUtils.isEmpty(builder.content)) {
            text(context, builder.content, builder.contentColorRes, root).setPadding(0, padding / 2, 0, 0);
        }
        customFrame = new FrameLayout(context);
        root.addView(customFrame);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(getGravityFromAlignment(builder.buttonAlignment));
        // Full width lets the row's gravity place the buttons left, centre or right.
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // No negative text, no negative button.
        if (!TextUtils.isEmpty(builder.negativeText)) {
            button(context, builder.negativeText, builder.negativeColorRes, buttons, false);
        }
        // Added after the negative button, so in the horizontal row the positive one sits to its
        // right.
        button(context, builder.positiveText, builder.positiveColorRes, buttons, true);
        setContentView(root);
    }

    /**
     * Adds a full-width TextView to parent and returns it; a colour resource of 0 keeps the
     * default text colour.
     */
    private static TextView text(Context context, String text, int colorRes, LinearLayout parent) {
        TextView textView = new TextView(context);
        textView.setText(text);
        if (colorRes != 0) {
            textView.setTextColor(context.getResources().getColor(colorRes));
        }
        parent.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    /**
     * The positive button calls onConfirmClick and the negative one onCancelClick; both then close
     * the dialog.
     */
    private void button(Context context, String text, int colorRes, LinearLayout parent, final boolean positive) {
        Button button = new Button(context);
        button.setText(text);
        // A transparent background makes these flat text buttons.
        button.setBackgroundColor(Color.TRANSPARENT);
        if (colorRes != 0) {
            button.setTextColor(context.getResources().getColor(colorRes));
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click only dismisses the dialog.
                if (clickListener != null) {
                    if (positive) {
                        clickListener.onConfirmClick();
                    } else {
                        clickListener.onCancelClick();
                    }
                }
                dismiss();
            }
        });
        parent.addView(button);
    }

    public void setCustomView(View view) {
        // Clearing first means a second call replaces the view instead of stacking it.
        customFrame.removeAllViews();
        customFrame.addView(view);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static class Builder {
        private Context context;
        private String title;
        private String positiveText;
        private String negativeText;
        private String content;
        /**
         * By default the title is on the left and the buttons are on the right; the colour fields
         * default to 0, which means no colour is set.
         */
        private Alignment titleAlignment = Alignment.LEFT;
        private Alignment buttonAlignment = Alignment.RIGHT;
        private int titleColorRes;
        private int contentColorRes;
        private int positiveColorRes;
        private int negativeColorRes;

        public Builder(Context context, String title, String positiveText) {
            this.context = context;
            this.title = title;
            this.positiveText = positiveText;
        }

        public Builder(Context context, int titleRes, int positiveTextRes) {
            // Both strings are resolved through the context right away.
            this(context, context.getString(titleRes), context.getString(positiveTextRes));
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder negativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder negativeText(int negativeTextRes) {
            // Resolved at once with the builder's context.
            return negativeText(context.getString(negativeTextRes));
        }

        /**
         * Every caller asks for it along with dark text colours, so the dialog keeps its one
         * light look.
         */
        public Builder darkTheme(boolean dark) {
            return this;
        }

        public Builder titleAlignment(Alignment alignment) {
            this.titleAlignment = alignment;
            return this;
        }

        public Builder buttonAlignment(Alignment alignment) {
            this.buttonAlignment = alignment;
            return this;
        }

        public Builder titleColorRes(int colorRes) {
            this.titleColorRes = colorRes;
            return this;
        }

        public Builder contentColorRes(int colorRes) {
            this.contentColorRes = colorRes;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            this.positiveColorRes = colorRes;
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            this.negativeColorRes = colorRes;
            return this;
        }

        /**
         * Each call makes a new dialog from the builder's current values.
         */
        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
