package app.dialog;

import android.content.Intent;
import android.view.View;

import app.core.i_2;

import h2.e_2;

import p7.a_2;

public final class ShareButtonListener implements View.OnClickListener {
   public final int type;
   public final InvitationPrizeDialog dialog;

   public ShareButtonListener(InvitationPrizeDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      InvitationPrizeDialog prizeDialog = this.dialog;
      switch(this.type) {
      case 0:
         e_2.j(prizeDialog, "this$0");
         a_2<i_2> positive = prizeDialog.onPositiveClick;
         if (positive != null) {
            positive.invoke();
         }

         Intent intent = (new Intent("android.intent.action.SEND")).setType("text/plain").putExtra("android.intent.extra.TEXT", prizeDialog.detail);
         prizeDialog.getContext().startActivity(Intent.createChooser(intent, "공유 옵션을 선택하세요"));
         prizeDialog.dismiss();
         return;
      case 1:
         e_2.j(prizeDialog, "this$0");
         a_2<i_2> negative = prizeDialog.onNegativeClick;
         if (negative != null) {
            negative.invoke();
         }

         prizeDialog.dismiss();
         return;
      default:
         e_2.j(prizeDialog, "this$0");
         if (prizeDialog.cancelable) {
            prizeDialog.dismiss();
         }

      }
   }
}
