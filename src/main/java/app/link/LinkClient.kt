package app.link

import app.api.ApiFactory

/**
 * Holds the link API and intent client; the defaults are used unless others are passed in.
 */
class LinkClient(
    val linkApi: LinkApi = ApiFactory.kapi.create(LinkApi::class.java),
    val linkIntentClient: LinkIntentClient = LinkIntentClient.instance
) {
    companion object {
        /**
         * Built on first access; Kotlin's default lazy is synchronized, so only one instance is
         * created.
         */
        val lazyInstance: Lazy<LinkClient> = lazy(LinkClientFactory())
    }
}
