/*
 * Retrofit calls for logout and for fetching the current user; a null propertyKeys leaves that
 * query parameter out.
 */
package auth

import com.kakao.sdk.user.model.User
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {
    @POST("/v1/user/logout")
    fun logout(): Call<Unit>

    @GET("/v2/user/me")
    fun me(
        @Query("secure_resource") secureResource: Boolean,
        @Query("property_keys") propertyKeys: String?
    ): Call<User>
}
