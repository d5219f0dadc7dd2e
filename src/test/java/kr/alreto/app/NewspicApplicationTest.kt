/*
 * Robolectric creates the manifest's Application before the test, so NewspicApplication.onCreate
 * has already run. The test checks that the static instance is that object and that the Audience
 * Network SDK reports itself initialized. It also checks that the Kakao SDK config holds the app
 * key and custom scheme read from string resources.
 */
package kr.alreto.app

import com.facebook.ads.AudienceNetworkAds
import kakao.KakaoSdkConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NewspicApplicationTest {

    @Test
    fun onCreateSetsUpTheSdksWithTheAppsKakaoIdentity() {
        val app = RuntimeEnvironment.getApplication() as NewspicApplication

        assertSame(app, NewspicApplication.instance)
        assertTrue(AudienceNetworkAds.isInitialized)
        val info = KakaoSdkConfig.applicationContextInfo
        assertEquals(app.getString(R.string.kakao_app_key), info.appKey)
        // Kakao links come back on this scheme, which the deep-link router compares against.
        assertEquals(app.getString(R.string.kakao_scheme), info.customScheme)
    }
}
