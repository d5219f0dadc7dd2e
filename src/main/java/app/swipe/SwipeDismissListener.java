/*
 * When behavior.s(view) holds, picks a side from behavior.c and the layout direction, hands m_2.m
 * the view width signed for that side, sets alpha to 0 and returns true; otherwise returns false
 * without touching the view.
 */
package app.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import i0.m_2;
import i0.o_2;

import j0.d_2;

import java.util.Objects;
import java.util.WeakHashMap;

public class SwipeDismissListener implements d_2 {

	public final SwipeDismissBehavior behavior;

	public SwipeDismissListener(SwipeDismissBehavior behavior) {
		this.behavior = behavior;
	}

	@Override
	public boolean a(View view, d_2.a_2 arguments) {
		if (behavior.s(view)) {
			WeakHashMap<View, o_2> animators = m_2.a;
			boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
			int direction = behavior.c;
			int edge;
			// Left to right: END_TO_START gives START_TO_END and -width; START_TO_END or any other
			// value gives END_TO_START and +width. Right to left, START_TO_END turns into -width.
			if ((direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && rtl) || (direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !rtl)) {
				edge = SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END;
			} else {
				edge = SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START;
			}

			// Move the view off-screen towards the dismiss side and hide it
			m_2.m(view, edge != SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END ? view.getWidth() : -view.getWidth());
			view.setAlpha(0.0F);
			
			Objects.requireNonNull(behavior);
			
			return true;
		}
		return false;
	}
}
