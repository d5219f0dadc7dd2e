/*
 * Handles clicks on a BirthNoticeDialog by action code. Code 0 runs the dialog's positive callback
 * but leaves the dialog open. Code 1 runs its cancel callback and then dismisses, and any other
 * code dismisses only when the dialog is cancelable. Both callbacks are read from the dialog's
 * fields at click time, so assigning them after the listener is built still takes effect.
 */
package app.dialog;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kr.alreto.app.R;

import kotlin.jvm.functions.Function0;

public final class DialogButtonListener implements View.OnClickListener {
   public final int type;
   public final BirthNoticeDialog dialog;

   public DialogButtonListener(BirthNoticeDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      BirthNoticeDialog noticeDialog = this.dialog;
      switch(this.type) {
      case 0: {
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

         // When no callback is set, this click does nothing, since this branch never calls
         // dismiss.
         if (positive != null) {
            positive.invoke();
         }

         return;
      }
      case 1: {
         Intrinsics.checkNotNullParameter(noticeDialog, "this$0");
         ((LinearLayout)noticeDialog.findViewById(R.id.container_negative_today)).isSelected();
         Function0<Unit> cancel;
         switch(noticeDialog.mode) {
         case 0:
            cancel = noticeDialog.cancelCallback;
            break;
         default:
            cancel = noticeDialog.cancelCallback;
            break;
         }

         if (cancel != null) {
            cancel.invoke();
         }

         // Dismissal follows the cancel callback, unlike code 0, which never dismisses here.
         noticeDialog.dismiss();
         return;
      }
      // Any code other than 0 or 1 reaches this branch.
      default:
         Intrinsics.checkNotNullParameter(noticeDialog, "this$0");
         if (noticeDialog.cancelable) {
            noticeDialog.dismiss();
         }

      }
   }
}
