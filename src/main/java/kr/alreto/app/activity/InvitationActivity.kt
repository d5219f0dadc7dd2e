/*
 * Shows the invitation list with the same setup order as the other list screens. It moves views
 * below a translucent status bar, wires a back button through TaggedClickListener and
 * pull-to-refresh through CallbackDispatcher, and shows a hidden vertical list with an
 * InvitationAdapter. Last, it turns on the refresh spinner and runs InvitationLoadTask.
 */
package kr.alreto.app.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.BaseActivity
import app.callbacks.CallbackDispatcher
import app.callbacks.InvitationLoadTask
import app.callbacks.TaggedClickListener
import app.invitation.InvitationAdapter
import app.util.getStatusBarHeight
import app.util.ViewUtils
import kr.alreto.app.R
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager

class InvitationActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invitation)

        if (ViewUtils.isTranslucentStatusBar(this)) {
            val params = findViewById<View>(R.id.container_header).layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = getStatusBarHeight(this)

            // Adds the status bar height to the existing top padding; for example, 12px plus a
            // 24px bar gives 36px.
            findViewById<AdvancedRecyclerView>(R.id.recycler_view).setPadding(
                findViewById<AdvancedRecyclerView>(R.id.recycler_view).paddingLeft,
                findViewById<AdvancedRecyclerView>(R.id.recycler_view).paddingTop + getStatusBarHeight(this),
                findViewById<AdvancedRecyclerView>(R.id.recycler_view).paddingRight,
                findViewById<AdvancedRecyclerView>(R.id.recycler_view).paddingBottom
            )
        }

        findViewById<RelativeLayout>(R.id.container_back).setOnClickListener(TaggedClickListener(this))

        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(CallbackDispatcher(this))

        // INVISIBLE keeps the list's measured size while nothing is shown.
        findViewById<AdvancedRecyclerView>(R.id.recycler_view).visibility = View.INVISIBLE

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager = ScrollNormalizeLinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter = InvitationAdapter()

        // The spinner is switched on from code before the task starts, since setting isRefreshing
        // does not fire the refresh listener.
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true

        InvitationLoadTask(this).execute()
    }
}
