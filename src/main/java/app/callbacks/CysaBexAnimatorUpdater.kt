/*
 * Drives the show and hide animation of the reply editor on a poll detail screen. Each animated
 * fraction is mapped to the alpha and vertical offset of the dim layer, the reply list and the
 * editor. Mode 0 inverts the fraction so the same formulas run backwards; any other mode uses the
 * fraction directly. The offset is the full slide distance.
 */
package app.callbacks

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import kr.alreto.app.R
import kr.alreto.app.activity.PollDetailActivity

/**
 * 댓글입력창의 등장과 퇴장할 때의 애니메이션을 처리
 */
class CysaBexAnimatorUpdater(
    private val activity: PollDetailActivity,
    private val offset: Float,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                // With the fraction inverted, fraction 0 gives alpha 1 and fraction 1 gives alpha
                // 0, so the editor slides out while the list returns.
                val alpha = 1f - (animation.animatedValue as Float)
                // 어두운 배경
                activity.findViewById<View>(R.id.v_reply_dim).alpha =
                    0.72f * alpha
                // 투표영역, 댓글 리스트 페이드
                activity.findViewById<LinearLayout>(R.id.container_reply).alpha =
                    1f - alpha * 2
                activity.findViewById<LinearLayout>(R.id.container_reply).translationY =
                    1f - alpha * 2
                // 댓글입력창
                activity.findViewById<LinearLayout>(R.id.container_reply_editor_inside).alpha =
                    (alpha - 0.5f) * 2
                activity.findViewById<RelativeLayout>(R.id.container_reply_editor).translationY =
                    (1 - alpha) * offset
                // 투표영역, 댓글 리스트 오프셋
                activity.findViewById<LinearLayout>(R.id.container_reply).translationY =
                    -offset * alpha
            }
            else -> {
                // Alpha follows the fraction. At 0.25 the dim is 0.18, the list alpha is 0.5 and
                // the editor alpha is still below zero. At 0.75 the list is below zero and the
                // editor is at 0.5. So the list fades during the first half and the editor during
                // the second.
                val alpha = animation.animatedValue as Float
                // 어두운 배경
                activity.findViewById<View>(R.id.v_reply_dim).alpha =
                    0.72f * alpha
                // 투표영역, 댓글 리스트 페이드
                activity.findViewById<LinearLayout>(R.id.container_reply).alpha =
                    1f - alpha * 2
                // 댓글입력창
                activity.findViewById<LinearLayout>(R.id.container_reply_editor_inside).alpha =
                    (alpha - 0.5f) * 2
                // At alpha 0 the editor sits a full offset below its place and reaches 0 at alpha
                // 1, while the reply list moves up by the same amount.
                activity.findViewById<RelativeLayout>(R.id.container_reply_editor).translationY =
                    (1 - alpha) * offset
                // 투표영역, 댓글 리스트 오프셋
                activity.findViewById<LinearLayout>(R.id.container_reply).translationY =
                    -offset * alpha
            }
        }
    }
}
