/*
 * Handles clicks for a CheckDialog. Code 0 dismisses it unconditionally, and any other code
 * dismisses it only when the dialog's cancelable field is true; the listener itself runs no
 * callbacks.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissButtonListener implements View.OnClickListener {
   public final int type;
   public final CheckDialog dialog;

   public DismissButtonListener(CheckDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      CheckDialog checkDialog = this.dialog;
      switch(this.type) {
      case 0:
         Intrinsics.checkNotNullParameter(checkDialog, "this$0");
         checkDialog.dismiss();
         return;
      default:
         Intrinsics.checkNotNullParameter(checkDialog, "this$0");
         if (checkDialog.cancelable) {
            checkDialog.dismiss();
         }

      }
   }
}
