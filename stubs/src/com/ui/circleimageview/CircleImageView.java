// Stand-in for com.ui.circleimageview.CircleImageView, handing on to de.hdodenhof.circleimageview.
package com.ui.circleimageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round image view, drawn by de.hdodenhof's CircleImageView.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
