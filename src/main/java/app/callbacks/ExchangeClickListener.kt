/*
 * Handles clicks on the exchange screen in two modes. When built with a holder, it acts on one
 * form row: it clears a field or toggles the consent state and the consent text. Without a holder,
 * type 0 closes the activity and any other type checks the form data held on the activity. The
 * checks cover the chosen rate, points, name, phone, bank, account and consent. At the first gap
 * it shows a dialog and scrolls back to the matching row. When every check passes, a confirmation
 * dialog lists the details, and its positive button starts the exchange.
 */
package app.callbacks

import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.LinearLayout
import app.exchange.ExchangeEnterHolder
import app.binding.html.AppUtils
import app.dialog.TableDialog
import java.util.LinkedHashMap
import java.util.Locale
import kr.alreto.app.R
import kr.alreto.app.activity.ExchangeActivity
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.font.DefaultEditText
import kr.alreto.app.widget.font.DefaultTextView

class ExchangeClickListener(private val activity: ExchangeActivity, private val type: Int, private val holder: ExchangeEnterHolder? = null) : View.OnClickListener {

    /**
     * Form row actions: 0, 1 and 2 clear the name, phone and account fields, 3 toggles the privacy
     * consent and 4 shows or hides the consent text.
     */
    constructor(holder: ExchangeEnterHolder, type: Int) : this(holder.itemContext as ExchangeActivity, type, holder)

    override fun onClick(v: View) {
        // Holder mode handles every row action and returns before reaching the submit logic below.
        if (holder != null) {
            when (type) {
                0 -> holder.itemView.findViewById<DefaultEditText>(R.id.et_name).setText("")
                1 -> holder.itemView.findViewById<DefaultEditText>(R.id.et_phone).setText("")
                2 -> holder.itemView.findViewById<DefaultEditText>(R.id.et_account).setText("")
                3 -> {
                    // The consent flag lives on the activity, so the submit check further down
                    // sees the row's latest state; the container's selected state mirrors it for
                    // display.
                    activity.policyChecked = !activity.policyChecked
                    holder.itemView.findViewById<LinearLayout>(R.id.container_policy).isSelected = activity.policyChecked
                }
                else -> holder.itemView.findViewById<LinearLayout>(R.id.container_policy_content).let {
                    // The current visibility decides both the new visibility and the toggle label,
                    // so the label always names the action that the next tap will perform.
                    val expanded = it.visibility == View.VISIBLE
                    it.visibility = if (expanded) View.GONE else View.VISIBLE
                    holder.itemView.findViewById<DefaultTextView>(R.id.tv_policy_toggle).text = if (expanded) "내용보기" else "내용숨기기"
                }
            }
            return
        }
        when (type) {

            // Type 0 without a holder only closes the screen.
            0 -> activity.finish()

            else -> {
                // The branches are tried top to bottom and only the first match shows its message,
                // so the user sees one missing input per tap.
                when {
                    // A missing rate scrolls to row 0, where the amounts are chosen; the form
                    // checks below scroll to row 1 instead.
                    activity.exchangeRate == null -> {
                        TableDialog(activity, "환전할 포인트 금액을 선택해주세요").show()
                        (activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(0, 0)
                    }

                    AppUtils.getSingleton(activity).user?.usablePoint ?: 0L < activity.exchangeRate!!.usePoint -> TableDialog(activity, "포인트가 부족해요").show()

                    activity.name.isNullOrEmpty() -> {
                        TableDialog(activity, "이름(예금주명)을 입력해주세요").show()
                        (activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(1, 0)
                    }

                    activity.phone.isNullOrEmpty() -> {
                        TableDialog(activity, "휴대전화번호를 입력해주세요").show()
                        (activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(1, 0)
                    }

                    activity.bank.isNullOrEmpty() -> {
                        TableDialog(activity, "은행을 선택해주세요").show()
                        (activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(1, 0)
                    }

                    activity.account.isNullOrEmpty() -> {
                        TableDialog(activity, "계좌번호를 입력해주세요").show()
                        (activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(1, 0)
                    }

                    !activity.policyChecked -> {
                        TableDialog(activity, "개인정보 수집/이용에 동의해주세요").show()
                        (activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(1, 0)
                    }

                    else -> {
                        // LinkedHashMap keeps insertion order, so the dialog's table rows appear
                        // in the order they are added below.
                        val map = LinkedHashMap<String, String>()

                        map["환전금액"] = "${activity.exchangeRate?.viewCash} (${activity.exchangeRate?.viewPoint} 포인트)"
                        map["실 지급액 (소득세 3.3% 공제)"] = "${activity.exchangeRate?.actualExchangeCacheFormat}원"
                        // The earlier isNullOrEmpty branch has already rejected a null name, so
                        // the !! cannot throw here.
                        map["이름 (예금주명)"] = activity.name!!
                        // Formats the entered phone digits for the country of the device's default
                        // locale.
                        map["휴대전화번호"] = PhoneNumberUtils.formatNumber(activity.phone, Locale.getDefault().country)
                        map["계좌번호"] = "${activity.account} (${activity.bank})"

                        TableDialog(
                            activity,
                            "입력하신 정보가 맞는지\n확인해주세요",
                            subtitle = "실제 지급액은 소득세법 규정에\n따라 3.3% 원천징수한 금액이\n입금됩니다",
                            table = map,
                            positiveText = "환전신청",
                            negativeText = "취소"
                        ).apply {
                            // The exchange request starts only when the user confirms with this
                            // dialog's positive button.
                            onPositiveClick = ExchangeStartAction(activity)
                        }.show()
                    }
                }
            }
        }
    }
}
