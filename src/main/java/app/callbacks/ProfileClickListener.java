/*
 * Handles taps on a profile editing screen; the int given at construction chooses the action. Case
 * 0 closes, 1 saves the profile, 2 confirms an image crop, and any other value cancels the crop.
 * Confirming stores a 300 by 300 square bitmap in the activity's selectedBitmap and sets
 * useCustomImage. The save path later reads both to choose between a plain nickname update and a
 * multipart upload. Saving claims the activity's isBusy flag, and all three requests report to one
 * ResponseHandler wrapping ProfileLoadCallback.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import kr.alreto.app.R;
import kr.alreto.app.activity.ProfileActivity;
import kr.alreto.app.item.User;
import com.canhub.cropper.CropImageView;
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView;

import app.binding.html.AppUtils;
import api.ApiServiceProvider;
import api.ApiService;
import api.ResponseHandler;
import app.launch.BitmapUtils;
import app.util.ViewUtils;

public final class ProfileClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final ProfileActivity activity;

    public ProfileClickListener(ProfileActivity profileActivity, int classId) {
        this.$r8$classId = classId;
        this.activity = profileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0: {
                ProfileActivity activity = this.activity;
                activity.finish();
                return;
            }
            case 1: {
                ProfileActivity activity = this.activity;
                User user = activity.user;
                // activity.user is read with no null check, so it must be set before a save tap.
                String nickname = user.getNickname();
                File file = null;
                String trimmed;
                if (nickname == null) {
                    trimmed = null;
                } else {
                    trimmed = kotlin.text.StringsKt.trim(nickname).toString();
                }
                // A null nickname, or one that trims to nothing, shows a toast. The trim is only
                // used for this check: " ab " passes and is sent untrimmed.
                if (trimmed == null || trimmed.length() == 0) {
                    AppUtils.showToastWithDefaults(activity, "닉네임을 입력해주세요", 0, 2);
                } else if (!activity.isBusy.getAndSet(true)) {
                    ResponseHandler responseHandler = new ResponseHandler<>(new ProfileLoadCallback(activity));
                    if (!activity.useCustomImage) {
                        ApiService apiService = ApiServiceProvider.INSTANCE.getApiService(activity);
                        User user2 = activity.user;
                        // Without a custom image the flag argument is "Y"; both image paths below
                        // send "N".
                        apiService.changeProfile(user2.getNickname(), "Y").enqueue(responseHandler);
                    } else {
                        if (activity.selectedBitmap != null) {
                            // Write the cropped image to a cache file for upload
                            try {
                                // The file is named with the current time in milliseconds plus
                                // .jpg, inside the app's cache directory.
                                File imageFile = new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
                                imageFile.createNewFile();
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                Bitmap bitmap = activity.selectedBitmap;
                                // The bitmap is compressed as JPEG at quality 100 into memory,
                                // then written in one call; try-with-resources closes the file
                                // stream.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                                try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                                    fileOutputStream.write(byteArrayOutputStream.toByteArray());
                                    fileOutputStream.flush();
                                }
                                // file is assigned only after the write succeeds. Any Throwable
                                // above leaves it null, which falls back to a nickname-only update
                                // with "N".
                                file = imageFile;
                            } catch (Throwable ignored) {
                            }
                        }
                        if (file != null) {
                            String name = file.getName();
                            okhttp3.MediaType mediaType = okhttp3.MediaType.get("image/*");
                            okhttp3.MultipartBody.Part part = okhttp3.MultipartBody.Part.createFormData("thumbnailImageFile", name, okhttp3.RequestBody.create(mediaType, file));
                            User user2 = activity.user;
                            String nickname2 = user2.getNickname();
                            ApiServiceProvider.INSTANCE.getApiService(activity).changeProfileWithImage(nickname2, part, "N").enqueue(responseHandler);
                        } else {
                            ApiService apiService = ApiServiceProvider.INSTANCE.getApiService(activity);
                            User user3 = activity.user;
                            apiService.changeProfile(user3.getNickname(), "N").enqueue(responseHandler);
                        }
                    }
                }
                return;
            }
            case 2: {
                ProfileActivity activity = this.activity;
                // useCustomImage is set before cropping, and the cropped image is then cut to a
                // 300 by 300 square.
                activity.useCustomImage = true;
                BitmapUtils bitmapUtils = BitmapUtils.INSTANCE;
                CropImageView iv_crop = (CropImageView) activity.findViewById(R.id.iv_crop);
                activity.selectedBitmap = bitmapUtils.cropSquare(iv_crop.getCroppedImage(), 300, 300);
                RecyclerView.Adapter adapter = ((AdvancedRecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
                if (adapter != null) {
                    // Rebinds every list item after selectedBitmap changes; a null adapter just
                    // skips this.
                    adapter.notifyDataSetChanged();
                }
                ((RelativeLayout) activity.findViewById(R.id.container_cropper)).setVisibility(8);
                // Confirm and cancel both hide the cropper with GONE and call setSystemUiVisible
                // with true.
                Window window = activity.getWindow();
                ViewUtils.setSystemUiVisible(window, true);
                return;
            }
            default: {
                // Cancel only hides the cropper and restores system UI; useCustomImage and
                // selectedBitmap keep whatever values they held before.
                ProfileActivity activity = this.activity;
                ((RelativeLayout) activity.findViewById(R.id.container_cropper)).setVisibility(8);
                Window window = activity.getWindow();
                ViewUtils.setSystemUiVisible(window, true);
                return;
            }
        }
    }
}
