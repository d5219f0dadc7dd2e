/*
 * Feeds hand-built Retrofit responses straight into LinkValidationCallback.onResponse and records
 * the (result, error) pair passed to its lambda. A success carrying a ValidationResult must become
 * a LinkResult. That result's intent is an ACTION_VIEW on the kakaolink scheme, with the template
 * id in its query. A 400 with a JSON error body must give a null result and an ApiError that
 * carries both the HTTP status and the body's code.
 */
package app.link

import android.content.Intent
import com.google.gson.JsonObject
import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.link.model.LinkResult
import com.kakao.sdk.link.model.ValidationResult
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response

/** The app's Kakao invitation share: a checked template becomes a KakaoTalk share intent. */
@RunWith(RobolectricTestRunner::class)
class LinkValidationCallbackTest {
    private val context = RuntimeEnvironment.getApplication()
    private val linkClient = LinkClient()
    /**
     * The test never enqueues or executes this call; it is only passed to onResponse as its Call
     * argument.
     */
    private val call = linkClient.linkApi.validateTemplate(16849L, mapOf("invitation_code" to "ABC"))

    @Test
    fun checkedTemplateBecomesAKakaoTalkShareIntent() {
        var result: Any? = null
        var error: Throwable? = null
        val callback = LinkValidationCallback(linkClient, { r, e -> result = r; error = e }, context, null)

        callback.onResponse(call, Response.success(ValidationResult(16849L, mapOf("invitation_code" to "ABC"), JsonObject())))

        assertNull(error)
        val intent = (result as LinkResult).intent
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("kakaolink", intent.data?.scheme)
        assertEquals("16849", intent.data?.getQueryParameter("template_id"))
    }

    @Test
    fun refusedTemplateReportsTheApiError() {
        // It starts non-null so that the later null assertion proves the callback really wrote
        // null, rather than never running.
        var result: Any? = "unset"
        var error: Throwable? = null
        val callback = LinkValidationCallback(linkClient, { r, e -> result = r; error = e }, context, null)
        val body = ResponseBody.create(MediaType.get("application/json"), """{"code":-2,"msg":"invalid template"}""")

        callback.onResponse(call, Response.error(400, body))

        assertNull(result)
        assertEquals(400, (error as ApiError).statusCode)
        assertEquals(-2, (error as ApiError).response.code)
    }
}
