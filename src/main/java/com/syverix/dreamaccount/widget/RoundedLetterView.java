/*
 * Custom view that draws a filled circle sized to its shorter side, with a title centred in it.
 * setTitleText changes the title and the overridden setBackgroundColor changes the circle's
 * colour; both then redraw.
 */
package com.syverix.dreamaccount.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle with a short title in its middle.
 */
public class RoundedLetterView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String titleText = "";

    public RoundedLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.GRAY);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTitleText(String title) {
        // A null title is kept as empty, so onDraw can always take its length.
        titleText = title == null ? "" : title;
        invalidate();
    }

    /**
     * Colours the circle, not the view's rectangle.
     */
    @Override
    public void setBackgroundColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, size / 2, circlePaint);
        // The title fits in about four fifths of the diameter.
        titlePaint.setTextSize(Math.min(size * 0.3f, size * 0.8f / Math.max(1, titleText.length())));
        // ascent is negative, so subtracting half of descent plus ascent lowers the baseline to
        // centre the glyphs on cy; for a 100px side, "AB" gets min(30, 40) = 30 and "ABC" gets
        // min(30, 26.7).
        canvas.drawText(titleText, cx, cy - (titlePaint.descent() + titlePaint.ascent()) / 2, titlePaint);
    }
}
