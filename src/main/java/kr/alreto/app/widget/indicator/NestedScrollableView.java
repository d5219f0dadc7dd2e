package kr.alreto.app.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.attendance.ItemClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Horizontally scrolling strip of tabs, one per item, that follows a ViewPager: the selected
 * page's tab is made with createActiveView, the others with createInactiveView, and a tap on a
 * tab selects its page. A pager whose adapter wraps around (more pages than items) is mapped back
 * onto the items with page % item count. Written in Java so Kotlin callers can use both
 * setPager(..) and the pager property.
 */
public abstract class NestedScrollableView extends HorizontalScrollView {

    private final LinearLayout container;
    private final ArrayList<Object> items = new ArrayList<>();
    @Nullable
    private ViewPager pager;
    /**
     * Called with the item, its index and whether the page differs from the one last selected
     * here; a tab tap marks its page first, so it reports false, while a swipe reports true.
     */
    @Nullable
    private Function3<Object, Integer, Boolean, Unit> pageSelectedUnit;
    /**
     * Index of the left page while scrolling, and the offset (0..1) toward the next one.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (items.isEmpty()) return;
            currentPosition = position % items.size();
            currentPositionOffset = positionOffset;
            View tab = container.getChildAt(currentPosition);
            if (tab != null) {
                // Keeps the tab under the scroll position centred in the strip.
                scrollTo(tab.getLeft() + (int) (tab.getWidth() * positionOffset) - (getWidth() - tab.getWidth()) / 2, 0);
            }
            onPositionScrolled(items.get(currentPosition), currentPosition, tab, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            if (items.isEmpty()) return;
            int index = position % items.size();
            boolean changed = selectedPosition != index;
            selectedPosition = index;
            updateTabs();
            if (pageSelectedUnit != null) {
                pageSelectedUnit.invoke(items.get(index), index, changed);
            }
        }
    };

    public NestedScrollableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public abstract View createInactiveView(Object item);

    public abstract View createActiveView(Object item);

    public abstract void onPositionScrolled(Object item, int position, View view, float offset);

    /**
     * The tab views, in item order.
     */
    public LinearLayout getContainer() {
        return container;
    }

    public ArrayList<Object> getItems() {
        return items;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public float getCurrentPositionOffset() {
        return currentPositionOffset;
    }

    public void setItems(List<?> items) {
        this.items.clear();
        this.items.addAll(items);
        if (currentPosition >= this.items.size()) currentPosition = 0;
        if (selectedPosition >= this.items.size()) selectedPosition = 0;
        updateTabs();
    }

    @Nullable
    public ViewPager getPager() {
        return pager;
    }

    public void setPager(@Nullable ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageChangeListener);
        }
        this.pager = pager;
        if (pager != null) {
            // The strip starts on the pager's current page, before any page change is heard.
            int page = pager.getCurrentItem();
            currentPosition = items.isEmpty() ? 0 : page % items.size();
            selectedPosition = currentPosition;
            pager.addOnPageChangeListener(pageChangeListener);
            updateTabs();
        }
    }

    @Nullable
    public Function3<Object, Integer, Boolean, Unit> getPageSelectedUnit() {
        return pageSelectedUnit;
    }

    public void setPageSelectedUnit(@Nullable Function3<Object, Integer, Boolean, Unit> pageSelectedUnit) {
        this.pageSelectedUnit = pageSelectedUnit;
    }

    /**
     * Rebuilds the tabs: the selected item's with createActiveView, the rest with
     * createInactiveView, each opening its page when tapped.
     */
    private void updateTabs() {
        container.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            View tab = i == selectedPosition ? createActiveView(item) : createInactiveView(item);
            tab.setOnClickListener(new ItemClickListener(this, item, i));
            container.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        invalidate();
    }

    /**
     * A tap on the tab at [position]: its page is selected in the pager, in the current round of
     * a wrapping pager. Without a pager or items nothing happens.
     */
    public static void handleClick(NestedScrollableView view, Object item, int position, View clicked) {
        ViewPager pager = view.pager;
        if (pager == null || view.items.isEmpty()) return;
        int page = pager.getCurrentItem();
        view.selectedPosition = position;
        pager.setCurrentItem(page - page % view.items.size() + position);
    }
}
