/*
 * Handles two clicks on the FAQ screen, chosen by kind. Kind 0 closes the activity, and any other
 * kind smoothly scrolls the recycler_view list back to its first item.
 */
package app.callbacks;

import android.view.View;

import kr.alreto.app.R;
import kr.alreto.app.activity.FaqActivity;
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView;

public final class FaqClickListener implements View.OnClickListener {
    public final int kind;
    public final FaqActivity activity;

    public FaqClickListener(FaqActivity faqActivity, int kind) {
        this.kind = kind;
        this.activity = faqActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            FaqActivity faqActivity = this.activity;
            int defaultState = FaqActivity.DEFAULT_VALUE;
            faqActivity.finish();
        } else {
            // Reached by any nonzero kind. Position 0 is the top of the list.
            FaqActivity faqActivity = this.activity;
            int defaultState = FaqActivity.DEFAULT_VALUE;
            ((AdvancedRecyclerView) faqActivity.findViewById(R.id.recycler_view)).smoothScrollToPosition(0);
        }
    }
}
