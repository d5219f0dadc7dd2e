/*
 * Fades the alarm list headline in or out as the app bar collapses and expands. The shared
 * BooleanRef remembers the last applied state, so an animation starts only when the state actually
 * changes, not on every offset update.
 */
package app.callbacks;

import android.animation.ObjectAnimator;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Ref;
import kr.alreto.app.R;
import kr.alreto.app.activity.AlarmListActivity;
import kr.alreto.app.widget.font.DefaultTextView;

public final class HeadlineOffsetListener implements AppBarLayout.OnOffsetChangedListener {

   public final AlarmListActivity activity;
   public final Ref.BooleanRef shownHeadline;

   @Override
   public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
      Ref.BooleanRef shownHeadline = this.shownHeadline;
      AlarmListActivity activity = this.activity;
      int alarmListValue = AlarmListActivity.DEFAULT_VALUE;
      // verticalOffset runs from 0 down to minus the scroll range. For example, with a range of
      // 300 an offset of -300 gives 0, which counts as fully collapsed (false), while -299 still
      // gives true.
      boolean visible = appBarLayout.getTotalScrollRange() + verticalOffset > 0;
      if (visible != shownHeadline.element) {
         shownHeadline.element = visible;
         // The fade starts from the current alpha, so a reversal in the middle of a 200 ms fade
         // carries on from where the text is.
         ObjectAnimator animator = ObjectAnimator.ofFloat(((DefaultTextView)activity.findViewById(R.id.tv_headline)), View.ALPHA, new float[]{((DefaultTextView)activity.findViewById(R.id.tv_headline)).getAlpha(), visible ? 1.0F : 0.0F});
         animator.setDuration(200L);
         animator.start();
      }

   }

    public HeadlineOffsetListener(Ref.BooleanRef shownHeadline, AlarmListActivity activity) {
        this.shownHeadline = shownHeadline;
        this.activity = activity;
    }
}
