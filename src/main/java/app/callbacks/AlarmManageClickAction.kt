/*
 * Handles a click on an alarm's manage button by toggling a shared option bottom sheet that lives
 * in the activity's decor view. If the sheet is showing, the click closes it. Otherwise the
 * sheet's list is rebuilt for this alarm with delete, disable and content rows, the cancel row is
 * wired to close the sheet, and the sheet is collapsed. The delete and disable rows share one
 * action object.
 */
package app.callbacks

import adapter.holder.AdapterBuilder
import android.view.View
import app.bottomsheet.AlarmBinder
import app.bottomsheet.AlarmClickBinder
import app.bottomsheet.AlarmOptionSheet
import app.bottomsheet.BottomSheetCloseListener
import app.bottomsheet.BottomSheetPostRunnable
import app.bottomsheet.ItemClickBinder
import kr.alreto.app.R
import kr.alreto.app.activity.AlarmListActivity
import kr.alreto.app.response.AlarmListResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager

class AlarmManageClickAction(
    val owner: AlarmListAdapter,
    val itemHolder: AlarmListAdapter.AlarmItemHolder,
    val alarm: AlarmListResponse.Alarm,
    val activity: AlarmListActivity
) : () -> Unit {
    override fun invoke() {
        // The event is logged before the sheet state is checked, so clicks that close the sheet
        // are logged too.
        owner.logEvent("NOTIFICATION_MANAGE_BUTTON_CLICK", itemHolder.currentPosition, alarm)
        val sheet = AlarmOptionSheet
        // One instance serves both the delete row and the disable row, so both report to the same
        // action for this alarm and holder.
        val actionConsumer = 
            AlarmDeleteAction(owner, itemHolder, alarm, activity)

        val decorView = activity.window.decorView

        // When isHiddenView is false, the click only hides the sheet and returns without building
        // the list.
        if (!sheet.isHiddenView(decorView)) {
            sheet.hide(decorView)
            return
        }

        val recyclerView = sheet.findSheetChild(decorView, R.id.recycler_view_bottom_sheet) as AdvancedRecyclerView
        // 4 is View.INVISIBLE, so the list keeps its layout space but is hidden while its manager
        // and adapter are replaced.
        recyclerView.setVisibility(4)
        recyclerView.setLayoutManager(
            ScrollNormalizeLinearLayoutManager(
                decorView.context,
                1,
                false
            )
        )

        val build = AdapterBuilder()
        // View types 1 and 2 get click binders tied to the decor view. The disable binder also
        // gets the recycler view and the alarm.
        build.addHolder(1, R.layout.holder_bottom_sheet_alarm_list_delete, listener = ItemClickBinder(decorView, actionConsumer))
        build.addHolder(2, R.layout.holder_bottom_sheet_alarm_list_disable, listener = AlarmClickBinder(decorView, actionConsumer, recyclerView, alarm))
        // The content row uses its layout id as its view type and binds through data binding.
        build.addHolder(viewType = R.layout.holder_bottom_sheet_alarm_list_content, useBinding = true)
        recyclerView.setAdapter(build.holderAdapter)

        if (recyclerView.getVisibility() != 0) {
            // post queues the runnable on the view's message queue, so it runs after this method
            // has set the adapter, the data and the cancel listener.
            recyclerView.post(BottomSheetPostRunnable(recyclerView, 0))
        }

        // The safe call skips the update if no adapter is attached. AlarmBinder fills the list
        // with this alarm's data.
        recyclerView.getAdapter()?.update(
            block = AlarmBinder(alarm)
        )

        // The cancel listener is set again on every opening, replacing the one from the previous
        // alarm.
        sheet.findSheetChild<View>(decorView, R.id.container_cancel).setOnClickListener(BottomSheetCloseListener(decorView, 0))
        // Collapsing comes last, after the list and cancel row are ready.
        sheet.collapse(decorView)
    }
}
