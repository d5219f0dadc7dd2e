package kr.alreto.app.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.BaseActivity
import app.callbacks.PollListAdapter
import app.callbacks.TaggedClickListener
import kr.alreto.app.R
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager

/**
 * Poll list, paged by 20. An "id" extra (from a push, a notice or a deep link) opens that poll's
 * detail on top, passing "myReplyLayer" on.
 */
class PollListActivity : BaseActivity() {

    /** Built on first use and reused for the following pages. */
    val pollLoader = lazy { PollListLoader(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poll_list)

        findViewById<RelativeLayout>(R.id.container_back).setOnClickListener(TaggedClickListener(this))

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager =
            ScrollNormalizeLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter = PollListAdapter(this)
        // PollListLoader shows the list with an entrance animation on the first page.
        findViewById<AdvancedRecyclerView>(R.id.recycler_view).visibility = View.INVISIBLE

        pollLoader.value.execute()

        val pollId = intent.getStringExtra("id")
        if (savedInstanceState == null && !pollId.isNullOrEmpty()) {
            startActivity(
                Intent(this, PollDetailActivity::class.java)
                    .putExtra("id", pollId)
                    .putExtra("myReplyLayer", intent.getBooleanExtra("myReplyLayer", false))
            )
        }
    }
}
