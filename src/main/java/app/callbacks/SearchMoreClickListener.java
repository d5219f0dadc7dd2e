/*
 * Click handler for the search results screen with two modes fixed at construction: mode 0 closes
 * the activity, and any other mode scrolls recycler_view back to its first item.
 */
package app.callbacks;

import android.view.View;

import kr.alreto.app.R;
import kr.alreto.app.activity.SearchMoreActivity;
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SearchMoreClickListener implements View.OnClickListener {
	public final int mode;
	public final SearchMoreActivity activity;

	public SearchMoreClickListener(SearchMoreActivity searchMoreActivity, int mode) {
		this.mode = mode;
		activity = searchMoreActivity;
	}
	
	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0:
				SearchMoreActivity baseActivity = activity;
				int value = SearchMoreActivity.defaultValue;
				Intrinsics.checkNotNullParameter(baseActivity, "this$0");
				baseActivity.finish();
				break;
			default:
				SearchMoreActivity baseActivity2 = activity;
				int i = SearchMoreActivity.defaultValue;
				Intrinsics.checkNotNullParameter(baseActivity2, "this$0");
				((AdvancedRecyclerView) baseActivity2.findViewById(R.id.recycler_view)).smoothScrollToPosition(0);
				break;
		}
	}
}
