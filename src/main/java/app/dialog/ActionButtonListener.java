/*
 * Dispatches clicks on an InvitationSuccessDialog by a fixed action code. Code 0 runs the dialog's
 * positive callback and code 1 its negative-all callback, each then dismissing the dialog. Code 2
 * only dismisses, and any other code dismisses only when the dialog's cancelable flag is set. One
 * listener class can serve several views of the same dialog, told apart by the code passed at
 * construction.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class ActionButtonListener implements View.OnClickListener {
   /**
    * Action code fixed at construction and read on every click.
    */
   public final int type;
   public final InvitationSuccessDialog dialog;

   public ActionButtonListener(InvitationSuccessDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      InvitationSuccessDialog successDialog = this.dialog;
      switch(this.type) {
      case 0:
         // Throws NullPointerException if the listener was built with a null dialog.
         Intrinsics.checkNotNullParameter(successDialog, "this$0");
         Function0<Unit> positive = successDialog.getOnPositiveClick();
         // The callback is optional; when it is unset, the click still dismisses.
         if (positive != null) {
            positive.invoke();
         }

         successDialog.dismiss();
         return;
      case 1:
         Intrinsics.checkNotNullParameter(successDialog, "this$0");
         Function0<Unit> negativeAll = successDialog.getOnNegativeAllClick();
         if (negativeAll != null) {
            negativeAll.invoke();
         }

         successDialog.dismiss();
         return;
      case 2:
         Intrinsics.checkNotNullParameter(successDialog, "this$0");
         successDialog.dismiss();
         return;
      // Codes outside 0–2, for example 3, land here.
      default:
         Intrinsics.checkNotNullParameter(successDialog, "this$0");
         if (successDialog.cancelable) {
            successDialog.dismiss();
         }

      }
   }
}
