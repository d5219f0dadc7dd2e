package app.dialog;

import android.view.View;

import h2.e_2;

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
         e_2.j(winnerDialog, "this$0");
         winnerDialog.dismiss();
         return;
      default:
         e_2.j(winnerDialog, "this$0");
         if (winnerDialog.cancelable) {
            winnerDialog.dismiss();
         }

      }
   }
}
