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
import android.widget.RelativeLayout
import androidx.core.content.FileProvider
import app.binding.html.AppUtils
import app.bottomsheet.MenuSheet
import app.callbacks.LoginBaseActivity
import app.callbacks.ProfileClickListener
import app.util.ViewUtils
import com.canhub.cropper.CropImageView
import com.google.gson.Gson
import kr.alreto.app.R
import kr.alreto.app.item.User
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import profile.holder.ProfileHolderFactory
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Edits the signed-in user's photo and nickname (birthday and gender are shown only). Saving goes
 * through ProfileClickListener; the edits are made on a copy of the user, so leaving without
 * saving changes nothing.
 */
class ProfileActivity : LoginBaseActivity() {
    @JvmField
    var user: User? = null

    /** False once the user picks the default image; the save then asks the server to drop the photo. */
    @JvmField
    var useCustomImage = false

    /** The cropped photo to upload, or null to keep the one on the server. */
    @JvmField
    var selectedBitmap: Bitmap? = null

    /** Set while a save is on its way, so a second tap does not send it again. */
    @JvmField
    val isBusy = AtomicBoolean(false)

    private var imageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        // Without a signed-in user there is nothing to edit.
        val current = AppUtils.getSingleton(this).user ?: run {
            finish()
            return
        }
        user = Gson().fromJson(Gson().toJson(current), User::class.java)
        useCustomImage = !current.useDefaultImage

        MenuSheet.show(this)

        findViewById<RelativeLayout>(R.id.container_back).setOnClickListener(ProfileClickListener(this, 0))
        findViewById<RelativeLayout>(R.id.container_confirm).setOnClickListener(ProfileClickListener(this, 1))
        findViewById<RelativeLayout>(R.id.container_cropper_confirm).setOnClickListener(ProfileClickListener(this, 2))
        findViewById<RelativeLayout>(R.id.container_cropper_back).setOnClickListener(ProfileClickListener(this, 3))

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).apply {
            layoutManager = ScrollNormalizeLinearLayoutManager(this@ProfileActivity, 1, false)
            adapter = ProfileHolderFactory().update {
                it.insertItem(viewType = 1000)
                it.insertItem(viewType = 2000)
                it.insertItem(viewType = 3000)
                it.insertItem(viewType = 4000)
                it.insertItem(viewType = 5000)
            }
        }
    }

    /** Album (2000) or camera (2001); the request code doubles as the permission request code. */
    fun startImageSelection(requestCode: Int, checkPermission: Boolean) {
        if (checkPermission && Build.VERSION.SDK_INT >= 23) {
            val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            if (permissions.any { checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }) {
                requestPermissions(permissions, requestCode)
                return
            }
        }
        when (requestCode) {
            2000 -> startActivityForResult(
                Intent.createChooser(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), "프로필 사진"), 2000)
            2001 -> {
                val picturesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.also { if (!it.exists()) it.mkdir() }
                val tempFile = File.createTempFile("IMG_${System.currentTimeMillis()}", ".jpg", picturesDir)
                imageUri = FileProvider.getUriForFile(this, "kr.alreto.app.provider", tempFile)
                startActivityForResult(
                    Intent.createChooser(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, imageUri), "프로필 사진"), 2001)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denied permission leaves the picker closed.
        if ((requestCode == 2000 || requestCode == 2001) && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            startImageSelection(requestCode, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        val uri = when (requestCode) {
            2000 -> data?.data
            2001 -> imageUri
            else -> null
        } ?: return
        // The picked image opens in the cropper; its confirm button stores the crop.
        findViewById<CropImageView>(R.id.iv_crop).setImageUriAsync(uri)
        findViewById<RelativeLayout>(R.id.container_cropper).visibility = View.VISIBLE
        ViewUtils.setSystemUiVisible(window, false)
    }

    override fun onBackPressed() {
        when {
            findViewById<RelativeLayout>(R.id.container_cropper).visibility == View.VISIBLE -> {
                findViewById<RelativeLayout>(R.id.container_cropper).visibility = View.GONE
                ViewUtils.setSystemUiVisible(window, true)
            }
            !MenuSheet.isHidden(this) -> MenuSheet.dismiss2(this)
            else -> super.onBackPressed()
        }
    }
}
