/*
 * Shows a gifticon purchase screen: it binds the layout, moves the header and content below a
 * translucent status bar and wires the back button. It also routes the initially hidden confirm
 * button to a purchase action. A detail callback that takes the activity is started at the end of
 * `onCreate`.
 */
package kr.alreto.app.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.callbacks.ActionClickListener
import app.callbacks.BaseActivity
import app.callbacks.PurchaseClickAction
import app.callbacks.TaggedClickListener
import app.callbacks.GifticonDetailCallback
import app.util.getTopPadding
import app.util.setTopMargin
import app.util.setTopPadding
import app.util.ViewUtils.isTranslucentStatusBar
import app.util.getStatusBarHeight
import kr.alreto.app.item.GifticonEnter
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.android.synthetic.main.activity_point_mall_purchase.*
import kr.alreto.app.R

class PointMallPurchaseActivity : BaseActivity()
{
    companion object
    {
        const val DEFAULT_CODE = 0
    }

    var gifticon: GifticonEnter? = null
    var binding: ViewDataBinding? = null
    /**
     * `purchasing` starts false. Because it is an `AtomicBoolean`, a check and a set on it can
     * happen in one step.
     */
    var purchasing = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_point_mall_purchase)

        if (isTranslucentStatusBar(this))
        {
            container_header.setTopMargin(this.getStatusBarHeight())
            scroll_content.setTopPadding(scroll_content.getTopPadding() + this.getStatusBarHeight())
        }

        container_back.setOnClickListener(TaggedClickListener(this))

        // The purchase action is wrapped in an `ActionClickListener` that also gets this activity,
        // instead of being set directly as the click listener.
        val purchaseListener = PurchaseClickAction(this)
        container_confirm.visibility = View.GONE
        container_confirm.setOnClickListener(ActionClickListener(this, purchaseListener))

        GifticonDetailCallback(this).execute()
    }
}
