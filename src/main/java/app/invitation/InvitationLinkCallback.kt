/*
 * Handles the result of a link-sharing request made from the invitation header. On success it
 * starts the returned intent from the header's item context; it ignores an error, a null result,
 * and any exception thrown while starting the activity.
 */
package app.invitation

import com.kakao.sdk.link.model.LinkResult
import kotlin.jvm.internal.Lambda

internal class InvitationLinkCallback(
    @JvmField val header: InvitationHeaderHolder,
) :
    Lambda<Unit>(2),
    Function2<LinkResult?, Throwable?, Unit> {

    override fun invoke(linkResult: LinkResult?, throwable: Throwable?) {
        if (throwable != null) {
            return
        }
        val result = linkResult ?: return
        try {
            val context = header.itemContext
            context.startActivity(result.intent)
        } catch (e: Exception) {
        }
    }
}
