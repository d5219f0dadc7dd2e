package app.dialog;

import android.view.View;

import app.core.i_2;

import h2.e_2;

import p7.a_2;

public final class ActionButtonListener implements View.OnClickListener {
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
         e_2.j(successDialog, "this$0");
         a_2<i_2> positive = successDialog.onPositiveClick;
         if (positive != null) {
            positive.invoke();
         }

         successDialog.dismiss();
         return;
      case 1:
         e_2.j(successDialog, "this$0");
         a_2<i_2> negativeAll = successDialog.onNegativeAllClick;
         if (negativeAll != null) {
            negativeAll.invoke();
         }

         successDialog.dismiss();
         return;
      case 2:
         e_2.j(successDialog, "this$0");
         successDialog.dismiss();
         return;
      default:
         e_2.j(successDialog, "this$0");
         if (successDialog.cancelable) {
            successDialog.dismiss();
         }

      }
   }
}
