package app.settings

import android.widget.CompoundButton
import api.ApiServiceProvider
import api.ResponseHandler
import app.util.putPref
import app.util.showToast
import kr.alreto.app.R

/**
 * The "related content inside articles" switch: sends the choice to the server and keeps it in
 * the "relative_widget" preference once the server accepts it. On a failure the row is redrawn,
 * which puts the switch back to the stored value.
 */
class SettingSwitchListener(private val holder: SettingViewHolder) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val context = holder.itemContext
        ApiServiceProvider.getApiService(context).setRelateWidget(if (isChecked) "Y" else "N")
                .enqueue(ResponseHandler { res, err ->
                    if (err == null && res?.isSuccessful == true) {
                        putPref(context, "relative_widget", isChecked)
                    } else {
                        if (res?.message.isNullOrEmpty()) context.showToast(R.string.default_network_error) else context.showToast(res?.message)
                        holder.adapter.notifyItemChanged(holder.bindingAdapterPosition)
                    }
                })
    }
}
