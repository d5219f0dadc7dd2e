/*
 * Holds the validation API built from ApiClient.retrofit and the SDK intent client; lazyInstance
 * creates one shared instance on first use.
 */
package app.link

import app.api.ApiClient
import com.kakao.sdk.link.LinkIntentClient

class LinkClient(
    @JvmField val linkApi: LinkApi = ApiClient.retrofit.create(LinkApi::class.java),
    @JvmField val linkIntentClient: LinkIntentClient = LinkIntentClient.instance
) {
    companion object {
        @JvmField val lazyInstance: Lazy<LinkClient> = lazy(LinkClientFactory())
    }
}
