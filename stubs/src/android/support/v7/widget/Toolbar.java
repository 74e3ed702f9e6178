// Stand-in for android.support.v7.widget.Toolbar (appcompat-v7), handing on to the framework Toolbar.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The framework Toolbar does the work: title, navigation icon and click, inflateMenu, getMenu and
 * item clicks. Toolbar.OnMenuItemClickListener is the framework's, inherited.
 */
public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
