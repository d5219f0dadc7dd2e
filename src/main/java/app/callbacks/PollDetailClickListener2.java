/*
 * Handles two clicks from a poll detail headline holder, and the order of the constructor
 * arguments chooses which. Holder first gives type 0: it logs a comment-box click event that
 * carries the poll id, then opens the reply editor with null and an OpenRecentPollAction. Activity
 * first gives type 1: it opens CysaBexListActivity for request code 9010, passing the activity's
 * own id extra and myReply set to true.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsTracker;

import kr.alreto.app.activity.PollDetailActivity;
import kr.alreto.app.activity.CysaBexListActivity;
import kr.alreto.app.item.Poll;
import kr.alreto.app.response.PollDetailResponse;

public final class PollDetailClickListener2 implements View.OnClickListener {

    public final int type;

    public final CysaBexHeadlineHolder holder;

    public final PollDetailActivity activity;

    /**
     * Argument order alone sets the type, so swapping the two arguments at a call site changes the
     * action.
     */
    public PollDetailClickListener2(CysaBexHeadlineHolder cysaBexHeadlineHolder, PollDetailActivity pollDetailActivity) {
        this.type = 0;
        this.holder = cysaBexHeadlineHolder;
        this.activity = pollDetailActivity;
    }

    public PollDetailClickListener2(PollDetailActivity pollDetailActivity, CysaBexHeadlineHolder cysaBexHeadlineHolder) {
        this.type = 1;
        this.activity = pollDetailActivity;
        this.holder = cysaBexHeadlineHolder;
    }

    @Override
    public final void onClick(View p0) {
        int i = this.type;
        CysaBexHeadlineHolder this$0 = this.holder;
        PollDetailActivity this$1 = this.activity;
        switch (i) {
            case 0:
                AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                Context itemContext = this$0.getItemContext();
                PollDetailResponse response = this$1.response;
                String pollId1;
                Poll detail;
                // The poll id is null when the response is not yet set or has no detail, and in
                // that case null is logged.
                if (response != null && (detail = response.getDetail()) != null) {
                    pollId1 = detail.getPollId();
                } else {
                    pollId1 = null;
                }
                // The poll id sits in one fixed slot among many nullable parameters, and every
                // other slot is passed as null.
                AnalyticsTracker.INSTANCE.track(itemContext, "POLL_DETAIL_COMMENT_BOX_CLICK", null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, pollId1, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null);
                this$1.openReplyEditor(null, new OpenRecentPollAction(this$1));
                return;
            default:
                this$1.startActivityForResult(new Intent(this$0.getItemContext(), CysaBexListActivity.class).putExtra("id", this$1.getIntent().getStringExtra("id")).putExtra("myReply", true), 9010);
                return;
    }
}
}
