/*
 * Requests entry to a point-mall gifticon using IDs from the launching intent and plays the result
 * on the reward slot machine. On success it refreshes AppUtils and picks a stop index for each
 * wheel that displays the outcome. It then spins all wheels, and the third wheel's scroll-finished
 * listener is a SpinStartAction that holds the result. On error it shows a check dialog or a
 * message, then cancels and hides the machine.
 */
package app.callbacks

import android.app.Activity
import api.ApiRequest
import api.ApiService
import app.dialog.CheckDialog
import app.binding.html.AppUtils
import app.util.showToast
import app.widget.anim.SpinStartAction
import kr.alreto.app.R
import kr.alreto.app.activity.GifticonEnterActivity
import kr.alreto.app.response.GifticonEnterResponse
import kr.alreto.app.widget.RewardMachineView
import retrofit2.Call
import java.util.Random

internal class GifticonEnterCallback(private val activity: GifticonEnterActivity) :
    ApiRequest<GifticonEnterResponse>(activity, false) {
    override fun ApiService.request(type: Int): Call<GifticonEnterResponse> {
        return this.enterPointMall(
            activity.intent.getStringExtra("gifticon_id"),
            activity.intent.getStringExtra("mystery_box_id"),
            activity.intent.getStringExtra("mystery_key")
        )
    }

    override fun success(data: GifticonEnterResponse, type: Int): Boolean {
        AppUtils.getSingleton(activity).refresh()

        val machine = activity.findViewById<RewardMachineView>(R.id.reward_machine)
        val success = data.success
        // Indexing [2] requires the machine to have at least three wheels.
        machine.wheelViews[2].scrollFinishedListener = SpinStartAction(machine, success)
        // Pick stop positions again until they show the result: all lined up on a win, no winning line on a loss
        var retry: Boolean
        // A win uses fixed targets, and the loop repeats until every finishPosition equals 2 - i.
        // A loss uses random targets, and the loop repeats until the check below accepts them.
        do {
            machine.wheelViews.forEachIndexed { i, wheel ->
                wheel.targetIndex = if (success)
                    2 - i
                else
                    (Random().nextInt(wheel.items.size))
            }

            if (success) {
                retry = machine.wheelViews.withIndex().any { (i, wheel) -> wheel.finishPosition != 2 - i }
            } else {
                // Each finish position is shifted by its wheel index mod 3, and a negative
                // remainder is set to 2. same stays true only if every adjacent pair matches, and
                // diagonal counts the shifted values equal to 2. For example, positions 2,1,0
                // shift to 2,2,2, giving same = true and diagonal = 3, so they are rejected.
                // Positions 0,0,0 shift to 0,1,2, giving same = false and diagonal = 1, so they
                // are accepted.
                var diagonal = 0
                var same = true
                machine.wheelViews.size.let { size ->
                    for (i in 1 until size) {
                        var left = (machine.wheelViews[i - 1].finishPosition + i - 1) % 3
                        if (left < 0) {
                            left = 2
                        }

                        val right = (machine.wheelViews[i].finishPosition + i) % 3

                        if (left != right)
                            same = false

                        if (i == 1 && left == 2) {
                            ++diagonal
                        }

                        if (right == 2) {
                            ++diagonal
                        }
                    }
                }

                retry = diagonal > 1 || same
            }
        } while (retry)

        // The second spin argument grows by 1000 per wheel (2500, 3500, 4500), so each later wheel
        // gets a larger value.
        machine.wheelViews.forEachIndexed { i, view -> view.spin(8000, 2500 + 1000 * i) }

        // RESULT_OK is set only when the screen was opened with a non-empty mystery key.
        activity.intent.getStringExtra("mystery_key").isNullOrEmpty().let {
            if (!it)
                activity.setResult(Activity.RESULT_OK)
        }

        return false
    }

    /**
     * A check response opens CheckDialog with its title and time. Otherwise the server message is
     * toasted, or the default error if the message is missing or data is null. In every case the
     * machine is then cancelled and hidden.
     */
    override fun error(data: GifticonEnterResponse?, type: Int) {
        super.error(data, type)
        if (data?.check == true) {
            CheckDialog(
                activity,
                data.checkDetail?.title,
                checkTime = data.checkDetail?.checkTime,
                positiveText = "확인",
                cancelable = true
            ).show()
        } else {
            data?.message.isNullOrEmpty().let {
                if (it) activity.showToast(R.string.default_network_error)
                else activity.showToast(data?.message)
            }
        }
        activity.findViewById<RewardMachineView>(R.id.reward_machine).cancelAnimation()
        activity.hideMachine()
    }
}
