// Replacement of the support library's RecyclerView: shows every item of its adapter in a scrolling list.
package epd.android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Holds a ScrollView with a vertical LinearLayout. Setting the adapter, its notifyDataSetChanged() and a
 * change of this view's size rebuild all rows: onCreateViewHolder(this, 0), then onBindViewHolder.
 */
public class RecyclerView extends FrameLayout {

    private final LinearLayout rows;
    private LayoutManager layoutManager;
    private Adapter adapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView scroll = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // This is only stored, and rows are drawn without it; the support library's RecyclerView
        // lays out nothing until a layout manager is set.
        this.layoutManager = layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.attached = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attached = this;
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /**
     * Rows size themselves from this view's height, so they are built again once it is known.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h != oldh && adapter != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    rebuild();
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        rows.removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            // Every position gets a fresh holder on each rebuild and none is reused, whereas the
            // support library binds only visible rows, recycles their holders and asks
            // getItemViewType for the type.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            rows.addView(holder.itemView);
        }
    }

    /**
     * Gives the rows of a RecyclerView.
     */
    public abstract static class Adapter<VH extends ViewHolder> {

        RecyclerView attached;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (attached != null) {
                attached.rebuild();
            }
        }
    }

    /**
     * One row's view.
     */
    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /**
     * How the rows are placed; this list always draws them vertically.
     */
    public abstract static class LayoutManager {
    }
}
