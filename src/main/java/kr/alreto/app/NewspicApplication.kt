/*
 * Boots the app process by wiring the third-party SDKs once per process and exposing the
 * Application object through a static handle. onCreate first stores the instance and, on Android P
 * and newer, gives any non-main process its own WebView data directory. It then starts Audience
 * Network, fills the shared KakaoSdkConfig from the string resource key, and creates Adjust with a
 * production config. Finally, it registers lifecycle callbacks that forward each activity resume
 * and pause to Adjust, so session tracking follows which screen is in the foreground.
 */
package kr.alreto.app

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.webkit.WebView
import app.binding.html.CacheFileNames
import base.BaseApplication
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.facebook.ads.AudienceNetworkAds
import com.kakao.sdk.common.model.ApplicationContextInfo
import com.kakao.sdk.common.model.ApprovalType
import com.kakao.sdk.common.model.ServerHosts
import kakao.KakaoSdkConfig

class NewspicApplication : BaseApplication() {

    companion object {
        /**
         * Assigned at the start of onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: NewspicApplication
    }

    var ready: Boolean = false

    override fun attachBaseContext(base: Context?) {
        try {
            // Any Throwable from the superclass is caught and dropped, so startup carries on
            // either way.
            super.attachBaseContext(base)
        } catch (t: Throwable) {
            // nothing to do
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        // setDataDirectorySuffix exists only from API 28, and it must run before any WebView is
        // used in the process, so it comes first in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val am = this.getSystemService(ACTIVITY_SERVICE) as ActivityManager
                // Finds this process's own entry by pid; if none matches, no suffix is set.
                val processInfo = am.runningAppProcesses.firstOrNull {
                    it.pid == Process.myPid()
                }
                if (processInfo != null) {
                    // The main process keeps the default directory, while another process, e.g.
                    // "kr.alreto.app:remote", gets a suffix so the two do not share WebView data.
                    if ("kr.alreto.app" != processInfo.processName) WebView.setDataDirectorySuffix(processInfo.processName)
                }
            } catch (e: Throwable) {
                // nothing to do
            }
        }

        AudienceNetworkAds.initialize(this)

        val appKey = getString(R.string.kakao_app_key)
        // Passed with appKey into ApplicationContextInfo below.
        val key = CacheFileNames.combine("kakao", appKey)
        val hosts = ServerHosts()
        val approvalType = ApprovalType()
        KakaoSdkConfig.serverHosts = hosts
        KakaoSdkConfig.debugMode = false
        KakaoSdkConfig.approvalType = approvalType
        val context = ApplicationContextInfo(this, appKey, key, KakaoSdkConfig.KakaoAppType.KOTLIN)
        // The other KakaoSdkConfig fields are set first, and the context info is assigned last.
        KakaoSdkConfig.applicationContextInfo = context

        val environment = "production"
        val adjustConfig = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", environment, true)

        // Change the log level.
        adjustConfig.setLogLevel(LogLevel.SUPRESS)
        // Adjust must be created here, before the lifecycle callbacks below start calling onResume
        // and onPause.
        Adjust.onCreate(adjustConfig)

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // nothing to do
            }

            override fun onActivityStarted(activity: Activity) {
                // nothing to do
            }

            override fun onActivityResumed(activity: Activity) {
                Adjust.onResume()
            }

            override fun onActivityPaused(activity: Activity) {
                Adjust.onPause()
            }

            override fun onActivityStopped(activity: Activity) {
                // nothing to do
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                // nothing to do
            }

            override fun onActivityDestroyed(activity: Activity) {
                // nothing to do
            }
        })
    }

}
