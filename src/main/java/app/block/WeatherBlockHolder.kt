/*
 * Binds a home-screen weather block whose data comes from the hosting MainActivity (weatherInfo,
 * weatherLoading, onWeatherUpdated), not from the bound item. bindItem wires the click targets,
 * the location tooltip and a rotation task handed to BlockAdapter. Tapping "my location" goes
 * through requireLocationAccess, which requires a logged-in user and an accepted location policy
 * before its callback runs. refreshWeather asks the activity to load weather, then either rebinds
 * the whole item or redraws only the content. Every path does nothing unless the holder's context
 * is a MainActivity.
 */
package app.block

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.view.View
import android.view.ViewGroup
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.analytics.AnalyticsTracker
import app.binding.html.AppUtils
import app.callbacks.ActionClickListener
import app.callbacks.ConfirmClickListener
import app.dialog.TableDialog
import app.launch.LoginCallbacks
import app.prefs.AppPrefs
import app.util.getPrefBoolean
import app.util.isVisible
import app.util.putPref
import app.util.setVisible
import kotlinx.android.synthetic.main.holder_block_weather.view.*
import kr.alreto.app.R
import kr.alreto.app.activity.LocationPolicyActivity
import kr.alreto.app.activity.MainActivity
import kr.alreto.app.activity.WeatherDetailActivity

class WeatherBlockHolder(adapter: DiffListAdapter) : ItemHolder<Any>(adapter, R.layout.holder_block_weather) {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * 로그인 여부와 위치 접근 가능 상태를 확인하는 헬퍼 함수
         */
        fun requireLocationAccess(holder: WeatherBlockHolder, onReady: () -> Unit) {
            // Precondition: on the policy path this context is cast to Activity for
            // startActivityForResult.
            val activity = holder.itemContext

            // 카카오 계정 연동이 안되어있으면 로그인 유도 팝업
            if (AppUtils.getSingleton(activity).user == null) {
                // Without a user, confirming starts login; onReady waits for it in JoinOkAction.
                val dialog = TableDialog(activity, "로그인이 필요한 서비스입니다", "카카오톡으로 간편 로그인하고 이용해주세요", negativeText = "나중에 할래요")
                dialog.onPositiveClick = JoinOkAction(dialog, holder, onReady)
                // Tapping outside only dismisses the dialog, so onReady is never reached from that
                // path.
                dialog.onOutsideClick = { dialog.dismiss() }
                dialog.show()
                AnalyticsTracker.track(activity, "MAIN_JOIN_POPUP_OPEN")
            } else {
                // 사용자가 위치 정책에 동의하지 않았다면 정책 페이지로
                if (!AppPrefs.getInstance(activity).isLocationPolicyAccepted) {
                    // onReady is stored in the shared LoginCallbacks slot instead of being called
                    // now, replacing any callback already there.
                    LoginCallbacks.loginAccountCallback = {
                        onReady.invoke()
                    }
                    val intent = Intent(activity, LocationPolicyActivity::class.java)
                    (activity as Activity).startActivityForResult(intent, 11000)
                } else {
                    // 정상적 상태 (등록 완료)
                    onReady.invoke()
                }
            }
        }
    }

    /**
     * Runs on every bind, so the listeners, the onWeatherUpdated callback and the rotation task
     * are replaced with fresh ones each time.
     */
    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        super.bindItem(item, position, payloads)

        // 위치 설정 툴팁을 한 번만 보여주고 페이드아웃으로 숨김
        val showTooltip = {
            val context = itemContext
            if (!AppPrefs.getInstance(context).context.getPrefBoolean("shown_location_tooltip")) {
                if (itemView.container_set_location_tooltip.isVisible()) {
                    // The pref is written before the fade starts, so the once-only check fails for
                    // any later tap, even while the animation runs.
                    AppPrefs.getInstance(context).context.putPref("shown_location_tooltip", true)
                    val animator = ObjectAnimator.ofFloat(
                        itemView.container_set_location_tooltip,
                        View.ALPHA,
                        itemView.container_set_location_tooltip.alpha,
                        0.0f
                    )
                    animator.addListener(LocationTooltipHideListener(this))
                    animator.duration = 200L
                    animator.start()
                }
            }
        }

        // The analytics event is sent on every tap, but the access check runs only inside
        // MainActivity, with TooltipAnimationLauncher as the onReady callback.
        val myLocationClick = {
            val context = itemContext
            AnalyticsTracker.track(context, "MAIN_WEATHER_CELL_MY_LOCATION_CLICK")
            if (context is MainActivity) {
                requireLocationAccess(this, TooltipAnimationLauncher(this))
            }
        }

        itemContext.let { context ->
            if (context is MainActivity) {
                // Only this holder's callback is kept: it rebinds the item at its current adapter
                // position, and any exception from the notify call is discarded.
                context.onWeatherUpdated = {
                    try {
                        adapter.notifyItemChanged(adapterPosition)
                    } catch (error: Throwable) {}
                }

                // With no weather yet, the tooltip is hidden and a location-less load starts; the
                // tooltip listeners are attached only in the else branch.
                if (context.weatherInfo == null) {
                    itemView.container_set_location_tooltip.setVisible(false)
                    refreshWeather(null)
                } else {
                    context.refreshWeatherIfHourChanged()
                    // The tooltip shows only until it is dismissed once and only with more than
                    // one list entry; a null list counts as 0, so it stays hidden, as does a
                    // single-entry list.
                    itemView.container_set_location_tooltip.setVisible(
                        !AppPrefs.getInstance(context).context.getPrefBoolean("shown_location_tooltip") && (context.weatherInfo?.list?.size ?: 0) > 1
                    )
                    itemView.container_set_location_tooltip.setOnClickListener(ActionClickListener(this, myLocationClick))
                    itemView.container_set_location_tooltip.container_close_tooltip.setOnClickListener(ConfirmClickListener(showTooltip, 2))
                }

                updateWeatherContent()
            }
        }

        val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Negated values from ViewportUtils pull the item's left and right edges outward by those
        // amounts.
        layoutParams.leftMargin = -ViewportUtils.leftMargin(adapter)
        layoutParams.rightMargin = -ViewportUtils.rightMargin(adapter)

        itemView.setOnClickListener(WeatherClickListener(this, 0))
        itemView.tv_hourly.setOnClickListener(WeatherClickListener(this, 1))
        itemView.tv_weekly.setOnClickListener(WeatherClickListener(this, 2))
        itemView.tv_nationwide.setOnClickListener(WeatherClickListener(this, 3))
        itemView.container_location_gps.setOnClickListener(ActionClickListener(showTooltip, myLocationClick))
        itemView.v_help.setOnClickListener(WeatherClickListener(this, 4))

        // 로드 완료 이벤트가 5초 안에 다시 오면, 3.5초 이상 지났을 때 날씨 로테이션을 넘김
        var lastTimestamp = 0L
        // lastTimestamp lives in this closure, so each bind starts from 0. Example: the first call
        // at time T records T. A call 2000 ms later does nothing. One at T+4000 (under 5000, at
        // least 3500) advances the rotation if enabled and records T+4000. A call 6000 ms after
        // that only re-records the time.
        val runnable: () -> Unit = {
            val currentTime = System.currentTimeMillis()
            val timeDiff = Math.abs(currentTime - lastTimestamp)

            if (lastTimestamp == 0L || timeDiff >= 5000L) {
                lastTimestamp = System.currentTimeMillis()
            } else {
                if (lastTimestamp > 0L && Math.abs(currentTime - lastTimestamp) >= 3500L) {
                    val context = itemContext
                    if (context is MainActivity) {
                        if (context.weatherInfo?.isRotation == true) {
                            context.weatherInfo?.increaseRotationIndex()
                            updateWeatherContent()
                        }
                    }
                    // The time is recorded even when rotation is off, so the next advance again
                    // needs a gap of at least 3500 ms.
                    lastTimestamp = currentTime
                }
            }
        }

        val currentAdapter = adapter
        if (currentAdapter is BlockAdapter) {
            // Only a BlockAdapter receives the task; with any other adapter the rotation logic is
            // never installed.
            currentAdapter.weatherTask = runnable
        }
    }

    /**
     * Three states, checked in order: loading shows a wait message with content hidden; present
     * weather fills the location name and the bound views; otherwise an error message shows with
     * content hidden.
     */
    fun updateWeatherContent() {
        itemContext.let { context ->
            if (context is MainActivity) {
                if (context.weatherLoading) {
                    itemView.tv_location.text = "잠시만 기다려주세요"
                    itemView.container_content.setVisible(false)
                } else {
                    if (context.weatherInfo?.weather != null) {
                        itemView.tv_location.text = context.weatherInfo?.weather?.dnm
                        itemView.container_content.setVisible(true)
                        // executePendingBindings applies the weather values at once instead of on
                        // the next frame.
                        androidx.databinding.DataBindingUtil.bind<androidx.databinding.ViewDataBinding>(itemView)?.let { binding ->
                            binding.setVariable(6, context.weatherInfo?.weather)
                            binding.executePendingBindings()
                        }
                    } else {
                        itemView.tv_location.text = "날씨 정보를 불러올 수 없어요"
                        itemView.container_content.setVisible(false)
                    }
                }
            }
        }
    }

    /**
     * Does nothing, not even tracking, when weather is missing.
     */
    fun openWeatherDetail(type: String?) {
        itemContext.let { context ->
            if (context is MainActivity && context.weatherInfo?.weather != null) {
                // A null or unknown type falls back to the generic cell-click event, and the type
                // is still passed unchanged to the detail screen.
                val eventName = when (type) {
                    "hourly" -> "MAIN_WEATHER_CELL_HOURLY_CLICK"
                    "weekly" -> "MAIN_WEATHER_CELL_WEEKLY_CLICK"
                    "nationwide" -> "MAIN_WEATHER_CELL_ENTIRE_REGION_CLICK"
                    else -> "MAIN_WEATHER_CELL_CLICK"
                }
                AnalyticsTracker.track(context, eventName)
                WeatherDetailActivity.start(context, context.weatherInfo?.weather?.id, type)
            }
        }
    }

    fun refreshWeather(location: Location?) {
        itemContext.let { context ->
            if (context is MainActivity) {
                // The update callback is set aside during the load and restored in the completion
                // block, so it cannot fire while loading.
                val originalUpdatedCallback = context.onWeatherUpdated
                context.onWeatherUpdated = null

                context.loadWeather(location) {
                    context.onWeatherUpdated = originalUpdatedCallback

                    // With a given location the whole item is rebound through the adapter; the
                    // null case, used from bindItem, redraws only the weather views in place.
                    if (location != null) {
                        adapter.notifyItemChanged(adapterPosition)
                    } else {
                        updateWeatherContent()
                    }
                }
            }
        }
    }
}
