/*
 * Retrofit definition of the template validation GET. link_ver is fixed in the path, while the
 * template id and the template arguments are added as query parameters.
 */
package app.link

import com.kakao.sdk.link.model.ValidationResult
import retrofit2.http.GET
import retrofit2.http.Query

interface LinkApi {
    @GET("/v2/api/kakaolink/talk/template/validate?link_ver=4.0")
    fun validateTemplate(
        @Query("template_id") templateId: Long,
        @Query("template_args") templateArgs: Map<String, String>
    ): retrofit2.Call<ValidationResult>
}
