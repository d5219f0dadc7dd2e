package kr.alreto.app.activity

import android.Manifest
import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiServiceProvider
import api.ResponseHandler
import app.callbacks.BaseActivity
import app.callbacks.CallbackDispatcher
import app.callbacks.LocationRequestAction2
import app.callbacks.WeatherDetailClickListener
import app.callbacks.WeatherDetailResponseHandler
import app.callbacks.WeatherTextScaler
import app.launch.PermissionHelper
import app.util.ViewUtils
import app.util.getStatusBarHeight
import app.weather.detail.WeatherDetailAdapter
import kotlin.jvm.internal.Ref
import kr.alreto.app.R
import kr.alreto.app.item.Weather
import kr.alreto.app.response.WeatherNationResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager

/**
 * Weather of one region: the location header, hourly, weekly and nationwide rows and weather
 * news. "id" picks the region and "type" the section it scrolls to once loaded.
 */
class WeatherDetailActivity : BaseActivity() {

    companion object {
        /** timeStamp is the section to open at ("hourly", "weekly", "nationwide"), or null. */
        @JvmStatic
        fun start(context: Context, id: String?, timeStamp: String?) {
            context.startActivity(Intent(context, WeatherDetailActivity::class.java)
                .putExtra("id", id)
                .putExtra("type", timeStamp))
        }
    }

    var weather: Weather? = null

    /** Nationwide maps, kept per category once loaded by the nationwide row. */
    var weatherNation: WeatherNationResponse? = null
    var finedustNation: WeatherNationResponse? = null

    /** Run after the location settings resolution (request code 12000) returns RESULT_OK. */
    @JvmField
    var pendingActivityResultAction: (() -> Unit)? = null

    /** The spinner of the my-location button. */
    val gpsAnimator = Ref.ObjectRef<Animator?>()

    private val regionId = Ref.ObjectRef<String?>()

    /** Section to scroll to; used by the first load only. */
    private var tabType: String? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weather_detail)

        regionId.element = intent.getStringExtra("id")
        tabType = intent.getStringExtra("type")

        if (ViewUtils.isTranslucentStatusBar(this)) {
            ViewUtils.setTopMargin(findViewById<RelativeLayout>(R.id.container_header), getStatusBarHeight(this))
        }

        findViewById<View>(R.id.container_back).setOnClickListener(WeatherDetailClickListener(this, 0))
        findViewById<View>(R.id.container_gps).setOnClickListener(WeatherDetailClickListener(this, 1))
        findViewById<RelativeLayout>(R.id.container_dnm).visibility = View.GONE

        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(CallbackDispatcher(this))

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).run {
            // Hidden until the first response fades the rows in.
            visibility = View.INVISIBLE
            setLayoutManager(ScrollNormalizeLinearLayoutManager(this@WeatherDetailActivity, RecyclerView.VERTICAL, false))
            setAdapter(WeatherDetailAdapter())
            setScrollUnit(WeatherTextScaler(this@WeatherDetailActivity))
        }

        loadWeather()
    }

    /**
     * Loads the region in regionId, or the place at latitude/longitude when both are given.
     */
    fun loadWeather(latitude: String? = null, longitude: String? = null) {
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true
        val type = tabType
        tabType = null
        val id = if (latitude.isNullOrEmpty() || longitude.isNullOrEmpty()) regionId.element else null
        ApiServiceProvider.getApiService(this).getWeatherDetail(id, latitude, longitude)
            .enqueue(ResponseHandler(WeatherDetailResponseHandler(this, regionId, type)))
    }

    fun refreshWeather(callback: () -> Unit) {
        loadWeather()
        callback()
    }

    /**
     * Location permission, then the settings check, then one fix; the callback gets (null, true)
     * when the lookup starts and (location or null, false) when it ends.
     */
    fun requestLocation(callback: (Location?, Boolean) -> Unit) {
        PermissionHelper.requestPermissions(
            this,
            "이용을 위해 아래의 권한에 동의 해주세요",
            "· 위치",
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            2000,
            false,
            LocationRequestAction2(this, callback)
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PermissionHelper.requestCode) {
            val callback = PermissionHelper.pendingCallback
            PermissionHelper.pendingCallback = null
            callback?.invoke(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 12000) {
            pendingActivityResultAction?.takeIf { resultCode == Activity.RESULT_OK }?.invoke()
            pendingActivityResultAction = null
        }
    }
}
