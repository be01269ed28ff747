/*
 * A minimal horizontal adapter view. onLayout rebuilds every child from the adapter on each layout
 * and places them left to right at their measured widths. onTouchEvent scrolls by changing the
 * scroll offset rather than moving the children. A tap is told from a drag by a 10-pixel threshold
 * from the press point, and only a tap reports an item. downX and dragging carry one gesture from
 * press to release, while lastX links successive move events.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays its adapter's views out in a row. A drag scrolls it sideways; a tap reports the item
 * under the finger through performItemClick.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private float downX;
    private float lastX;
    private boolean dragging;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Every layout drops all children and asks the adapter for fresh views with a null
        // convertView. Nothing is recycled, so a change in the adapter's count shows on the next
        // layout.
        removeAllViewsInLayout();
        int x = 0;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            addViewInLayout(child, -1, child.getLayoutParams() != null ? child.getLayoutParams() : generateDefaultLayoutParams(), true);
            // Width is left unbounded so each child takes its own width, and height is capped at
            // the view's height.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.AT_MOST));
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Clamps the kept scroll so the row's right end never pulls away from the view's right
        // edge after items shrink. With a total width of 500 and a view width of 300, the scroll
        // stays within 0..200.
        scrollTo(Math.min(getScrollX(), Math.max(0, x - getWidth())), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger has gone more than 10 pixels from the press point, the |= keeps
                // the gesture a drag even if the finger comes back.
                dragging |= Math.abs(x - downX) > 10;
                if (dragging && getChildCount() > 0) {
                    int end = Math.max(0, getChildAt(getChildCount() - 1).getRight() - getWidth());
                    // The content scrolls opposite to the finger by the distance since the last
                    // event, clamped to 0..end. With the last child ending at 500 and a width of
                    // 300, end is 200; scroll 190 with lastX 120 and x 100 gives 210, which is
                    // clamped to 200.
                    scrollTo(Math.max(0, Math.min(end, (int) (getScrollX() + lastX - x))), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                for (int i = 0; !dragging && i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // The touch x is shifted by the scroll into child coordinates. The half-open
                    // test gives a point on a shared edge to the right-hand child.
                    if (x + getScrollX() >= child.getLeft() && x + getScrollX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                    }
                }
                break;
        }
        // lastX is also set on the press, so the first move measures from the press point.
        lastX = x;
        // Consuming every event, the down included, keeps the move and up events coming to this
        // view.
        return true;
    }
}
