// Stand-in for android.support.v7.widget.LinearLayoutManager (recyclerview-v7).
package android.support.v7.widget;

import android.content.Context;

/**
 * The vertical layout of the stand-in RecyclerView (a ListView), read for its visible positions.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    /** The adapter position of the last row on screen, even partly; -1 with no rows. */
    public int findLastVisibleItemPosition() {
        return recyclerView.getLastVisiblePosition();
    }
}
