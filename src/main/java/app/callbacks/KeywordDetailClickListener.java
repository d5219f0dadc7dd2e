/*
 * Handles two taps on a keyword detail screen, picked by the int given at construction. Case 0
 * closes the activity, and any other value smooth-scrolls the recycler_view list back to its first
 * item.
 */
package app.callbacks;

import android.view.View;

import kr.alreto.app.R;
import kr.alreto.app.activity.KeywordDetailActivity;
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView;

public final class KeywordDetailClickListener implements View.OnClickListener {
    /**
     * 0 means close; every other value, not only 1, means scroll to the top.
     */
    public final int $r8$classId;
    public final KeywordDetailActivity activity;

    public KeywordDetailClickListener(KeywordDetailActivity keywordDetailActivity, int classId) {
        this.$r8$classId = classId;
        this.activity = keywordDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0: {
                KeywordDetailActivity activity = this.activity;
                activity.finish();
                return;
            }
            default: {
                // Position 0 is the first item, so this scrolls the list back to its start.
                KeywordDetailActivity activity = this.activity;
                ((AdvancedRecyclerView) activity.findViewById(R.id.recycler_view)).smoothScrollToPosition(0);
                return;
            }
        }
    }
}
