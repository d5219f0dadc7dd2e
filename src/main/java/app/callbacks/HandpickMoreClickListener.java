/*
 * Handles two clicks on the handpick list screen, chosen by a type code: 0 closes the activity,
 * and any other value smoothly scrolls its recycler view back to the first item.
 */
package app.callbacks;

import android.view.View;

import kr.alreto.app.R;
import kr.alreto.app.activity.HandpickMoreActivity;
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView;

public final class HandpickMoreClickListener implements View.OnClickListener {

    public final int type;

    public final HandpickMoreActivity activity;

    public HandpickMoreClickListener(HandpickMoreActivity handpickMoreActivity, int i) {
        this.type = i;
        this.activity = handpickMoreActivity;
    }

    @Override
    public final void onClick(View p0) {
        int i = this.type;
        HandpickMoreActivity this$0 = this.activity;
        switch (i) {
            case 0:
                this$0.finish();
                return;
            // Position 0 is the top of the list, and the view is looked up by id on every click.
            default:
                ((AdvancedRecyclerView)this$0.findViewById(R.id.recycler_view)).smoothScrollToPosition(0);
                return;
        }
    }
}
