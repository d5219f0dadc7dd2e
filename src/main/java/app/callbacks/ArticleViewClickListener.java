/*
 * Handles taps on an article screen; the int given at construction picks one of nine numbered
 * cases, and any other value finishes the activity. Each instance is bound to one
 * ArticleViewActivity, and branches that touch views look them up by id at click time. The cases
 * mix three actions. One logs CONTENT_DETAIL_TIMER_CLICK and opens PointRewardInfoActivity for a
 * result with request code 1000. Another collapses the container_tooltip ripple with a
 * case-specific end listener. The third forwards the tap by calling performClick on
 * container_tooltip_contents.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import kr.alreto.app.R;
import kr.alreto.app.activity.ArticleViewActivity;
import kr.alreto.app.activity.PointRewardInfoActivity;
import kr.alreto.app.widget.RippleLayout;

import app.analytics.AnalyticsTracker;

public final class ArticleViewClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and never changes after construction; values outside 0 to 8,
     * negatives included, reach default and close the activity.
     */
    public final int $r8$classId;
    /**
     * The activity whose views and navigation every branch acts on, held for as long as this
     * listener lives.
     */
    public final ArticleViewActivity activity;

    public ArticleViewClickListener(ArticleViewActivity articleViewActivity, int classId) {
        this.$r8$classId = classId;
        this.activity = articleViewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0: {
                ArticleViewActivity activity = this.activity;
                // Only the event name is set; the 41 nulls fill track's remaining positional
                // parameters. Cases 1, 4, 6 and 8 repeat this call with the same name.
                AnalyticsTracker.INSTANCE.track(activity, "CONTENT_DETAIL_TIMER_CLICK",
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null);
                // When PointRewardInfoActivity returns, the activity receives request code 1000 in
                // onActivityResult.
                activity.startActivityForResult(new Intent(activity, PointRewardInfoActivity.class), 1000);
                return;
            }
            case 1: {
                ArticleViewActivity activity = this.activity;
                RippleLayout container_tooltip = (RippleLayout) activity.findViewById(R.id.container_tooltip);
                // The ripple shrinks toward its own current clip centre, read from the same view
                // found again by id, with TooltipHideListener given the activity. The returned
                // object is started before tracking and navigation run below.
                RippleLayout.Companion.shrinkRipple(container_tooltip, ((RippleLayout) activity.findViewById(R.id.container_tooltip)).getClipCenterX(), ((RippleLayout) activity.findViewById(R.id.container_tooltip)).getClipCenterY(), 400L, 0L, new TooltipHideListener(activity)).start();
                AnalyticsTracker.INSTANCE.track(activity, "CONTENT_DETAIL_TIMER_CLICK",
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null);
                // Case 1 differs from case 0 only by the tooltip collapse that comes before these
                // same two steps.
                activity.startActivityForResult(new Intent(activity, PointRewardInfoActivity.class), 1000);
                return;
            }
            case 2: {
                // Case 2 only forwards the tap to the tooltip contents, so that view's own click
                // listener decides what happens; nothing is tracked here.
                ArticleViewActivity activity = this.activity;
                ((RelativeLayout) activity.findViewById(R.id.container_tooltip_contents)).performClick();
                return;
            }
            case 3: {
                ArticleViewActivity activity = this.activity;
                RippleLayout container_tooltip = (RippleLayout) activity.findViewById(R.id.container_tooltip);
                // Same collapse as in case 1, but it ends with TooltipHideListener2 and adds no
                // tracking or navigation; cases 5 and 7 follow this pattern with their own end
                // listeners.
                RippleLayout.Companion.shrinkRipple(container_tooltip, ((RippleLayout) activity.findViewById(R.id.container_tooltip)).getClipCenterX(), ((RippleLayout) activity.findViewById(R.id.container_tooltip)).getClipCenterY(), 400L, 0L, new TooltipHideListener2(activity)).start();
                return;
            }
            case 4: {
                // Cases 4, 6 and 8 are identical. They forward the tap to the tooltip contents
                // first, so that view's click handling runs before this case tracks and opens the
                // reward screen itself.
                ArticleViewActivity activity = this.activity;
                ((RelativeLayout) activity.findViewById(R.id.container_tooltip_contents)).performClick();
                AnalyticsTracker.INSTANCE.track(activity, "CONTENT_DETAIL_TIMER_CLICK",
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null);
                activity.startActivityForResult(new Intent(activity, PointRewardInfoActivity.class), 1000);
                return;
            }
            case 5: {
                ArticleViewActivity activity = this.activity;
                RippleLayout container_tooltip = (RippleLayout) activity.findViewById(R.id.container_tooltip);
                // Collapse-only variant whose end listener is TooltipHideListener3.
                RippleLayout.Companion.shrinkRipple(container_tooltip, ((RippleLayout) activity.findViewById(R.id.container_tooltip)).getClipCenterX(), ((RippleLayout) activity.findViewById(R.id.container_tooltip)).getClipCenterY(), 400L, 0L, new TooltipHideListener3(activity)).start();
                return;
            }
            case 6: {
                ArticleViewActivity activity = this.activity;
                ((RelativeLayout) activity.findViewById(R.id.container_tooltip_contents)).performClick();
                AnalyticsTracker.INSTANCE.track(activity, "CONTENT_DETAIL_TIMER_CLICK",
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null);
                activity.startActivityForResult(new Intent(activity, PointRewardInfoActivity.class), 1000);
                return;
            }
            case 7: {
                ArticleViewActivity activity = this.activity;
                RippleLayout container_tooltip = (RippleLayout) activity.findViewById(R.id.container_tooltip);
                // Collapse-only variant whose end listener is ArticleTooltipHideListener.
                RippleLayout.Companion.shrinkRipple(container_tooltip, ((RippleLayout) activity.findViewById(R.id.container_tooltip)).getClipCenterX(), ((RippleLayout) activity.findViewById(R.id.container_tooltip)).getClipCenterY(), 400L, 0L, new ArticleTooltipHideListener(activity)).start();
                return;
            }
            case 8: {
                ArticleViewActivity activity = this.activity;
                ((RelativeLayout) activity.findViewById(R.id.container_tooltip_contents)).performClick();
                AnalyticsTracker.INSTANCE.track(activity, "CONTENT_DETAIL_TIMER_CLICK",
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null);
                activity.startActivityForResult(new Intent(activity, PointRewardInfoActivity.class), 1000);
                return;
            }
            default: {
                ArticleViewActivity activity = this.activity;
                // Default covers every unlisted id and closes the screen.
                activity.finish();
                return;
            }
        }
    }
}
