/*
 * Shows a full-window dialog listing recent prize winners, with each row built by RecentUserBinder
 * from the given users. onCreate inflates the layout, wires an adapter whose one row type is bound
 * by that binder, schedules the row entry animation, then fills the list and sizes the container.
 * onCreate and show both stop early when the activity context is not alive, so a dead activity
 * gets no content and no window.
 */
package app.dialog

import adapter.holder.AdapterBuilder
import adapter.holder.ItemHolder
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import animation.RecyclerFocusRunnable
import kotlinx.android.synthetic.main.dialog_newspic_prize_recent_user.*
import kotlinx.android.synthetic.main.dialog_newspic_prize_recent_user_item.view.*
import kr.alreto.app.R
import kr.alreto.app.item.PrizeRecentUser
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import app.util.dpToPx
import app.util.dpToPxInt
import app.util.getScreenHeight
import app.util.getScreenWidth
import app.util.isActivityAlive

open class RecentWinnerDialog(val activityContext : Context?, val users: ArrayList<PrizeRecentUser>, val isCancelable : Boolean = true) : Dialog(activityContext, R.style.DialogTheme) {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Returning here also skips setContentView, so the views below are never touched for a
        // null or dead context.
        if (activityContext?.isActivityAlive() != true) return

        window!!.attributes.gravity = Gravity.FILL
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_newspic_prize_recent_user)

        recycler_view.visibility = View.INVISIBLE
        recycler_view.layoutManager = ScrollNormalizeLinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
        val adapterBuilder = AdapterBuilder().apply {
            addHolder(viewType = R.layout.dialog_newspic_prize_recent_user_item, listener = RecentUserBinder)
        }
        recycler_view.adapter = adapterBuilder.holderAdapter

        // Rows fade and slide into place once the hidden list is shown
        val focusView = recycler_view
        val perDuration = 500L
        val startDelay = 100L
        val gapDuration = 50L
        val translation = focusView.context.dpToPx(20f)
        val userVisible = true
        // The list was set INVISIBLE above, so this branch always runs, and the runnable is posted
        // to run after the current onCreate pass.
        if (focusView.visibility != View.VISIBLE) {
            focusView.post(RecyclerFocusRunnable(focusView, userVisible, translation, startDelay, gapDuration, perDuration))
        }

        val adapter = adapterBuilder.holderAdapter
        adapter.update {
            it.clear()
            it.insertItems(items = users)
        }

        // The width uses the shorter screen side so the dialog fits in both orientations, and on
        // tablets it is capped at 360dp; for example, a 1600x2560 tablet at density 2 gets
        // min(1600, 720) = 720px.
        val screenSize = Math.min(context.getScreenWidth(), context.getScreenHeight())
        container_dialog.layoutParams.width = screenSize
        if (activityContext!!.resources.getBoolean(R.bool.isTablet)) {
            container_dialog.layoutParams.width = Math.min(container_dialog.layoutParams.width, context.dpToPxInt(360))
        }
        container_positive.setOnClickListener(ClosableDialogListener(this, 0))
        v_dialog_outside.setOnClickListener(ClosableDialogListener(this, 1))
        // isCancelable controls both back-press cancel and outside-touch cancel, while the outside
        // view's click listener is attached either way.
        setCanceledOnTouchOutside(isCancelable)
        setCancelable(isCancelable)
        setOnDismissListener(DismissListener(this))

    }

    override fun show() {
        // This is the same liveness guard as in onCreate, so a dialog created for a finished
        // activity is quietly not shown.
        if (activityContext?.isActivityAlive() != true) return

        super.show()
    }

    /**
     * Binds one winner row; the item must be a PrizeRecentUser or the casts throw.
     */
    object RecentUserBinder : (ItemHolder<*>) -> Unit {
        override fun invoke(holder: ItemHolder<*>) {

            // The nickname is user-entered text, so it is escaped before being parsed as HTML
            val nickname = TextUtils.htmlEncode((holder.getItem() as PrizeRecentUser).nickname.toString())
            // The sentence is built as HTML so that Html.fromHtml renders the reward name in bold
            // after the nickname.
            val htmlSpanned = "${nickname}님이 <b>${(holder.getItem() as PrizeRecentUser).rewardName}</b> 당첨되었어요"
            holder.itemView.tv_status.text = Html.fromHtml(htmlSpanned)
            holder.itemView.tv_date.text = (holder.getItem() as PrizeRecentUser).agoTime
        }
    }
}
