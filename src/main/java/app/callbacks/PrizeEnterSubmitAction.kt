/*
 * Submits a prize entry with the user's name, phone and email, using option "point" when sharing
 * is enabled and "coupon" otherwise. The busy flag is set atomically before the request. Taps
 * while a request is pending are dropped until PrizeEnterResultCallback clears the flag.
 */
package app.callbacks

import api.ApiServiceProvider
import api.ResponseHandler
import kr.alreto.app.activity.PrizeEnterActivity

class PrizeEnterSubmitAction(
    private val activity: PrizeEnterActivity
) : () -> Unit {
    override fun invoke() {
        val option = if (activity.isShareEnabled) {
            "point"
        } else {
            "coupon"
        }

        // 중복 응모 요청 방지
        if (!activity.isBusy.getAndSet(true)) {
            ApiServiceProvider.getApiService(activity)
                .enterPrize(
                    option,
                    activity.prizeId,
                    activity.userName,
                    activity.userPhone,
                    activity.userEmail,
                ).enqueue(
                    ResponseHandler(
                        PrizeEnterResultCallback(activity)
                    )
                )
        }
    }
}
