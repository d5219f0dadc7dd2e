/*
 * Handles the location policy screen's buttons by the kind each listener was built with. Agreeing
 * stores a preference flag and finishes with RESULT_OK. Every kind besides 0 and 1 opens the terms
 * page.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.view.View
import app.util.putPref
import kr.alreto.app.activity.LocationPolicyActivity
import kr.alreto.app.activity.WebViewActivity

/** Kind 0 closes the screen, 1 agrees to the location terms, 2 opens the terms page. */
class LocationPolicyClickListener(private val activity: LocationPolicyActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> {
                putPref(activity, "location_policy_agreed", true)
                // Only agreement sets RESULT_OK. Closing with kind 0 leaves the default canceled
                // result.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            else -> activity.startActivity(Intent(activity, WebViewActivity::class.java)
                    .putExtra("url", "https://m.app.example/location.html"))
        }
    }
}
