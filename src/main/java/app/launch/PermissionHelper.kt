/*
 * Asks for runtime permissions, optionally after a consent dialog, and reports the outcome to a
 * callback. If everything is granted, or the platform predates runtime permissions, the callback
 * gets true synchronously. Otherwise the request code and callback are kept in shared fields, and
 * the request goes either to the system or to the app's settings screen. On that path the context
 * must be an Activity.
 */
package app.launch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import app.dialog.TableDialog

/**
 * 런타임 권한 요청 헬퍼
 */
object PermissionHelper {

    var pendingCallback: ((Boolean) -> Unit)? = null
    var rationaleShown = false
    var requestCode = -1

    /**
     * 권한 요청 (동의 다이얼로그 포함)
     *
     * @param showDialog true면 요청 전에 동의/거절 다이얼로그 표시
     * @return true면 이미 모든 권한 보유 (콜백 즉시 호출됨)
     */
    fun requestPermissions(
        context: Context,
        title: String? = null,
        message: String? = null,
        permissions: Array<String>,
        requestCode: Int,
        showDialog: Boolean = true,
        unit: (Boolean) -> Unit
    ): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val hasPermission =
                permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

            if (!hasPermission) {
                PermissionHelper.requestCode = requestCode
                pendingCallback = unit

                // Evaluated only when the request actually runs, so the rationale and grant checks
                // reflect state after the dialog.
                val doRequest = {
                    val rationale = shouldShowRationale(context, permissions)
                    val includeGrantedPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        permissions.any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
                    // 다시 묻지 않음 상태로 거부된 권한 존재 여부
                    val includeDeniedPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        permissions.any {
                            !(context as Activity).shouldShowRequestPermissionRationale(it) &&
                                context.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED
                        }

                    if (includeDeniedPermissions && (includeGrantedPermissions || rationale)) {
                        openAppSettings(context)
                    } else {
                        rationaleShown = rationale
                        (context as Activity).requestPermissions(permissions, requestCode)
                    }
                }

                if (showDialog) {
                    val dialog = TableDialog(
                        context, title, message, positiveText = "동의", negativeText = "거절", cancelable = true
                    )
                    // Accepting runs the request and removes the outside-click handler, while
                    // tapping outside reports false to the callback.
                    dialog.onPositiveClick = {
                        doRequest()
                        dialog.onOutsideClick = null
                    }
                    dialog.onOutsideClick = { unit(false) }
                    dialog.show()
                } else {
                    doRequest()
                }
                // False tells the caller that the answer arrives later through the callback.
                return false
            }
        }
        unit(true)
        return true
    }

    /** 설정 화면으로 이동 */
    fun openAppSettings(context: Context, packageName: String = "kr.alreto.app") {
        val intent = Intent().apply {
            action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addCategory(Intent.CATEGORY_DEFAULT)
            data = Uri.parse("package:$packageName")
        }
        context.startActivity(intent)
    }

    /**
     * True when the system would show a rationale for any listed permission, and always false
     * before API 23.
     */
    fun shouldShowRationale(context: Context, permissions: Array<String>): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false
        return permissions.any { (context as Activity).shouldShowRequestPermissionRationale(it) }
    }
}
