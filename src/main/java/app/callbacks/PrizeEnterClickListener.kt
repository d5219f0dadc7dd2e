/*
 * Click handler for PrizeEnterActivity: kind 0 finishes the activity, and any other kind validates
 * the entry form. Checks run in a fixed order: entry method, name, phone, email, then isLoaded.
 * The first failure shows a TableDialog message and scrolls the list to the matching row. When all
 * pass, a confirmation dialog lists the entered data, and its positive button runs
 * PrizeEnterSubmitAction.
 */
package app.callbacks

import android.telephony.PhoneNumberUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.TableDialog
import java.util.Locale
import kr.alreto.app.R
import kr.alreto.app.activity.PrizeEnterActivity
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class PrizeEnterClickListener(
    private val activity: PrizeEnterActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.finish()
            else -> {
                // No entry method chosen: position 0 is scrolled up by rewardSectionTop pixels so
                // that section lands at the top.
                if (!activity.isShareEnabled && !activity.isRequested) {
                    val d = TableDialog(activity, "참여 방법을 선택해주세요")
                    d.show()
                    (activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(0, -activity.rewardSectionTop)
                } else if (activity.userName.isNullOrEmpty()) {
                    // Field errors scroll item 1 to the top of the list.
                    val d = TableDialog(activity, "이름을 입력해주세요")
                    d.show()
                    (activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(1, 0)
                } else if (activity.userPhone.isNullOrEmpty()) {
                    val d = TableDialog(activity, "휴대폰 번호를 입력해주세요")
                    d.show()
                    (activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(1, 0)
                } else if (activity.userEmail.isNullOrEmpty()) {
                    val d = TableDialog(activity, "이메일 주소를 입력해주세요")
                    d.show()
                    (activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(1, 0)
                } else if (!activity.isLoaded) {
                    val d = TableDialog(activity, "개인정보 수집/이용에 동의해주세요")
                    d.show()
                    (activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(1, 0)
                } else {
                    // linkedMapOf keeps insertion order, so rows are iterated as method, name,
                    // phone, email.
                    val table = linkedMapOf<String, String>().apply {
                        put("참여방법", if (activity.isShareEnabled) "포인트로 참여 (${activity.prize?.usePointTextDetail})" else "응모권으로 참여 (${activity.prize?.entryCouponCountTextDetail})")
                        // The non-null assertions hold because the branches above reject a null or
                        // empty name and email.
                        put("이름", activity.userName!!)
                        // Formats using the default locale's country code, for example KR.
                        put("휴대전화번호", PhoneNumberUtils.formatNumber(activity.userPhone, Locale.getDefault().country))
                        put("이메일", activity.userEmail!!)
                    }
                    val d = TableDialog(
                        activity,
                        "입력하신 정보가 맞는지 확인해주세요",
                        table = table,
                        positiveText = "확인",
                        negativeText = "취소",
                    )
                    // Submission happens only after the user confirms this dialog.
                    d.onPositiveClick = PrizeEnterSubmitAction(activity)
                    d.show()
                }
            }
        }
    }

}
