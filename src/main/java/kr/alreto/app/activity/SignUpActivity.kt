/*
 * Runs a sign-up screen for a user arriving from Kakao login. It gets a Kakao profile, either from
 * the launching intent or through a coroutine. It then asks userViewModel.login whether the
 * account already exists, and only the error path shows the form list and the animated confirm
 * button. Profile photos come from the gallery or the camera into a crop view via
 * onActivityResult; storage permission requests loop back through onRequestPermissionsResult into
 * launchImagePicker. submitSignUp blocks repeat submits with isRegistering, writes profileBitmap
 * to a cache JPEG, calls one of two register endpoints, and lets the response choose between
 * finishing, a toast or a restriction dialog.
 */
package kr.alreto.app.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import animation.RecyclerFocusRunnable
import api.ApiServiceProvider
import api.ResponseHandler
import com.adjust.sdk.Adjust
import app.prefs.AppPrefs
import app.util.ViewUtils
import app.dialog.TableDialog
import app.util.dpToPx
import app.util.getPrefString
import app.util.getStatusBarHeight
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import app.launch.KakaoUserProfile
import kotlinx.coroutines.launch
import kr.alreto.app.R
import kr.alreto.app.item.User
import kr.alreto.app.response.UserRegisterResponse
import com.canhub.cropper.CropImageView
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import app.bottomsheet.CalendarSheet
import app.bottomsheet.MenuSheet
import signup.holder.SignUpHolderFactory
import app.analytics.AnalyticsTracker
import app.analytics.DeviceIdAdjustEvent
import app.callbacks.LoginBaseActivity
import app.callbacks.PlaceholderBuilder
import app.callbacks.SignUpClickListener
import app.callbacks.SignUpKakaoCoroutine
import app.binding.html.AppUtils
import app.util.showToast

/**
 * Click handling is delegated to SignUpClickListener instances built with this activity and an
 * integer index, so the listener reaches back into the public fields and methods below.
 */
class SignUpActivity : LoginBaseActivity() {
    // ===== 필드 =====
    @JvmField var invitationCode: String? = null
    /**
     * Filled only from register responses. isInvitationCodeShown treats null or any value other
     * than "N" (any case) as visible.
     */
    var invitationCodeVisibleYn: String? = null
    /**
     * Written by the camera branch of launchImagePicker before capture starts. onActivityResult
     * reads this field for the camera case rather than the result intent's data.
     */
    var imageUri: Uri? = null

    var kakaoId: String? = null
    /**
     * Filled from profile.profileImage in onKakaoProfileLoaded. Only its emptiness is used,
     * through hasKakaoEmail.
     */
    var kakaoEmail: String? = null
    /**
     * When non-null at submit time, submitSignUp writes it to a JPEG in cacheDir. That file may
     * then be uploaded.
     */
    @JvmField var profileBitmap: Bitmap? = null
    /**
     * Together with a successfully written photo file, this flag selects the image-upload endpoint
     * in submitSignUp.
     */
    @JvmField var hasKakaoEmail = false
    /**
     * The nickname comes from the Kakao profile. Any null nickname, birth or gender is sent as an
     * empty string.
     */
    @JvmField var user = User()
    /**
     * submitSignUp sets this with getAndSet so that a second submit while a request is in flight
     * returns at once. Every failure branch resets it. The success branch does not, because it
     * finishes the activity.
     */
    var isRegistering = AtomicBoolean(false)

    // ===== 라이프사이클 =====
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        // 캐시된 초대 코드 로드
        invitationCode = AppPrefs.getInstance(this).context.getPrefString("cached_invitation_code")

        // 상태바 높이만큼 헤더와 리스트 위치 보정
        if (ViewUtils.isTablet(this)) {
            val statusBarHeight = getStatusBarHeight(this)

            val headerLayout = findViewById<RelativeLayout>(R.id.container_header)
            ViewUtils.setTopMargin(headerLayout, statusBarHeight)

            val recyclerView = findViewById<AdvancedRecyclerView>(R.id.recycler_view)
            // originalTop is captured once, so setTopPadding and setPadding both work from the
            // same base. For example, 16px padding with a 24px status bar ends at 40px, not 64px.
            val originalTop = recyclerView.paddingTop
            ViewUtils.setTopPadding(recyclerView, originalTop + statusBarHeight)

            recyclerView.setPadding(
                recyclerView.paddingLeft,
                originalTop + statusBarHeight,
                recyclerView.paddingRight,
                recyclerView.paddingBottom
            )
        }

        // 시트 (달력/메뉴)
        CalendarSheet.show(this)
        // Both sheets are shown here, and onBackPressed later checks each one's isHidden state
        // before dismissing it.
        MenuSheet.show(this)

        // 기본 UI 초기화

        // 뒤로가기 버튼 (SignUpClickListener 하나로 처리)
        findViewById<RelativeLayout>(R.id.container_back)
            .setOnClickListener(SignUpClickListener(this, 0))

        // 확인 버튼 - 초기에는 숨김
        findViewById<RelativeLayout>(R.id.container_confirm).apply {
            // Stays hidden until the error path of onKakaoProfileLoaded fades it in, so it cannot
            // be tapped before the form exists.
            visibility = View.GONE
            // Each control gets a distinct index: 0 for back, 1 for confirm, 2 for crop confirm
            // and 3 for crop back.
            setOnClickListener(SignUpClickListener(this@SignUpActivity, 1))
        }

        // 리스트뷰는 일단 INVISIBLE 상태로 둔다
        findViewById<AdvancedRecyclerView>(R.id.recycler_view).visibility = View.INVISIBLE

        // 이미지 크롭 레이아웃 초기화
        findViewById<RelativeLayout>(R.id.container_cropper).apply {
            visibility = View.GONE
        }
        // 크롭 버튼 클릭 리스너
        findViewById<RelativeLayout>(R.id.container_cropper_confirm)
            .setOnClickListener(SignUpClickListener(this, 2))
        findViewById<RelativeLayout>(R.id.container_cropper_back)
            .setOnClickListener(SignUpClickListener(this, 3))

        // 1) Intent로 넘어온 KakaoUserProfile 시도
        val profile = try {
            // The as? cast yields null for a missing or differently typed extra, and the catch
            // turns any exception into null. All of these cases fall through to the coroutine
            // path.
            intent.getSerializableExtra("kakaoUserProfile") as? KakaoUserProfile
        } catch (e: Exception) {
            null
        }

        if (profile != null) {
            // 1-A) Intent로 전달받은 값이 있으면, 바로 프로필로 초기화
            onKakaoProfileLoaded(profile)
        } else {
            // 2) Intent로 넘어온 값이 없으면 코루틴으로 처리
            lifecycleScope.launch(block = SignUpKakaoCoroutine(this))
        }
    }

    // ===== 다른 Activity 결과 수신 =====
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes end the same way: the picked image loads into the crop view and the
        // cropper is shown. setSystemUiVisible gets false here, and onBackPressed passes true when
        // closing the cropper.
        when (requestCode) {
            KL_OPTION_SELECT_ALBUM -> {
                // A cancelled pick or a null result intent leaves the cropper hidden and changes
                // nothing.
                if (resultCode == RESULT_OK && data != null) {
                    findViewById<CropImageView>(R.id.iv_crop)
                        .setImageUriAsync(data.data)
                    findViewById<RelativeLayout>(R.id.container_cropper).visibility = View.VISIBLE
                    ViewUtils.setSystemUiVisible(window, false)
                }
            }
            KL_OPTION_SELECT_PICTURE -> {
                // The camera writes to the imageUri set in launchImagePicker. If that field is
                // null, the result is ignored.
                if (resultCode == RESULT_OK && imageUri != null) {
                    findViewById<CropImageView>(R.id.iv_crop)
                        .setImageUriAsync(imageUri)
                    findViewById<RelativeLayout>(R.id.container_cropper).visibility = View.VISIBLE
                    ViewUtils.setSystemUiVisible(window, false)
                }
            }
        }
    }

    // ===== 권한 요청 결과 처리 =====
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes are ignored. The loop returns on the first denied entry. An empty
        // grantResults array passes the loop and launches the picker.
        if (requestCode == KL_OPTION_SELECT_ALBUM || requestCode == KL_OPTION_SELECT_PICTURE) {
            for (r in grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    return
                }
            }
            // false skips the permission check, so granting does not trigger another request.
            launchImagePicker(requestCode, false)
        }
    }

    // ===== Activity 생명주기 =====

    override fun onBackPressed() {
        // Back presses unwind in a fixed order: cropper first, then the calendar sheet, then the
        // menu sheet. Only after those does the default behavior leave the screen.
        if (findViewById<RelativeLayout>(R.id.container_cropper).visibility == View.VISIBLE) {
            findViewById<RelativeLayout>(R.id.container_cropper).visibility = View.GONE
            ViewUtils.setSystemUiVisible(window, true)
        } else {
            when {
                !CalendarSheet.isHidden(this) -> {
                    CalendarSheet.dismiss2(this)
                }
                !MenuSheet.isHidden(this) -> {
                    MenuSheet.dismiss2(this)
                }
                else -> {
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * Any sign-up error is passed to the base handling first, and then the screen closes.
     */
    override fun onSignUpError(throwable: Throwable) {
        super.onSignUpError(throwable)
        finish()
    }

    // ===== 프로필 로드 완료 콜백 =====
    override fun onKakaoProfileLoaded(profile: KakaoUserProfile) {
        kakaoId = profile.id
        user.nickname = profile.nickname
        kakaoEmail = profile.profileImage
        // kakaoEmail : 공백이 아니고 null 이 아니면 true
        hasKakaoEmail = !kakaoEmail.isNullOrEmpty()

        // 2) 이미 로그인된 계정인지 체크
        userViewModel.login(
            context = this,
            errorToast = false,
            kakaoId = kakaoId,
            subscribe = {
                // 이미 가입된 계정 → SignUp 화면 실행 금지
                if (it != null) {
                    setResult(RESULT_OK)
                    finish()
                }
            },
            error = { isShowFailedMessage ->
                AnalyticsTracker.track(this, "MEMBER_INFO_OPEN")
                // 이미 가입된 계정이 아니기 때문에, 회원가입 화면을 연다
                // recyclerView 준비
                findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager =
                    ScrollNormalizeLinearLayoutManager(this, 1, false)
                findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter = SignUpHolderFactory()

                findViewById<AdvancedRecyclerView>(R.id.recycler_view).let { ctx ->
                    val offset: Float = ctx.context.dpToPx(20f)
                    // The focus runnable is posted only while the list is not visible. onCreate
                    // sets it INVISIBLE, so the first load always posts it.
                    if (ctx.visibility != View.VISIBLE) {
                        ctx.post(
                            RecyclerFocusRunnable(
                                ctx, true, offset, 100L, 50L, 500L
                            )
                        )
                    }
                }

                findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.update(
                    block = PlaceholderBuilder
                )

                // container_confirm은 처음에 gone 상태 (에니메이션을 위해 alpha: 0f 처리)
                findViewById<RelativeLayout>(R.id.container_confirm).apply {
                    // The button starts transparent and 20dp lower, then animates to full opacity
                    // at its resting position over 500ms with deceleration.
                    alpha = 0f
                    translationY = this@SignUpActivity.dpToPx(20f)
                    visibility = View.VISIBLE
                    animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(500)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                }
            }
        )
    }

    // ===== 이미지 피커 실행 =====
    fun launchImagePicker(requestCode: Int, checkPermission: Boolean) {
        // With checkPermission true on API 23+, both storage permissions are requested if either
        // is missing. The same requestCode is reused so onRequestPermissionsResult can relaunch
        // the right picker. Below API 23, or when both are already granted, the method recurses
        // with false.
        if (checkPermission) {
            if (Build.VERSION.SDK_INT >= 23) {
                val perm1 = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                val perm2 = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                if (perm1 != PackageManager.PERMISSION_GRANTED ||
                    perm2 != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ),
                        requestCode
                    )
                } else {
                    launchImagePicker(requestCode, false)
                }
            } else {
                launchImagePicker(requestCode, false)
            }
        } else {
            // A requestCode other than the two companion constants does nothing.
            when (requestCode) {
                KL_OPTION_SELECT_ALBUM -> {
                    val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                        type = "image/*"
                    }
                    startActivityForResult(
                        Intent.createChooser(intent, "프로필 사진"),
                        KL_OPTION_SELECT_ALBUM
                    )
                }
                KL_OPTION_SELECT_PICTURE -> {
                    // getExternalFilesDir can return null. File.createTempFile then uses the
                    // default temporary directory.
                    val picturesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    picturesDir?.also { dir ->
                        if (!dir.exists()) dir.mkdir()
                    }
                    // createTempFile adds its own unique characters between the millisecond prefix
                    // and the .jpg suffix.
                    val tempFile = File.createTempFile(
                        "IMG_${System.currentTimeMillis()}",
                        ".jpg",
                        picturesDir
                    )
                    // The authority string must match the FileProvider declared for the app, or
                    // getUriForFile throws.
                    imageUri = FileProvider.getUriForFile(
                        this,
                        "kr.alreto.app.provider",
                        tempFile
                    )
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                        putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                    }
                    startActivityForResult(
                        Intent.createChooser(intent, "프로필 사진"),
                        KL_OPTION_SELECT_PICTURE
                    )
                }
            }
        }
    }

    // ===== 초대 코드 표시 여부 반환 =====
    fun isInvitationCodeShown(): Boolean {
        // For example, "n" becomes "N" and gives false, while null or "Y" gives true.
        return invitationCodeVisibleYn?.uppercase(Locale.getDefault()) != "N"
    }

    // ===== 회원가입 제출 =====
    fun submitSignUp() {
        // getAndSet returns the previous value, so only a caller that finds false goes on.
        if (isRegistering.getAndSet(true)) {
            return
        }
        // && binds tighter than ||. The first branch therefore runs on any error, or when the
        // response is null or unsuccessful and has no message. For example, a null response with
        // no error shows the generic network toast.
        val callback = ResponseHandler<UserRegisterResponse> { resp, error ->
            if (error != null
                || (resp?.let { !it.isSuccessful } ?: true)
                    && resp?.message.isNullOrEmpty()
            ) {
                showToast(R.string.default_network_error)
                invitationCodeVisibleYn = resp?.invitationCodeVisibleYn
                SignUpInviteCodeUpdateAction(this@SignUpActivity).invoke()
                isRegistering.getAndSet(false)
                return@ResponseHandler
            }
            // Success also needs a non-empty userId. A successful response without one falls to
            // the last else, which only re-enables submission.
            if ((resp != null && resp.isSuccessful) &&
                !resp.userId.isNullOrEmpty()
            ) {
                // The new user id and the full response are stored on the AppUtils singleton
                // before the screen closes with RESULT_OK.
                AppUtils.getSingleton(this@SignUpActivity).userId = resp.userId
                AppUtils.getSingleton(this@SignUpActivity)
                    .userRegisterResponse = resp
                AnalyticsTracker.track(this, "MEMBER_TERM_COMPLETE")
                Adjust.trackEvent(DeviceIdAdjustEvent(this@SignUpActivity, "ADJUST_EVENT_TOKEN"))
                setResult(RESULT_OK)
                finish()
                Unit
            } else if ((resp != null && !resp.isSuccessful) &&
                !resp.message.isNullOrEmpty()
            ) {
                // The server's visibility flag is applied before the invite-code UI update runs,
                // so the update sees the new value.
                invitationCodeVisibleYn = resp.invitationCodeVisibleYn
                SignUpInviteCodeUpdateAction(this@SignUpActivity).invoke()
                // With restrictRegisterPopup set, a dialog replaces the toast. Its positive action
                // runs SignUpDismissAction, and its outside click runs SignUpInquiryAction.
                if (resp.restrictRegisterPopup) {
                    val tableDialog = TableDialog(
                        this@SignUpActivity,
                        "회원 가입 제한 안내",
                        "반복적인 회원가입, 탈퇴 등 비정상적인 서비스 이용이 감지되어 신규 회원가입이 제한되었습니다",
                        positiveText = "확인",
                        negativeText = "문의하기"
                    )
                    tableDialog.onPositiveClick =
                        SignUpDismissAction(tableDialog, this@SignUpActivity)
                    tableDialog.onOutsideClick = SignUpInquiryAction(this@SignUpActivity)
                    tableDialog.show()
                } else {
                    showToast(resp.message)
                }
                isRegistering.getAndSet(false)
                Unit
            } else {
                isRegistering.getAndSet(false)
                Unit
            }
        }
        // Any failure while creating or writing the file gives null. The request then goes through
        // registerUser with noImageYn "Y". The bitmap is compressed as JPEG at quality 100.
        val photoFile: File? =
            if (profileBitmap != null) {
                try {
                    File(
                        cacheDir,
                        "${System.currentTimeMillis()}.jpg"
                    ).also {
                        it.createNewFile()

                        val bos = ByteArrayOutputStream()
                        profileBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                        FileOutputStream(it).use { fos ->
                            fos.write(bos.toByteArray())
                            fos.flush()
                        }
                    }
                } catch (t: Throwable) {
                    null
                }
            } else {
                null
            }

        // invitationCode 계산
        val code = if (isInvitationCodeShown()) invitationCode else null

        // The image endpoint needs both conditions. For example, a cropped photo with an empty
        // kakaoEmail still takes the no-image branch.
        val call = if (hasKakaoEmail && photoFile != null) {
            // 프로필 이미지 + 카카오 프로필 이미지 사용 가능
            val imageFileName: String = photoFile.name
            // These calls use the okhttp3 3.x form of MediaType.parse and
            // RequestBody.create(MediaType, File).
            val contentType = MediaType.parse("image/*")
            val part = MultipartBody.Part.createFormData(
                "thumbnailImageFile",
                imageFileName,
                RequestBody.create(contentType, photoFile)
            )
            ApiServiceProvider.getApiService(this).registerUserWithImage(
                snsType = "kakao",
                snsId = kakaoId,
                invitationCode = code.orEmpty(),
                nickname = user.nickname.orEmpty(),
                image = part,
                birth = user.birth.orEmpty(),
                gender = user.gender.orEmpty()
            )
        } else {
            // kakaoEmail 이 없거나, photoFile 없으면 fallback
            ApiServiceProvider.getApiService(this).registerUser(
                snsType = "kakao",
                snsId = kakaoId,
                invitationCode = code.orEmpty(),
                nickname = user.nickname.orEmpty(),
                birth = user.birth.orEmpty(),
                gender = user.gender.orEmpty(),
                noImageYn = "Y"
            )
        }
        // The request runs asynchronously. isRegistering stays true until the callback resets it
        // or finishes the activity.
        call.enqueue(callback)
    }

    companion object {
        // 이미지 선택 요청 코드 (앨범 / 카메라)
        const val KL_OPTION_SELECT_ALBUM = 2000
        /**
         * These two codes serve both as activity request codes and as permission request codes.
         */
        const val KL_OPTION_SELECT_PICTURE = 2001
    }
}
