/*
 * Shows the hourly forecast row: a horizontal inner list of hourly items, plus a sunrise/sunset
 * strip read from the hosting WeatherDetailActivity's weather. The constructor stretches the row
 * to full width, hides the inner list and wires its item binder. Each bind computes one
 * temperature range over all entries, stores it on every entry and refills the inner adapter. The
 * inner list starts INVISIBLE, the state in which bind posts a RecyclerFocusRunnable.
 */
package app.weather.detail

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import animation.RecyclerFocusRunnable
import app.callbacks.RecyclerViewHelper
import kotlinx.android.synthetic.main.holder_weather_detail_hourly.view.*
import kr.alreto.app.R
import kr.alreto.app.activity.WeatherDetailActivity
import kr.alreto.app.item.Weather
import kr.alreto.app.widget.font.DefaultTextView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import adapter.holder.AdapterBuilder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.binding.html.CacheFileNames
import app.util.setVisible

open class HourlyHolder(adapter: DiffListAdapter) : ItemHolder<Any>(adapter, R.layout.holder_weather_detail_hourly) {

    init {
        (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Negative margins equal to the parent's paddings let the row span the list's full
            // width. The adapter must already be attached to a RecyclerView, or !! throws.
            leftMargin = -adapter.recyclerView!!.paddingLeft
            rightMargin = -adapter.recyclerView!!.paddingRight
        }

        itemView.recycler_view.run {
            // Bind posts its runnable only while this stays not VISIBLE.
            visibility = View.INVISIBLE

            layoutManager = ScrollNormalizeLinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)

            this.adapter = AdapterBuilder().apply {
                addHolder(viewType = R.layout.holder_weather_detail_hourly_item, useBinding = true, listener = { holder ->
                    holder.itemView.findViewById<DefaultTextView>(R.id.tv_hour).run {
                        // Position 0 gets the fixed first label. Every later item shows its own
                        // Weather.dtHourText.
                        text = when (holder.adapterPosition) {
                            0 -> "지금"
                            else -> (holder.getItem() as Weather).dtHourText
                        }
                    }
                })
            }.holderAdapter
        }
    }

    override fun bind(item: Any, position: Int, payloads: List<Any>) {
        // The cast checks only that item is an ArrayList. An element that is not a Weather fails
        // later, when it is read.
        val data = item as ArrayList<Weather>

        super.bind(data, position, payloads)

        // The holder's context must be a WeatherDetailActivity with weather set, or the cast or !!
        // throws.
        val itemActivity = itemContext as WeatherDetailActivity

        // The divider and the container depend on the combined sunrise and sunset texts. Each
        // marker and text below depends only on its own text.
        itemView.v_snrsns_divider.setVisible(CacheFileNames.combine(itemActivity.weather!!.snrText, itemActivity.weather!!.snsText).isNullOrEmpty().not())
        itemView.container_snrsns.setVisible(CacheFileNames.combine(itemActivity.weather!!.snrText, itemActivity.weather!!.snsText).isNullOrEmpty().not())

        itemView.v_sunrise.setVisible(itemActivity.weather!!.snrText.isNullOrEmpty().not())
        itemView.tv_sunrise.setVisible(itemActivity.weather!!.snrText.isNullOrEmpty().not())
        itemView.tv_sunrise.text = itemActivity.weather!!.snrText

        itemView.v_sunset.setVisible(itemActivity.weather!!.snsText.isNullOrEmpty().not())
        itemView.tv_sunset.setVisible(itemActivity.weather!!.snsText.isNullOrEmpty().not())
        itemView.tv_sunset.text = itemActivity.weather!!.snsText

        // tempMax starts at Int.MIN_VALUE and tempMin starts at Int.MAX_VALUE, so the
        // first entry replaces both.
        var tempMax = Int.MIN_VALUE
        var tempMin = Int.MAX_VALUE

        data.forEach {
            // Every entry needs a non-null tc, or !! throws mid-loop. An empty list skips the loop
            // and leaves nothing to insert below.
            tempMax = maxOf(it.tc!!.toInt(), tempMax)
            tempMin = minOf(it.tc!!.toInt(), tempMin)
        }

        // The stored minimum sits one below the lowest reading, so readings 3, 7 and 5 give
        // tempMax 7 and tempMin 2.
        tempMin -= 1

        // animates the hourly items in the first time the list becomes visible
        val recyclerView = itemView.recycler_view
        val translation = RecyclerViewHelper.getDpToPx(recyclerView, "itemView.recycler_view",
                "fun focusRecyclerView(recyclerView: AdvancedRecyclerView, perDuration: Long = 500L, startDelay: Long = 100L, gapDuration: Long = 50L, translation: Float = recyclerView.context.parsePixel(20f), userVisible: Boolean = true) {\n        if (recyclerView.visibility != View.VISIBLE) {\n            recyclerView.post {\n                recyclerView.visibility = View.VISIBLE\n\n                if (!userVisible) return@post\n\n                val animators = ArrayList<Animator>()\n\n                val isHorizontal = recyclerView.isHorizontally()\n                for (i in 0 until recyclerView.childCount) {\n                    val v = recyclerView.getChildAt(i)\n\n                    v.alpha = 0f\n                    v.translationX = if (isHorizontal) translation else 0f\n                    v.translationY = if (isHorizontal) 0f else translation\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.ALPHA, v.alpha, 1f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_X, v.translationX, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, v.translationY, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n\n                        addListener(object : AnimatorListenerAdapter() {\n                            override fun onAnimationEnd(animation: Animator?) {\n                                super.onAnimationEnd(animation)\n                                v.alpha = 1f\n                                v.translationX = 0f\n                                v.translationY = 0f\n                            }\n                        })\n                    })\n                }\n\n                if (animators.size > 0) {\n                    AnimatorSet().apply {\n                        playTogether(animators)\n                        start()\n                    }\n                }\n            }\n        }\n    }",
                20f, recyclerView, "recyclerView")
        if (recyclerView.visibility != View.VISIBLE) {
            // Posting defers the runnable until the view's message queue reaches it, after this
            // bind returns.
            recyclerView.post(RecyclerFocusRunnable(recyclerView, true, translation, 100L, 50L, 500L))
        }

        // A null inner adapter skips the refresh. Otherwise the list is cleared and refilled in
        // data order, and each Weather in data is changed in place so that all of them carry the
        // same tempMax and tempMin.
        itemView.recycler_view.adapter?.update { holder ->
            holder.clear()

            data.forEach {
                it.tempMax = tempMax
                it.tempMin = tempMin

                holder.insertItem(item = it)
            }
        }
    }

}
