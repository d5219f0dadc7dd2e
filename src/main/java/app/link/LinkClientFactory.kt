/*
 * Initializer for LinkClient.lazyInstance that builds a LinkClient with its default arguments.
 */
package app.link

internal class LinkClientFactory : () -> LinkClient {
    override fun invoke(): LinkClient = LinkClient()
}
