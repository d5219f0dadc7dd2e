/*
 * Handles four sign-up screen clicks by type code: 0 closes, 1 validates and submits, 2 applies
 * the image crop, and any other value dismisses the cropper. Submission checks nickname, birth and
 * gender in that order, trims each one, and shows a toast and stops at the first blank field. With
 * a non-empty invitation code that is shown on screen, it first validates the code through the API
 * and hands the response to SignUpResultHandler. Otherwise it submits directly.
 */
package app.callbacks;

import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiServiceProvider;
import api.ResponseHandler;
import app.binding.html.AppUtils;
import app.launch.BitmapUtils;
import kotlin.text.StringsKt;
import app.util.ViewUtils;

import kr.alreto.app.R;
import kr.alreto.app.activity.SignUpActivity;
import com.canhub.cropper.CropImageView;
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView;

public final class SignUpClickListener implements View.OnClickListener {

    public final int type;

    public final SignUpActivity activity;

    public SignUpClickListener(SignUpActivity signUpActivity, int i) {
        this.type = i;
        this.activity = signUpActivity;
    }

    @Override
    public final void onClick(View p0) {
        int i = this.type;
        SignUpActivity this$0 = this.activity;
        switch (i) {
            case 0:
                this$0.finish();
                return;
            case 1:
                String nickname1 = this$0.user.getNickname();
                // Because of the trim, a nickname made only of spaces, such as "  ", counts as
                // empty.
                String nickname2 = nickname1 == null ? null : StringsKt.trim(nickname1).toString();
                if (nickname2 == null || nickname2.length() == 0) {
                    AppUtils.showToastWithDefaults(this$0, "닉네임을 입력해주세요", 0, 2);
                    return;
                }
                String birth = this$0.user.getBirth();
                String birth2 = birth == null ? null : StringsKt.trim(birth).toString();
                if (birth2 == null || birth2.length() == 0) {
                    AppUtils.showToastWithDefaults(this$0, "생년월일을 입력해주세요", 0, 2);
                    return;
                }
                String gender1 = this$0.user.getGender();
                String gender2 = gender1 == null ? null : StringsKt.trim(gender1).toString();
                if (gender2 == null || gender2.length() == 0) {
                    AppUtils.showToastWithDefaults(this$0, "성별을 선택해주세요", 0, 2);
                    return;
                }
                String str = this$0.invitationCode;
                // A stored code is skipped when isInvitationCodeShown is false.
                if (str != null && str.length() != 0 && this$0.isInvitationCodeShown()) {
                    ApiServiceProvider.INSTANCE.getApiService(this$0).validateInvitation(this$0.invitationCode).enqueue(new ResponseHandler<>(new SignUpResultHandler(this$0)));
                    // Returns here without calling submitSignUp, so any further step depends on
                    // the validation response handler.
                    return;
                }
                this$0.submitSignUp();
                return;
            case 2:
                this$0.hasKakaoEmail = true;
                // The cropped image is cut to a 300 by 300 square, stored as the profile bitmap,
                // and then the whole adapter is refreshed.
                this$0.profileBitmap = BitmapUtils.INSTANCE.cropSquare(((CropImageView)this$0.findViewById(R.id.iv_crop)).getCroppedImage(), 300, 300);
                RecyclerView.Adapter adapter = ((AdvancedRecyclerView)this$0.findViewById(R.id.recycler_view)).getAdapter();
                // getAdapter can return null, and in that case the refresh is skipped.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                ((RelativeLayout)this$0.findViewById(R.id.container_cropper)).setVisibility(8);
                // Both crop branches hide the cropper with visibility 8, which is View.GONE, and
                // show the system UI again.
                Window window1 = this$0.getWindow();
                ViewUtils.setSystemUiVisible(window1, true);
                return;
            default:
                ((RelativeLayout)this$0.findViewById(R.id.container_cropper)).setVisibility(8);
                Window window2 = this$0.getWindow();
                ViewUtils.setSystemUiVisible(window2, true);
                return;
    }
}
}
