/*
 * Routes clicks on a TableDialog by action code. Code 0 runs the optional positive callback and
 * code 1 the optional negative callback, each followed by dismissal. Any other code closes the
 * dialog only when its cancelable flag is true.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class ConfirmButtonListener implements View.OnClickListener {
   public final int type;
   public final TableDialog dialog;

   public ConfirmButtonListener(TableDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      TableDialog tableDialog = this.dialog;
      switch(this.type) {
      case 0:
         Intrinsics.checkNotNullParameter(tableDialog, "this$0");
         Function0<Unit> positive = tableDialog.getOnPositiveClick();
         // The callback runs before dismiss, so it runs while the dialog is still showing.
         if (positive != null) {
            positive.invoke();
         }

         tableDialog.dismiss();
         return;
      case 1:
         Intrinsics.checkNotNullParameter(tableDialog, "this$0");
         Function0<Unit> negative = tableDialog.getOnNegativeClick();
         if (negative != null) {
            negative.invoke();
         }

         tableDialog.dismiss();
         return;
      // Any code other than 0 or 1, for example 2, lands here.
      default:
         Intrinsics.checkNotNullParameter(tableDialog, "this$0");
         if (tableDialog.cancelable) {
            tableDialog.dismiss();
         }

      }
   }
}
