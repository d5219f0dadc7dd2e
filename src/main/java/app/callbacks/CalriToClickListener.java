/*
 * Handles the button clicks of a CalriToActivity screen, with the type passed at construction
 * picking the action. Type 0 closes the screen. Type 1 asks for confirmation before resetting the
 * channel settings. Type 2, or any other value, toggles edit mode: entering it rebinds the list's
 * rows, and leaving it hands the list to a decorator followed by a refresh.
 */
package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.holder.DiffListAdapter;
import app.analytics.AnalyticsTracker;
import app.recycler.RecyclerViewDecorator;
import app.dialog.TableDialog;
import kr.alreto.app.R;
import kr.alreto.app.activity.CalriToActivity;
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView;

public final class CalriToClickListener implements View.OnClickListener {

   public final CalriToActivity activity;
   /**
    * Picks the branch in onClick, and any value other than 0 or 1 falls through to the edit-mode
    * toggle.
    */
   public final int type;

   @Override
   public final void onClick(View v) {
      switch (type) {
         case 0: {
             CalriToActivity activity = this.activity;
             int defaultValue = CalriToActivity.NONE;
             activity.finish();
             break;
         }
         case 1: {
            CalriToActivity activity = this.activity;
            int defaultValue = CalriToActivity.NONE;
            TableDialog dialog = new TableDialog(activity, "채널 설정을 초기화 하시겠습니까?", "확인을 누르면 예시앱에서 제공하는 기본 설정으로 변경됩니다", null, null, "확인", "취소", true);
            // Only the positive button is wired here, so the reset runs through CalriToSaveAction
            // only when the user confirms.
            dialog.setOnPositiveClick(new CalriToSaveAction(activity));
            dialog.show();
            break;
         }

         default:
         case 2: {
            CalriToActivity activity = this.activity;
            int defaultValue = CalriToActivity.NONE;
            // The flag is flipped first, so the check below reads the new mode, and true means
            // edit mode was just entered.
            activity.setEditMode(!activity.editMode);
            if (activity.editMode) {
               AnalyticsTracker.INSTANCE.track(activity, "MAIN_SECTION_INDEX_EDIT_CLICK",
                       null, null, null, null, null, null, null, null, null, null,
                       null, null, null, null, null, null, null, null, null, null,
                       null, null, null, null, null, null, null, null, null, null,
                       null, null, null, null, null, null, null, null, null, null,
                       null);
               RecyclerView.Adapter adapter = ((AdvancedRecyclerView)activity.findViewById(R.id.recycler_view)).getAdapter();
               // The adapter can be null when none is attached yet, and then no redraw is
               // requested.
               if (adapter != null) {
                  DiffListAdapter currentAdapter = ((AdvancedRecyclerView)activity.findViewById(R.id.recycler_view)).getAdapter();
                  // Marks every row from 0 to the item count as changed, so each row is rebound
                  // under the new edit-mode state.
                  adapter.notifyItemRangeChanged(0, currentAdapter.getItemCount());
               }
            } else {
               AdvancedRecyclerView recyclerView = (AdvancedRecyclerView)activity.findViewById(R.id.recycler_view);
               // Leaving edit mode hands the list to RecyclerViewDecorator, with
               // CalriToRefreshAction to run afterwards.
               RecyclerViewDecorator.decorate(recyclerView, 50L, 100L, 0L, new CalriToRefreshAction(activity));
            }
         }
      }

   }

    public CalriToClickListener(CalriToActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }
}
