package app.dialog;

import android.view.View;

import app.core.i_2;

import h2.e_2;

import p7.a_2;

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
         e_2.j(tableDialog, "this$0");
         a_2<i_2> positive = tableDialog.onPositiveClick;
         if (positive != null) {
            positive.invoke();
         }

         tableDialog.dismiss();
         return;
      case 1:
         e_2.j(tableDialog, "this$0");
         a_2<i_2> negative = tableDialog.onNegativeClick;
         if (negative != null) {
            negative.invoke();
         }

         tableDialog.dismiss();
         return;
      default:
         e_2.j(tableDialog, "this$0");
         if (tableDialog.cancelable) {
            tableDialog.dismiss();
         }

      }
   }
}
