/*
 * Inflates the layout named by inflate into itself when constructed, and starts hidden.
 */
package splash

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import app.util.setVisible

abstract class SplashBaseView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    abstract val inflate: Int

    init {
        // This runs in the superclass init, so inflate must come from a getter or constant; a
        // subclass backing field would still read 0 here.
        View.inflate(context, inflate, this)
        setVisible(false)
    }

    abstract fun startAnimation(onEnd: () -> Unit)
}
