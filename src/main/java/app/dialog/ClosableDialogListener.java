/*
 * Handles clicks for a RecentWinnerDialog. Code 0 always dismisses it, while any other code
 * dismisses only if the dialog reports itself cancelable, so a non-cancelable dialog ignores taps
 * on that view.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ClosableDialogListener implements View.OnClickListener {
   public final int type;
   public final RecentWinnerDialog dialog;

   public ClosableDialogListener(RecentWinnerDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      RecentWinnerDialog winnerDialog = this.dialog;
      switch(this.type) {
      case 0:
         Intrinsics.checkNotNullParameter(winnerDialog, "this$0");
         winnerDialog.dismiss();
         return;
      // Cancelability is checked at click time, so a later change to the dialog's setting takes
      // effect.
      default:
         Intrinsics.checkNotNullParameter(winnerDialog, "this$0");
         if (winnerDialog.isCancelable()) {
            winnerDialog.dismiss();
         }

      }
   }
}
