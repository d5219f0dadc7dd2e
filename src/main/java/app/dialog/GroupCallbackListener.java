/*
 * Handles clicks on a MultiModeDialog by action code. Code 0 invokes the positive callback from
 * getPositiveCallback() and code 1 the negative one from getNegativeCallback(), each then closing
 * the dialog. Every other code closes it only for a cancelable dialog. Unset callbacks are skipped
 * without error.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class GroupCallbackListener implements View.OnClickListener {
   public final int type;
   public final MultiModeDialog dialog;

   public GroupCallbackListener(MultiModeDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      MultiModeDialog multiModeDialog = this.dialog;
      switch(this.type) {
      case 0: {
         int defaultMode = MultiModeDialog.DEFAULT_MODE;
         Intrinsics.checkNotNullParameter(multiModeDialog, "this$0");
         // Callbacks run before dismiss, so they execute while the dialog is still on screen.
         Function0 positive = multiModeDialog.getPositiveCallback();
         if (positive != null) {
            positive.invoke();
         }

         multiModeDialog.dismiss();
         return;
      }
      case 1: {
         int defaultMode = MultiModeDialog.DEFAULT_MODE;
         Intrinsics.checkNotNullParameter(multiModeDialog, "this$0");
         Function0 negative = multiModeDialog.getNegativeCallback();
         if (negative != null) {
            negative.invoke();
         }

         multiModeDialog.dismiss();
         return;
      }
      // Codes other than 0 and 1 fall here; a non-cancelable dialog stays open.
      default: {
         int defaultMode = MultiModeDialog.DEFAULT_MODE;
         Intrinsics.checkNotNullParameter(multiModeDialog, "this$0");
         if (multiModeDialog.cancelable) {
            multiModeDialog.dismiss();
         }

      }
      }
   }
}
