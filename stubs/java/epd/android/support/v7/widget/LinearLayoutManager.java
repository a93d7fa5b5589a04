// Replacement of the support library's LinearLayoutManager: the layout manager of a vertical list.
package epd.android.support.v7.widget;

import android.content.Context;

/**
 * The RecyclerView here always lays its rows out vertically, so the orientation and reverse flag are only
 * accepted.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * The support library honours HORIZONTAL and reverseLayout given here, while this stub keeps
     * neither.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
