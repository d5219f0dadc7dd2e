/*
 * Starts GifticonListActivity from the user-info holder's context when invoked as a no-argument
 * callback.
 */
package app.point.prize

import android.content.Intent
import kr.alreto.app.activity.GifticonListActivity

class OpenGifticonListAction(val holder: UserInfoHolder) : () -> Unit {

    override fun invoke() {
        holder.itemContext.startActivity(Intent(holder.itemContext, GifticonListActivity::class.java))
    }

} // class OpenGifticonListAction
