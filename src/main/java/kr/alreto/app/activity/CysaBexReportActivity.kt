/*
 * Sets up a report screen for a Reply passed in the starting intent. onCreate places the header
 * below a translucent status bar and wires the back, negative and positive containers to
 * ReplyReportClickListener instances told apart by an index. It then gives the recycler view a
 * vertical layout manager and a CysaBexReportItems adapter, and finally runs CysaBexReportLoader
 * through the adapter's update. reportSubject and reportContent are public fields that this class
 * never assigns.
 */
package kr.alreto.app.activity

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.BaseActivity
import app.callbacks.CysaBexReportItems
import app.callbacks.CysaBexReportLoader
import app.callbacks.ReplyReportClickListener
import app.util.ViewUtils
import app.recycler.RecyclerViewDecorator
import app.util.getStatusBarHeight
import kr.alreto.app.R
import kr.alreto.app.item.Reply
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager

class CysaBexReportActivity : BaseActivity() {

    @JvmField var reply: Reply? = null

    @JvmField var reportSubject: String? = null

    @JvmField var reportContent: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reply_report)
        // Null when the starting intent carries no "cysaBex" extra.
        reply = intent.getParcelableExtra("cysaBex")

        // The header is shifted down by the status bar height only when the status bar is
        // translucent; otherwise the layout's own margins stay.
        if (ViewUtils.isTranslucentStatusBar(this)) {
            ViewUtils.setTopMargin(findViewById<RelativeLayout>(R.id.container_header), getStatusBarHeight(this))
        }
        // One listener class serves all three buttons, told apart by index: 0 for back, 1 for
        // negative, 2 for positive.
        findViewById<RelativeLayout>(R.id.container_back).setOnClickListener(ReplyReportClickListener(this, 0))
        findViewById<RelativeLayout>(R.id.container_negative).setOnClickListener(ReplyReportClickListener(this, 1))
        findViewById<RelativeLayout>(R.id.container_positive).setOnClickListener(ReplyReportClickListener(this, 2))
        RecyclerViewDecorator.decorate(findViewById<AdvancedRecyclerView>(R.id.recycler_view))
        findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager = ScrollNormalizeLinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false)
        findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter = CysaBexReportItems(this)
        RecyclerViewDecorator.focusRecyclerView(findViewById<AdvancedRecyclerView>(R.id.recycler_view),
                gapDuration = 50L, translation = 0f)
        // Must follow the adapter assignment above, because adapter?. would silently skip the
        // update if no adapter were set.
        findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.update(block = CysaBexReportLoader(this))
    }

    companion object {

        const val REQUEST_NONE = 0
    }
}
