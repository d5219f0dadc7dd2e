/*
 * Handles button clicks on a BirthNoticeDialog that shows a notice. Code 0 runs the positive
 * callback and dismisses. Code 1 first checks the "don't show today" container. When that
 * container is selected, the notice's id is appended to the skipped-id list from AppPrefs, and the
 * whole list is written back as JSON under the main_notice_id_for_skip preference. Then the cancel
 * callback runs and the dialog closes. Any other code dismisses only a cancelable dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import java.util.ArrayList;

import kr.alreto.app.R;
import kr.alreto.app.response.MetaResponse;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtilKt;

import kotlin.jvm.functions.Function0;

import app.prefs.AppPrefs;

public final class NoticeConfirmListener implements View.OnClickListener {
   public final int type;
   public final BirthNoticeDialog dialog;

   public NoticeConfirmListener(BirthNoticeDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      BirthNoticeDialog noticeDialog = this.dialog;
      int defaultMode;
      switch(this.type) {
      case 0: {
         defaultMode = BirthNoticeDialog.DEFAULT_MODE;
         Intrinsics.checkNotNullParameter(noticeDialog, "this$0");
         Function0<Unit> positive;
         switch(noticeDialog.mode) {
         case 0:
            positive = noticeDialog.positiveCallback;
            break;
         default:
            positive = noticeDialog.positiveCallback;
            break;
         }

         if (positive != null) {
            positive.invoke();
         }

         noticeDialog.dismiss();
         return;
      }
      case 1: {
         defaultMode = BirthNoticeDialog.DEFAULT_MODE;
         Intrinsics.checkNotNullParameter(noticeDialog, "this$0");
         // "Don't show today" is checked: remember this notice so it is skipped later
         if (((LinearLayout)noticeDialog.findViewById(R.id.container_negative_today)).isSelected()) {
            // Context comes from the dialog; the null check throws NullPointerException if it is
            // missing.
            Context context = noticeDialog.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The entire list, not just the new id, is serialized below, so ids skipped earlier
            // are kept. Nothing stops the same id from being added twice, and the ArrayList keeps
            // duplicates.
            ArrayList<String> skippedIds = AppPrefs.getInstance(context).getSkippedNoticeIds();
            // The payload must be a MetaResponse.NoticeMain.Notice; any other payload type throws
            // ClassCastException.
            String noticeId = ((MetaResponse.NoticeMain.Notice)noticeDialog.payload).getNoticeId();
            // A null notice id throws here, before anything is written.
            Intrinsics.checkNotNull(noticeId);
            skippedIds.add(noticeId);
            Context prefsContext = noticeDialog.getContext();
            Intrinsics.checkNotNullExpressionValue(prefsContext, "context");
            // Gson writes the list as a JSON string array; for example, ids "12" and "34" become
            // ["12","34"].
            AppUtilKt.putPref(AppPrefs.getInstance(prefsContext).context, "main_notice_id_for_skip", new Gson().toJson(skippedIds));
         }

         Function0<Unit> cancel;
         switch(noticeDialog.mode) {
         case 0:
            cancel = noticeDialog.cancelCallback;
            break;
         default:
            cancel = noticeDialog.cancelCallback;
            break;
         }

         // The cancel callback runs whether or not the container was selected.
         if (cancel != null) {
            cancel.invoke();
         }

         noticeDialog.dismiss();
         return;
      }
      // Codes other than 0 and 1 touch no preferences and only dismiss a cancelable dialog.
      default:
         defaultMode = BirthNoticeDialog.DEFAULT_MODE;
         Intrinsics.checkNotNullParameter(noticeDialog, "this$0");
         if (noticeDialog.cancelable) {
            noticeDialog.dismiss();
         }

      }
   }
}
