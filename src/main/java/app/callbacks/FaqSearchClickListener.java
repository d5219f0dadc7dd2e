/*
 * Handles clicks on FaqSearchActivity by type. Type 0 closes the screen, and any other value jumps
 * the result list back to its first item.
 */
package app.callbacks;

import android.view.View;

import kr.alreto.app.R;
import kr.alreto.app.activity.FaqSearchActivity;
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView;

public final class FaqSearchClickListener implements View.OnClickListener {

    public final FaqSearchActivity activity;
    public final int type;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                FaqSearchActivity activity = this.activity;
                int defaultValue = FaqSearchActivity.DEFAULT_VALUE;
                activity.finish();
                return;
            }

            // The list is looked up by its view id on each click, and scrollToPosition jumps
            // straight to item 0 without a smooth scroll.
            default: {
                FaqSearchActivity activity = this.activity;
                int defaultValue = FaqSearchActivity.DEFAULT_VALUE;
                ((AdvancedRecyclerView) activity.findViewById(R.id.recycler_view)).scrollToPosition(0);
                return;
            }
        }
    }

    public FaqSearchClickListener(FaqSearchActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
