// Stand-in for me.imid.swipebacklayout.lib.SwipeBackLayout (SwipeBackLayout library), with no gesture.
package me.imid.swipebacklayout.lib;

import android.app.Activity;

/**
 * Finishes its activity on request; there is no swipe gesture to enable.
 */
public class SwipeBackLayout {

    private final Activity activity;

    public SwipeBackLayout(Activity activity) {
        this.activity = activity;
    }

    public void setEnableGesture(boolean enable) {
    }

    public void scrollToFinishActivity() {
        // This finishes at once, while the library slides the content out first.
        activity.finish();
    }
}
