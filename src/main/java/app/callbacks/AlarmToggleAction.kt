package app.callbacks

import app.binding.html.AppUtils
import app.dialog.TableDialog
import kr.alreto.app.activity.AlarmSettingActivity
import kr.alreto.app.response.AlarmSettingResponse

class AlarmToggleAction(private val setting: AlarmSettingResponse.AlarmSetting,
                        private val holder: AlarmSettingsAdapter.AlarmSettingItemHolder,
                        private val parentAdapter: AlarmSettingsAdapter,
                        private val activity: AlarmSettingActivity) : (() -> Unit)
{
    override fun invoke() {
        // When no user is signed in, a prompt replaces the toggle. Its positive button starts
        // LoginRedirectAction, and an outside tap does nothing.
        if (setting.loginRequired) {
            val loginCheckPoint = AppUtils.getSingleton(holder.itemContext).user

            if (loginCheckPoint == null) {
                TableDialog(holder.itemContext,
                    "로그인이 필요한 서비스입니다",
                    "카카오톡으로 간편 로그인하고 이용해주세요", negativeText = "나중에 할래요"
                ).apply {
                    onPositiveClick = LoginRedirectAction(this, activity)
                    onOutsideClick = EmptyAction
                }.show()

                return
            }
        }

        // Collapse the sub settings row if it is open, otherwise expand it
        if (holder.adapter.getItemViewType(holder.adapterPosition + 1) == 2010) {
            // The item list is changed before the adapter calls at the same positions, so those
            // calls see the updated data.
            parentAdapter.items?.removeAt(holder.adapterPosition + 1)

            holder.adapter.notifyItemChanged(holder.adapterPosition)
            holder.adapter.notifyItemRemoved(holder.adapterPosition + 1)
        } else {
            // Inserts the same setting again as a 2010 row directly after this one, which the next
            // tap removes.
            parentAdapter.insertItem(holder.adapterPosition + 1, setting, 2010)

            holder.adapter.notifyItemChanged(holder.adapterPosition)
            holder.adapter.notifyItemInserted(holder.adapterPosition + 1)
        }
    }
}
