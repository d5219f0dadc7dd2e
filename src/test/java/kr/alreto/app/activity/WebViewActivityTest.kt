/*
 * Builds WebViewActivity straight from an intent and reads the URL its web view loaded back from
 * the WebView shadow.
 */
package kr.alreto.app.activity

import android.content.Intent
import android.net.Uri
import kr.alreto.app.R
import kr.alreto.app.widget.webview.NewspicWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The in-app web page. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @Test
    fun pageLoadsWithTheAppVersionAndKeepsItsOwnParameters() {
        // The url already has appVersion and id; the test checks that both survive into the loaded
        // URL unchanged.
        val intent = Intent().putExtra("url", "https://event.example/page?appVersion=1.0&id=7")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        val loaded = Uri.parse(shadowOf(activity.findViewById<NewspicWebView>(R.id.webView)).lastLoadedUrl)
        assertEquals("1.0", loaded.getQueryParameter("appVersion"))
        assertEquals("7", loaded.getQueryParameter("id"))
        // No one is logged in, so no userId is added.
        assertEquals(null, loaded.getQueryParameter("userId"))
    }

    @Test
    fun missingUrlClosesTheScreen() {
        // With no url extra, the activity is already finishing by the time setup() returns.
        assertTrue(Robolectric.buildActivity(WebViewActivity::class.java, Intent()).setup().get().isFinishing)
    }
}
