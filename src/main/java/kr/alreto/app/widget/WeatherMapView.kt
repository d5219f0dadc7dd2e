/*
 * Hosts the nationwide map layout, whose WeatherMapItemView children are bound to entries of
 * nationwide by child position and then animated in. nationwide and amPm are only read inside
 * animateItems, so callers set them before calling it. The animator field holds the set that is
 * running, so each new call can detach its listeners and cancel it before starting another.
 */
package kr.alreto.app.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import app.widget.anim.WeatherMapFadeOutListener
import app.widget.anim.WeatherMapResetListener

import kotlinx.android.synthetic.main.inflate_weather_map_item.view.*

import kr.alreto.app.R
import kr.alreto.app.item.Weather
import kr.alreto.app.response.WeatherNationResponse

import app.util.setVisible

class WeatherMapView : RelativeLayout {

    var itemView: ViewGroup

    var nationwide: WeatherNationResponse.Nationwide? = null

    var amPm = 0

    /**
     * Holds either the fade-out set or the grow-in set; each call to animateItems replaces it, and
     * action replaces it again.
     */
    var animator: Animator? = null

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        itemView = LayoutInflater.from(this.context)
            .inflate(R.layout.inflate_weather_map, this, false) as ViewGroup
        addView(itemView)
    }

    /**
     * With noAnim true, every item is put back to the hidden half-scale state and action runs at
     * once. With noAnim false, the current items fade out first and action goes to
     * WeatherMapFadeOutListener.
     */
    fun animateItems(noAnim: Boolean) {
        // Binds each map slot to the weather at its position, then animates the items in
        val action = {
            val itemCount = itemView.childCount
            if (itemCount > 0) {
                for (i in 0 until itemCount) {
                    val item = itemView.getChildAt(i)
                    if (item is WeatherMapItemView) {
                        // The child index is compared with each entry's string pos, so child 3
                        // shows the first entry whose pos is "3". With no match, or with a null
                        // nationwide or list, the item gets setVisible(false).
                        val weather: Weather? = nationwide?.list?.firstOrNull { it.pos == i.toString() }
                        weather?.also {
                            item.setVisible(true)
                            item.amPm = amPm
                            item.weather = it
                        } ?: run {
                            item.setVisible(false)
                        }
                    }
                }
            }
            animator?.removeAllListeners()
            animator?.cancel()
            animator = AnimatorSet().apply {
                addListener(WeatherMapResetListener(this@WeatherMapView))
                val list = mutableListOf<Animator>()
                val itemCount = itemView.childCount
                if (itemCount > 0) {
                    // i counts only WeatherMapItemView children while j walks every child, so
                    // other views add no gaps to the stagger. Hidden items still take a slot. The
                    // third item starts its icon at 40 ms and its label at 90 ms, and each runs
                    // 200 ms.
                    var i = 0
                    var j = 0
                    while (j < itemCount) {
                        val item = itemView.getChildAt(j)
                        if (item is WeatherMapItemView) {
                            list.addAll(item.run {
                                val list = mutableListOf<Animator>()
                                // Each animator starts from the view's current value, not a fixed
                                // one. After resetAnimationState it grows from 0.5 scale and 0
                                // alpha, while a view already at full scale keeps its size and
                                // only its alpha changes.
                                list.add(ObjectAnimator.ofFloat(itemView.iv_weather, View.SCALE_X, itemView.iv_weather.scaleX, 1f).apply {
                                    startDelay = 20L * i
                                    duration = 200
                                })
                                list.add(ObjectAnimator.ofFloat(itemView.iv_weather, View.SCALE_Y, itemView.iv_weather.scaleY, 1f).apply {
                                    startDelay = 20L * i
                                    duration = 200
                                })
                                list.add(ObjectAnimator.ofFloat(itemView.iv_weather, View.ALPHA, itemView.iv_weather.alpha, 1f).apply {
                                    startDelay = 20L * i
                                    duration = 200
                                })

                                list.add(ObjectAnimator.ofFloat(itemView.tv_temp, View.SCALE_X, itemView.tv_temp.scaleX, 1f).apply {
                                    startDelay = 20L * i + 50L
                                    duration = 200
                                })
                                list.add(ObjectAnimator.ofFloat(itemView.tv_temp, View.SCALE_Y, itemView.tv_temp.scaleY, 1f).apply {
                                    startDelay = 20L * i + 50L
                                    duration = 200
                                })
                                list.add(ObjectAnimator.ofFloat(itemView.tv_temp, View.ALPHA, itemView.tv_temp.alpha, 1f).apply {
                                    startDelay = 20L * i + 50L
                                    duration = 200
                                })
                                list
                            })
                            i++
                        }
                        j++
                    }
                }
                // playTogether starts all animators at once, so the stagger comes only from their
                // startDelay values.
                playTogether(list)
                start()
            }
        }
        // Listeners are removed before cancel so that the cancelled set fires none of its
        // callbacks, and an earlier fade-out cannot run its action late.
        animator?.removeAllListeners()
        animator?.cancel()
        if (noAnim) {
            val itemCount = itemView.childCount
            if (itemCount > 0) {
                for (i in 0 until itemCount) {
                    val item = itemView.getChildAt(i)
                    if (item is WeatherMapItemView) {
                        item.resetAnimationState()
                    }
                }
            }
            action.invoke()
        } else {
            // Fades the current items out first; the listener runs the action afterwards
            animator = AnimatorSet().apply {
                addListener(WeatherMapFadeOutListener(this@WeatherMapView, action))
                val list = mutableListOf<Animator>()
                val itemCount = itemView.childCount
                if (itemCount > 0) {
                    for (i in 0 until itemCount) {
                        val item = itemView.getChildAt(i)
                        if (item is WeatherMapItemView) {
                            list.addAll(item.run {
                                val list = mutableListOf<Animator>()
                                // The fade-out only lowers alpha. All icons start together because
                                // the delay 20L * 0 is zero, and labels trail by 50 ms, so the
                                // whole set lasts 250 ms.
                                list.add(ObjectAnimator.ofFloat(itemView.iv_weather, View.ALPHA, itemView.iv_weather.alpha, 0f).apply {
                                    startDelay = 20L * 0
                                    duration = 200
                                })
                                list.add(ObjectAnimator.ofFloat(itemView.tv_temp, View.ALPHA, itemView.tv_temp.alpha, 0f).apply {
                                    startDelay = 20L * 0 + 50L
                                    duration = 200
                                })
                                list
                            })
                        }
                    }
                }
                playTogether(list)
                start()
            }
        }
    }

}
