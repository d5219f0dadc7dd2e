/*
 * Shows the account termination screen: a static list of items rendered by
 * AccountTerminationAdapter under a header that respects a translucent status bar. Clicks on the
 * back and confirm areas go to one listener class, and the integer passed to it tells the two
 * apart.
 */
package kr.alreto.app.activity

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.recycler.RecyclerViewDecorator
import kr.alreto.app.R
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import app.callbacks.AccountTerminationClickListener
import app.callbacks.AccountTerminationItems
import app.callbacks.BaseActivity
import termination.AccountTerminationAdapter
import app.util.getStatusBarHeight
import app.util.ViewUtils

class AccountTerminationActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField
    var active: Boolean = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_termination)

        // The header and list are pushed down only when the status bar is translucent; otherwise
        // the layout already starts below it.
        if (ViewUtils.isTranslucentStatusBar(this)) {
            val header = findViewById<RelativeLayout>(R.id.container_header)
            ViewUtils.setTopMargin(header, getStatusBarHeight(this))

            val recyclerView = findViewById<AdvancedRecyclerView>(R.id.recycler_view)
            val topInset = ViewUtils.getTopPadding(findViewById<AdvancedRecyclerView>(R.id.recycler_view))
            // The status bar height is added to the list's existing top padding, e.g. 16 + 24 = 40
            // px. The views are inflated fresh in every onCreate, so the padding is added once per
            // inflation and does not pile up.
            ViewUtils.setTopPadding(recyclerView, getStatusBarHeight(this) + topInset)
        }

        findViewById<RelativeLayout>(R.id.container_back).setOnClickListener(AccountTerminationClickListener(this, 0))

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).run {
            RecyclerViewDecorator.prepare(this)
            setLayoutManager(ScrollNormalizeLinearLayoutManager(this@AccountTerminationActivity, RecyclerView.VERTICAL, false))
            setAdapter(AccountTerminationAdapter())
            // The adapter is set just above, so the nullable adapter is non-null when update runs.
            RecyclerViewDecorator.focusRecyclerView(this)
            adapter?.update(block = AccountTerminationItems)
        }

        findViewById<RelativeLayout>(R.id.container_confirm).setOnClickListener(AccountTerminationClickListener(this, 1))
    }

}
