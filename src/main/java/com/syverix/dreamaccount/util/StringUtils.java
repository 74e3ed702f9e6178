/*
 * Builds display text for a dream's step count from string resources.
 */
package com.syverix.dreamaccount.util;

import android.content.Context;

import com.syverix.dreamaccount.R;

public class StringUtils {


    /**
     * 格式化梦想步骤
     * 
     * @param step
     */
    public static String getSteps(int step, Context context) {
        // Zero or negative counts show the plain post string; otherwise the count is formatted in,
        // e.g. 3 fills the steps format with 3.
        if (step <= 0) {
            return context.getResources().getString(R.string.string_post);
        } else {
            return Utils.formatStringByInt(context, R.string.string_format_new_dream_steps, step);
        }
    }
    
}
