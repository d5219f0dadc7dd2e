/*
 * Handles share clicks on a poll detail screen, with type choosing between two actions. Type 0
 * builds a PollShareAction, and any other type builds a PollShareTask. Each path ignores a click
 * that comes within 500 ms of the previous accepted click on that same path, using a timestamp
 * kept on the adapter.
 */
package app.callbacks;

import android.view.View;

import kr.alreto.app.activity.PollDetailActivity;

public final class PollDetailClickListener implements View.OnClickListener {

    public final PollDetailActivity activity;
    public final PollShareHolder holder;
    public final PollDetailAdapter owner;
    public final int type;

    @Override
    public final void onClick(View it) {
        switch (type) {
            case 0: {
                PollDetailAdapter owner = this.owner;
                PollShareHolder holder = this.holder;
                PollDetailActivity activity = this.activity;
                PollShareAction action = new PollShareAction(holder, activity, owner);
                // A value of 0 means no earlier click. For example, a last click at 10000 ms and
                // now at 10400 ms gives 10000 < 9900, which is false, so the click is ignored.
                if (owner.lastClickTime == 0L || owner.lastClickTime < System.currentTimeMillis() - 500L) {
                    owner.lastClickTime = System.currentTimeMillis();
                    action.invoke();
                }

                return;
            }

            default: {
                PollDetailAdapter owner = this.owner;
                PollShareHolder holder = this.holder;
                PollDetailActivity activity = this.activity;
                PollShareTask action = new PollShareTask(holder, activity);
                // Uses its own timestamp, separate from type 0, so a click on one button never
                // blocks the other.
                if (owner.lastTaskClickTime == 0L || owner.lastTaskClickTime < System.currentTimeMillis() - 500L) {
                    owner.lastTaskClickTime = System.currentTimeMillis();
                    action.invoke();
                }
            }
        }
    }

    public PollDetailClickListener(PollDetailAdapter owner, PollShareHolder holder, PollDetailActivity activity, int type) {
        this.type = type;
        this.owner = owner;
        this.holder = holder;
        this.activity = activity;
    }
}
