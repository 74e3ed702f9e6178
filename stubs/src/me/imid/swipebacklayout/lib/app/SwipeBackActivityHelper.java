// Stand-in for me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper (SwipeBackLayout library), with no gesture.
package me.imid.swipebacklayout.lib.app;

import android.app.Activity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Gives the activity its SwipeBackLayout; the window and content view are left as they are.
 */
public class SwipeBackActivityHelper {

    private final SwipeBackLayout swipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onActivityCreate() {
    }

    public void onPostCreate() {
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
