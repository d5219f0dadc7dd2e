/*
 * Click handling for the reply list screen, with two actions picked by the mode given at
 * construction. Mode 0 restarts reply loading with the filter the header holder reports for the
 * clicked view; any other mode opens this same activity again for the same id with myReply set,
 * and waits for its result.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import adapter.holder.ItemHolder;

import kotlin.jvm.internal.Intrinsics;

import kr.alreto.app.activity.CysaBexListActivity;

public final class CysaBexClickListener implements View.OnClickListener {
	public final int mode;
	public final CysaBexListActivity activity;
	public final ReplyListAdapter.ReplyHeaderHolder holder;

	public CysaBexClickListener(CysaBexListActivity cysaBexListActivity, ReplyListAdapter.ReplyHeaderHolder cysaBexViewHolder, int mode) {
		this.mode = mode;
		activity = cysaBexListActivity;
		holder = cysaBexViewHolder;
	}
	
	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0:
				CysaBexListActivity cysaBexListActivity = activity;
				ReplyListAdapter.ReplyHeaderHolder cysaBexViewHolder = holder;
				Intrinsics.checkNotNullParameter(cysaBexListActivity, "this$0");
				Intrinsics.checkNotNullParameter(cysaBexViewHolder, "this$1");
				// The offset and end flag are cleared before the load, so the load for the new
				// filter begins from offset 0 with the end flag down.
				cysaBexListActivity.replyOffset = 0;
				cysaBexListActivity.reachedEnd = false;
				cysaBexListActivity.loadReplies(cysaBexViewHolder.getFilterType(view));
				break;
			default:
				CysaBexListActivity cysaBexListActivity2 = activity;
				ItemHolder cysaBexViewHolder2 = holder;
				Intrinsics.checkNotNullParameter(cysaBexListActivity2, "this$0");
				Intrinsics.checkNotNullParameter(cysaBexViewHolder2, "this$1");
				// Request code 9010 identifies this launch when its result comes back to the
				// activity's onActivityResult.
				cysaBexListActivity2.startActivityForResult(new Intent(cysaBexViewHolder2.getItemContext(), CysaBexListActivity.class).putExtra("id", cysaBexListActivity2.getIntent().getStringExtra("id")).putExtra("myReply", true), 9010);
				break;
		}
	}
}
