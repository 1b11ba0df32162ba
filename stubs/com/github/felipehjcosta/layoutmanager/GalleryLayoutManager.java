// Stand-in for GalleryLayoutManager (com.github.felipehjcosta.layoutmanager; not served by any
// registry): a RecyclerView layout manager that shows items in a row and snaps one to the middle.
package com.github.felipehjcosta.layoutmanager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in a row (or column) with the selected one in the middle; a fling or drag ends
 * with the nearest item snapped to the middle. An item transformer can change each item by how
 * far it is from the middle.
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    /**
     * Changes an item by its distance from the middle.
     */
    public interface ItemTransformer {
        /**
         * @param fraction -1 to 1: the item's distance from the middle in item sizes, 0 in the
         *                 middle, negative before it
         */
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private ItemTransformer itemTransformer;
    private RecyclerView recyclerView;

    /**
     * @param orientation {@link RecyclerView#HORIZONTAL} (0) or {@link RecyclerView#VERTICAL}
     */
    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    /**
     * Becomes the layout manager of recyclerView, with the item at selectedPosition in the middle.
     */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(this);
        snapHelper.attachToRecyclerView(recyclerView);
        scrollToPosition(selectedPosition);
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    /**
     * The position of the item nearest the middle, or {@link RecyclerView#NO_POSITION}.
     */
    public int getCurrentSelectedPosition() {
        View middle = snapHelper.findSnapView(this);
        return middle == null ? RecyclerView.NO_POSITION : getPosition(middle);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // padding of half the free space lets the first and last items reach the middle
        if (recyclerView != null && getChildCount() == 0 && state.getItemCount() > 0) {
            View first = recycler.getViewForPosition(0);
            measureChildWithMargins(first, 0, 0);
            int side = getOrientation() == HORIZONTAL
                    ? Math.max(0, (getWidth() - getDecoratedMeasuredWidth(first)) / 2)
                    : Math.max(0, (getHeight() - getDecoratedMeasuredHeight(first)) / 2);
            recycler.recycleView(first);
            recyclerView.setClipToPadding(false);
            if (getOrientation() == HORIZONTAL) {
                recyclerView.setPadding(side, recyclerView.getPaddingTop(), side, recyclerView.getPaddingBottom());
            } else {
                recyclerView.setPadding(recyclerView.getPaddingLeft(), side, recyclerView.getPaddingRight(), side);
            }
        }
        super.onLayoutChildren(recycler, state);
        transformItems();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformItems();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformItems();
        return scrolled;
    }

    private void transformItems() {
        if (itemTransformer == null) {
            return;
        }
        boolean horizontal = getOrientation() == HORIZONTAL;
        float middle = horizontal ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float center = horizontal
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            float size = horizontal ? getDecoratedMeasuredWidth(child) : getDecoratedMeasuredHeight(child);
            float fraction = size == 0 ? 0 : Math.max(-1f, Math.min(1f, (center - middle) / size));
            itemTransformer.transformItem(this, child, fraction);
        }
    }
}
