/*
 * Shows the location-policy consent screen. It records in preferences that the screen was shown
 * and attaches a LocationPolicyClickListener to each of three controls, with codes 0, 1 and 2. It
 * then logs an analytics event and sets the policy label from HTML so that part of it is
 * underlined.
 */
package kr.alreto.app.activity

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.text.Html
import android.widget.RelativeLayout
import app.callbacks.BaseActivity
import app.callbacks.LocationPolicyClickListener
import app.prefs.AppPrefs
import kr.alreto.app.R
import kr.alreto.app.widget.font.DefaultTextView
import app.util.putPref

class LocationPolicyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_policy)

        // Written when the screen opens, before any choice is made, so the flag is set however the
        // screen is left.
        AppPrefs.getInstance(this).context.putPref("shown_location_policy", true)

        findViewById<RelativeLayout>(R.id.container_close)
                .setOnClickListener(LocationPolicyClickListener(this, 0))
        findViewById<RelativeLayout>(R.id.container_positive)
                .setOnClickListener(LocationPolicyClickListener(this, 1))
        findViewById<DefaultTextView>(R.id.tv_policy)
                .setOnClickListener(LocationPolicyClickListener(this, 2))

        // Fires on every onCreate, including when the activity is recreated.
        AnalyticsTracker.track(this, "LOCATION_PERMISSION_INFO_LAYER_OPEN")
        findViewById<DefaultTextView>(R.id.tv_policy).text =
                Html.fromHtml("<u><font color=\"#ffffff\">위치기반 서비스 이용약관</font></u>을 확인하고 동의합니다")
    }

}
