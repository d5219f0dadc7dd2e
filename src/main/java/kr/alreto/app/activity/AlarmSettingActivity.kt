/*
 * Shows the alarm settings list and keeps it in sync with the server through a lazily created
 * AlarmSettingLoadCallback. onCreate adjusts the views for a translucent status bar, hides the
 * list and calls refresh. When another screen started with request code 1000 returns RESULT_OK,
 * the same loader refreshes again, so changes made there appear in this list.
 */
package kr.alreto.app.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import api.ApiRequest
import kr.alreto.app.R
import kr.alreto.app.response.AlarmSettingResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import app.callbacks.AlarmSettingsAdapter
import app.callbacks.BaseActivity
import app.callbacks.TaggedClickListener
import app.util.getStatusBarHeight
import app.util.ViewUtils

class AlarmSettingActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The loader is built on first access, which happens in onCreate, and that one instance is
     * reused for every later refresh.
     */
    private val settingsLoader: ApiRequest<AlarmSettingResponse> by lazy { AlarmSettingLoadCallback(this) }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alarm_setting)

        if (ViewUtils.isTranslucentStatusBar(this)) {
            // Read once and used for both the header margin and the list padding.
            val statusBarHeight = getStatusBarHeight(this)

            ViewUtils.setTopMargin(findViewById<RelativeLayout>(R.id.container_header), statusBarHeight)

            ViewUtils.setTopPadding(
                findViewById<AdvancedRecyclerView>(R.id.recycler_view),
                findViewById<AdvancedRecyclerView>(R.id.recycler_view).paddingTop + statusBarHeight
            )
        }

        findViewById<RelativeLayout>(R.id.container_back).setOnClickListener(TaggedClickListener(this))

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).run {
            // Kept invisible until the loaded settings are bound.
            visibility = View.INVISIBLE
            setLayoutManager(ScrollNormalizeLinearLayoutManager(this@AlarmSettingActivity, RecyclerView.VERTICAL, false))
            setAdapter(AlarmSettingsAdapter(this@AlarmSettingActivity))
        }

        settingsLoader.refresh()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request 1000 with RESULT_OK triggers a reload; any other code, and a cancelled
            // result, leave the list as it is.
            1000 -> {
                if (resultCode == Activity.RESULT_OK) {
                    settingsLoader.refresh()
                }
            }
        }
    }

}
