/*
 * Click handler for the search screen chosen by an action code: 0 closes the activity, and any
 * other code smoothly scrolls its recycler view back to the first item.
 */
package app.callbacks;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kr.alreto.app.R;
import kr.alreto.app.activity.SearchActivity;
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView;

public final class ScrollTopClickListener implements View.OnClickListener {
    public final int action;
    public final SearchActivity activity;

    public ScrollTopClickListener(SearchActivity searchActivity, int i) {
        this.action = i;
        this.activity = searchActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                SearchActivity activity = this.activity;
                int i = SearchActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            // Any code other than 0 lands here; smoothScrollToPosition(0) animates the list to the
            // first position instead of jumping.
            default: {
                SearchActivity activity = this.activity;
                int i = SearchActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((AdvancedRecyclerView) activity.findViewById(R.id.recycler_view)).smoothScrollToPosition(0);
                return;
            }
        }
    }
}
