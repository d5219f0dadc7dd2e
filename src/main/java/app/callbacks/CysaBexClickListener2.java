/*
 * Click handler for a poll reply screen, where one class serves several views through an action
 * code set at construction. Code 0 closes the activity, 1 opens the reply editor when it is hidden
 * and logs an analytics event, 2 hides the editor while its dim overlay shows, and any other code
 * submits the typed reply through the API. Every branch reads or changes state held on the
 * activity, not in the listener.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import app.analytics.AnalyticsTracker;
import api.ApiServiceProvider;
import api.ResponseHandler;
import app.binding.html.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kr.alreto.app.R;
import kr.alreto.app.activity.CysaBexListActivity;
import kr.alreto.app.item.Poll;
import kr.alreto.app.response.PollDetailResponse;
import kr.alreto.app.widget.font.DefaultEditText;
import app.util.ViewUtils;

public final class CysaBexClickListener2 implements View.OnClickListener {
    public final int action;
    public final CysaBexListActivity activity;

    public CysaBexClickListener2(CysaBexListActivity cysaBexListActivity, int i) {
        this.action = i;
        this.activity = cysaBexListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Poll detail;
        String pollId;
        switch (this.action) {
            case 0: {
                CysaBexListActivity activity = this.activity;
                int i = CysaBexListActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            case 1: {
                CysaBexListActivity activity = this.activity;
                int i = CysaBexListActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(R.id.container_reply_editor);
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "container_reply_editor");
                // The editor opens only while its container is not visible, so taps while it is
                // open neither log nor reopen anything.
                if (!ViewUtils.isVisible(relativeLayout)) {
                    AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
                    PollDetailResponse pollDetailResponse = activity.pollDetail;
                    // A null poll detail response or a null detail leaves pollId null, and the
                    // event is still tracked with that null id.
                    if (pollDetailResponse == null || (detail = pollDetailResponse.getDetail()) == null) {
                        pollId = null;
                    } else {
                        pollId = detail.getPollId();
                    }
                    AnalyticsTracker.INSTANCE.track(activity, "POLL_DETAIL_BOTTOM_FIXED_COMMENT_BOX_CLICK",
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, pollId,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null);
                    // No reply target is passed here; a ReplyListResetAction bound to the activity
                    // goes to showReplyEditor.
                    activity.showReplyEditor(null, new ReplyListResetAction(activity));
                    return;
                }
                return;
            }
            case 2: {
                CysaBexListActivity activity = this.activity;
                int i = CysaBexListActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View dimView = activity.findViewById(R.id.v_reply_dim);
                Intrinsics.checkNotNullExpressionValue(dimView, "v_reply_dim");
                // Hides the editor only while the dim view is showing, passing false to
                // hideReplyEditor.
                if (ViewUtils.isVisible(dimView)) {
                    activity.hideReplyEditor(false);
                    return;
                }
                return;
            }
            default: {
                CysaBexListActivity activity = this.activity;
                int i = CysaBexListActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Only text of length zero counts as empty, so whitespace-only text is still sent;
                // an empty reply shows a toast and makes no request.
                if (String.valueOf(((DefaultEditText) activity.findViewById(R.id.et_reply)).getText()).length() == 0) {
                    AppUtils.showToastWithDefaults(activity, "댓글을 입력해주세요", 0, 2);
                    return;
                }
                ((RelativeLayout) activity.findViewById(R.id.container_reply_write)).setEnabled(false);
                // Sends the intent's "id" extra, the activity's lastReplyTarget and the reply
                // text; enqueue runs the call asynchronously and delivers its result through
                // ResponseHandler to CysaBexResultHandler.
                ApiServiceProvider.INSTANCE.getApiService(activity).addCysaBex(activity.getIntent().getStringExtra("id"), activity.lastReplyTarget, String.valueOf(((DefaultEditText) activity.findViewById(R.id.et_reply)).getText())).enqueue(new ResponseHandler(new CysaBexResultHandler(activity)));
                return;
            }
        }
    }
}
