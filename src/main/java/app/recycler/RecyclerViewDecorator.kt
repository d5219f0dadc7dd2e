package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import animation.RecyclerFocusRunnable
import app.util.dpToPx

/**
 * Entrance and exit animations of a list's rows.
 */
object RecyclerViewDecorator {
    /**
     * Shows a hidden list with its rows fading in one after another. A list that is already
     * visible is left as it is.
     */
    @JvmStatic
    fun focusRecyclerView(recyclerView: RecyclerView, perDuration: Long = 500L, startDelay: Long = 100L, gapDuration: Long = 50L, translation: Float = dpToPx(recyclerView.context, 20f), userVisible: Boolean = true) {
        if (recyclerView.visibility != View.VISIBLE) {
            recyclerView.post(RecyclerFocusRunnable(recyclerView, userVisible, translation, startDelay, gapDuration, perDuration))
        }
    }

    /** Hides the list until [focusRecyclerView] brings it in. */
    @JvmStatic
    fun prepare(recyclerView: RecyclerView) {
        recyclerView.visibility = View.INVISIBLE
    }

    /**
     * Fades the rows out one after another, then runs [onRemove]; it runs at once when the list
     * has no rows.
     */
    @JvmStatic
    fun decorate(recyclerView: RecyclerView, perDuration: Long = 500L, startDelay: Long = 100L, gapDuration: Long = 50L, onRemove: (() -> Unit)? = null) {
        val count = recyclerView.childCount
        if (count == 0) {
            onRemove?.invoke()
            return
        }
        val translation = dpToPx(recyclerView.context, 20f)
        val isHorizontal = recyclerView.layoutManager?.canScrollHorizontally() == true
        for (i in 0 until count) {
            val animator = recyclerView.getChildAt(i).animate()
                    .alpha(0f)
                    .translationX(if (isHorizontal) translation else 0f)
                    .translationY(if (isHorizontal) 0f else translation)
                    .setStartDelay(startDelay + i * gapDuration)
                    .setDuration(perDuration)
            // The callback follows the last row, which starts last.
            if (i == count - 1 && onRemove != null) animator.withEndAction { onRemove() }
            animator.start()
        }
    }

    /**
     * Slides the rows in from [to_y] px below, row i starting [delay_start] + i * [gapDuration] ms
     * after the post and taking [duration] ms; the list is made visible first.
     */
    @JvmStatic
    fun slideIn(recyclerView: RecyclerView, delay_start: Long, gapDuration: Long = 0L, duration: Long, to_y: Float) {
        recyclerView.post {
            recyclerView.visibility = View.VISIBLE
            for (i in 0 until recyclerView.childCount) {
                val v = recyclerView.getChildAt(i)
                v.alpha = 0f
                v.translationX = 0f
                v.translationY = to_y
                v.animate().alpha(1f).translationY(0f)
                        .setStartDelay(delay_start + i * gapDuration)
                        .setDuration(duration)
                        .start()
            }
        }
    }

    /** Stops the rows' animations and puts them back in place, fully shown. */
    @JvmStatic
    fun cancel(recyclerView: RecyclerView) {
        for (i in 0 until recyclerView.childCount) {
            val v = recyclerView.getChildAt(i)
            v.animate().cancel()
            v.alpha = 1f
            v.translationX = 0f
            v.translationY = 0f
        }
    }
}
