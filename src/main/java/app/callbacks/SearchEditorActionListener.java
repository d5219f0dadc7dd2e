/*
 * Lets the keyboard's search or done action trigger the same search as tapping the search
 * container, for five kinds of search header or holder. Each constructor fixes mode to match its
 * owner's type, and onEditorAction casts owner back according to that mode, so the two must always
 * be set together. For those two action ids it performs a click on the owner's container_search
 * view; every case returns false, so the editor's default handling of the action still runs.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.holder.ItemHolderKt;
import app.feed.SearchHeaderViewHolder;
import app.feed.SearchMoreHeader;
import app.feed.SearchViewHeader;
import app.callbacks.FaqSearchAdapter.SearchHolder;

import kotlin.jvm.internal.Intrinsics;

import kr.alreto.app.R;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	/**
	 * 0 to 4, one value per constructor; selects the cast and the branch taken in onEditorAction.
	 */
	public final int mode;
	/**
	 * The holder or header that built this listener; its runtime type must match mode or the cast
	 * in onEditorAction fails.
	 */
	public final Object owner;

	
	public SearchEditorActionListener(FaqViewHolder faqViewHolder) {
		mode = 0;
		owner = faqViewHolder;
	}

	public SearchEditorActionListener(SearchHolder searchHolder) {
		mode = 1;
		owner = searchHolder;
	}

	public SearchEditorActionListener(SearchHeaderViewHolder searchHeaderViewHolder) {
		mode = 2;
		owner = searchHeaderViewHolder;
	}

	public SearchEditorActionListener(SearchMoreHeader searchMoreHeader) {
		mode = 3;
		owner = searchMoreHeader;
	}

	public SearchEditorActionListener(SearchViewHeader searchViewHeader) {
		mode = 4;
		owner = searchViewHeader;
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
		switch (mode) {
			case 0:
				FaqViewHolder faqViewHolder = (FaqViewHolder) owner;
				Intrinsics.checkNotNullParameter(faqViewHolder, "this$0");
				// Any other action id, such as next or go, falls through with no click.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
					// Force click search button
					((RelativeLayout) faqViewHolder.itemView.findViewById(R.id.container_search)).performClick();
				}
				// Returning false leaves the action unconsumed, so the text view still applies its
				// own handling for it.
				return false;
			case 1:
				SearchHolder searchHolder = (SearchHolder) owner;
				int value = ItemHolderKt.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(searchHolder, "this$0");
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
					((RelativeLayout) searchHolder.itemView.findViewById(R.id.container_search)).performClick();
				}
				return false;
			case 2:
				SearchHeaderViewHolder searchHeaderViewHolder = (SearchHeaderViewHolder) owner;
				int value2 = ItemHolderKt.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(searchHeaderViewHolder, "this$0");
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
					((RelativeLayout) searchHeaderViewHolder.itemView.findViewById(R.id.container_search)).performClick();
				}
				return false;
			case 3:
				SearchMoreHeader searchMoreHeader = (SearchMoreHeader) owner;
				int value3 = SearchMoreHeader.NONE;
				Intrinsics.checkNotNullParameter(searchMoreHeader, "this$0");
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
					((RelativeLayout) searchMoreHeader.itemView.findViewById(R.id.container_search)).performClick();
				}
				return false;
			// Mode 4 lands here, and since the constructors only set 0 to 4, owner is always a
			// SearchViewHeader in this branch.
			default:
				SearchViewHeader searchViewHeader = (SearchViewHeader) owner;
				int value4 = SearchViewHeader.NONE;
				Intrinsics.checkNotNullParameter(searchViewHeader, "this$0");
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
					((RelativeLayout) searchViewHeader.itemView.findViewById(R.id.container_search)).performClick();
				}
				return false;
		}
	}
}
