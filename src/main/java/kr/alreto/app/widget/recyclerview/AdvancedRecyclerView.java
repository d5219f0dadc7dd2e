package kr.alreto.app.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import adapter.holder.AdvancedScrollListener;
import adapter.holder.DiffListAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * RecyclerView whose adapter is always a {@link DiffListAdapter}. It keeps the scroll state the
 * holders read: the summed scroll offset, the per-row offsets and the touch position. Written in
 * Java so Kotlin callers can use both the property and the getter/setter forms.
 */
public class AdvancedRecyclerView extends RecyclerView {

    /**
     * Scroll offset summed by {@link AdvancedScrollListener}; 0 while the list is at its start.
     */
    public int scroll;

    /**
     * Offsets of the last scroll steps, newest first; written by AdvancedScrollListener and
     * ViewAnimationUpdater and read by the holders' parallax effects.
     */
    public final int[] scrolled = new int[10];

    /**
     * The x and y of the current touch in this view; both 0 when no finger is down.
     */
    public final float[] motion = new float[2];

    /**
     * Called with {@link #scroll} after every scroll step.
     */
    @Nullable
    private Function1<Integer, Unit> scrollUnit;

    public AdvancedRecyclerView(Context context) {
        this(context, null);
    }

    public AdvancedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new AdvancedScrollListener(this));
    }

    @Nullable
    @Override
    public DiffListAdapter getAdapter() {
        return (DiffListAdapter) super.getAdapter();
    }

    @Nullable
    public Function1<Integer, Unit> getScrollUnit() {
        return scrollUnit;
    }

    public void setScrollUnit(@Nullable Function1<Integer, Unit> scrollUnit) {
        this.scrollUnit = scrollUnit;
    }

    /**
     * Position of the first completely visible item, or -1 when none is (or the layout manager is
     * neither linear nor staggered).
     */
    public int getCompletelyStartItem() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(null);
            return positions.length > 0 ? positions[0] : NO_POSITION;
        }
        return NO_POSITION;
    }

    /**
     * Position of the first (even partly) visible item, or -1 when there is none.
     */
    public int getCurrentItem() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            return positions.length > 0 ? positions[0] : NO_POSITION;
        }
        return NO_POSITION;
    }

    /**
     * Called after each scroll step with true when the list sits at either end. While it can still
     * scroll both ways the parents may not take the gesture; at an end they may again, so a drag
     * that runs past the end goes on in the parent (a pager, a refresh layout).
     */
    public void canScrollBothDirections(boolean atEdge) {
        ViewParent parent = getParent();
        if (parent != null && getScrollState() == SCROLL_STATE_DRAGGING) {
            parent.requestDisallowInterceptTouchEvent(!atEdge);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                motion[0] = 0f;
                motion[1] = 0f;
                break;
            default:
                motion[0] = event.getX();
                motion[1] = event.getY();
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
