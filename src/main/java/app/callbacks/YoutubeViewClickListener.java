/*
 * Click handling for the video detail screen, with nine behaviours chosen by the mode given at
 * construction. They are built from four actions: closing with RESULT_OK, replaying a click on
 * container_tooltip_contents, shrinking the container_tooltip ripple with one of four end
 * listeners, and logging CONTENT_DETAIL_TIMER_CLICK before opening the point reward info screen
 * with request code 1000. Mode 0 only closes; mode 1 only logs and opens; modes 3, 4, 6 and 8 each
 * do a single tooltip action; modes 2, 5, 7 and the default pair a tooltip action with the
 * log-and-open step.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import app.analytics.AnalyticsTracker;

import kotlin.jvm.internal.Intrinsics;

import kr.alreto.app.R;
import kr.alreto.app.activity.PointRewardInfoActivity;
import kr.alreto.app.activity.YoutubeViewActivity;
import kr.alreto.app.widget.RippleLayout;

public final class YoutubeViewClickListener implements View.OnClickListener {
	/**
	 * Values 0 to 8 each have their own branch in onClick; any other value, negative ones
	 * included, takes the default branch.
	 */
	public final int mode;
	public final YoutubeViewActivity activity;

	public YoutubeViewClickListener(YoutubeViewActivity youtubeViewActivity, int mode) {
		this.mode = mode;
		switch (mode) {
			default:
				activity = youtubeViewActivity;
				break;
		}
	}

	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0:
				YoutubeViewActivity youtubeViewActivity = activity;
				final int i = YoutubeViewActivity.STATE_IDLE;
				Intrinsics.checkNotNullParameter(youtubeViewActivity, "this$0");
				// The result is set before finish, so the activity that started this screen for a
				// result receives RESULT_OK.
				youtubeViewActivity.setResult(Activity.RESULT_OK);
				youtubeViewActivity.finish();
				break;
            case 1:
                YoutubeViewActivity youtubeSupportActivity = activity;
                final int j = YoutubeViewActivity.STATE_IDLE;
                Intrinsics.checkNotNullParameter(youtubeSupportActivity, "this$0");
                // The event name is the only non-null argument; every other slot of track is
                // passed as null.
                AnalyticsTracker.INSTANCE.track(youtubeSupportActivity, "CONTENT_DETAIL_TIMER_CLICK", null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null);
                // Request code 1000 tags this launch for onActivityResult; every mode that opens
                // PointRewardInfoActivity uses this same code, so their results are handled alike.
                youtubeSupportActivity.startActivityForResult(new Intent(youtubeSupportActivity, PointRewardInfoActivity.class), 1000);
                break;
            case 2:
                YoutubeViewActivity tooltipActivity = activity;
                final int k = YoutubeViewActivity.STATE_IDLE;
                Intrinsics.checkNotNullParameter(tooltipActivity, "this$0");
                // The shrink is centred on the clip centre read from container_tooltip itself at
                // click time; the view is looked up again for each coordinate.
                RippleLayout containerTooltip = (RippleLayout) tooltipActivity.findViewById(R.id.container_tooltip);
                Intrinsics.checkNotNullExpressionValue(containerTooltip, "container_tooltip");
                // Cases 2, 4, 6 and 8 differ only in the end listener passed here. The 400L and 0L
                // arguments are the same in all four.
                RippleLayout.Companion.shrinkRipple(containerTooltip, ((RippleLayout) tooltipActivity.findViewById(R.id.container_tooltip)).getClipCenterX(), ((RippleLayout) tooltipActivity.findViewById(R.id.container_tooltip)).getClipCenterY(), 400L, 0L, new TooltipHideListener4(tooltipActivity)).start();
                // Unlike modes 4, 6 and 8, this mode also logs and opens the reward info screen in
                // the same click, straight after start() is called on the animation.
                AnalyticsTracker.INSTANCE.track(tooltipActivity, "CONTENT_DETAIL_TIMER_CLICK", null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null);
                tooltipActivity.startActivityForResult(new Intent(tooltipActivity, PointRewardInfoActivity.class), 1000);
                break;
            case 3:
                YoutubeViewActivity tooltipActivity2 = activity;
                final int l = YoutubeViewActivity.STATE_IDLE;
                Intrinsics.checkNotNullParameter(tooltipActivity2, "this$0");
                ((RelativeLayout) tooltipActivity2.findViewById(R.id.container_tooltip_contents)).performClick();
                break;
			case 4:
				YoutubeViewActivity tooltipActivity3 = activity;
				final int m = YoutubeViewActivity.STATE_IDLE;
				Intrinsics.checkNotNullParameter(tooltipActivity3, "this$0");
				RippleLayout containerTooltip2 = (RippleLayout) tooltipActivity3.findViewById(R.id.container_tooltip);
				Intrinsics.checkNotNullExpressionValue(containerTooltip2, "container_tooltip");
				// Only the hide animation runs here, with ProgressTooltipHideListener at its end;
				// nothing is logged and no screen is opened.
				RippleLayout.Companion.shrinkRipple(containerTooltip2, ((RippleLayout) tooltipActivity3.findViewById(R.id.container_tooltip)).getClipCenterX(), ((RippleLayout) tooltipActivity3.findViewById(R.id.container_tooltip)).getClipCenterY(), 400L, 0L, new ProgressTooltipHideListener(tooltipActivity3)).start();
				break;
            case 5:
                YoutubeViewActivity tooltipActivity4 = activity;
                final int n = YoutubeViewActivity.STATE_IDLE;
                Intrinsics.checkNotNullParameter(tooltipActivity4, "this$0");
                ((RelativeLayout) tooltipActivity4.findViewById(R.id.container_tooltip_contents)).performClick();
                AnalyticsTracker.INSTANCE.track(tooltipActivity4, "CONTENT_DETAIL_TIMER_CLICK", null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null);
                tooltipActivity4.startActivityForResult(new Intent(tooltipActivity4, PointRewardInfoActivity.class), 1000);
                break;
            case 6:
                YoutubeViewActivity tooltipActivity5 = activity;
                final int o = YoutubeViewActivity.STATE_IDLE;
                Intrinsics.checkNotNullParameter(tooltipActivity5, "this$0");
                RippleLayout containerTooltip3 = (RippleLayout) tooltipActivity5.findViewById(R.id.container_tooltip);
                Intrinsics.checkNotNullExpressionValue(containerTooltip3, "container_tooltip");
                // Same shrink as mode 4, ending with TooltipHideListener5 instead; again nothing
                // is logged and nothing is opened.
                RippleLayout.Companion.shrinkRipple(containerTooltip3, ((RippleLayout) tooltipActivity5.findViewById(R.id.container_tooltip)).getClipCenterX(), ((RippleLayout) tooltipActivity5.findViewById(R.id.container_tooltip)).getClipCenterY(), 400L, 0L, new TooltipHideListener5(tooltipActivity5)).start();
                break;
            case 7:
                YoutubeViewActivity tooltipActivity6 = activity;
                final int p = YoutubeViewActivity.STATE_IDLE;
                Intrinsics.checkNotNullParameter(tooltipActivity6, "this$0");
                ((RelativeLayout) tooltipActivity6.findViewById(R.id.container_tooltip_contents)).performClick();
                AnalyticsTracker.INSTANCE.track(tooltipActivity6, "CONTENT_DETAIL_TIMER_CLICK", null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null);
                tooltipActivity6.startActivityForResult(new Intent(tooltipActivity6, PointRewardInfoActivity.class), 1000);
                break;
            case 8:
                YoutubeViewActivity tooltipActivity7 = activity;
                final int q = YoutubeViewActivity.STATE_IDLE;
                Intrinsics.checkNotNullParameter(tooltipActivity7, "this$0");
                RippleLayout rippleLayout = (RippleLayout) tooltipActivity7.findViewById(R.id.container_tooltip);
                Intrinsics.checkNotNullExpressionValue(rippleLayout, "container_tooltip");
                // Same shrink as modes 4 and 6, ending with TooltipHideAnimatorListener, with no
                // logging and no screen launch.
                RippleLayout.Companion.shrinkRipple(rippleLayout, ((RippleLayout) tooltipActivity7.findViewById(R.id.container_tooltip)).getClipCenterX(), ((RippleLayout) tooltipActivity7.findViewById(R.id.container_tooltip)).getClipCenterY(), 400L, 0L, new TooltipHideAnimatorListener(tooltipActivity7)).start();
                break;
            default:
                YoutubeViewActivity tooltipActivity8 = activity;
                final int r = YoutubeViewActivity.STATE_IDLE;
                Intrinsics.checkNotNullParameter(tooltipActivity8, "this$0");
                ((RelativeLayout) tooltipActivity8.findViewById(R.id.container_tooltip_contents)).performClick();
                AnalyticsTracker.INSTANCE.track(tooltipActivity8, "CONTENT_DETAIL_TIMER_CLICK", null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null);
                tooltipActivity8.startActivityForResult(new Intent(tooltipActivity8, PointRewardInfoActivity.class), 1000);
                break;
        }
    }
}
