/*
 * Handles clicks on an InvitationPrizeDialog. Code 0 runs the optional positive callback, then
 * opens the system share chooser with the dialog's detail as plain text, then dismisses. Code 1
 * runs the optional negative callback and dismisses. Other codes dismiss only when getCancelable()
 * is true.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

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
         Intrinsics.checkNotNullParameter(prizeDialog, "this$0");
         Function0<Unit> positive = prizeDialog.getOnPositiveClick();
         if (positive != null) {
            positive.invoke();
         }

         // Builds an ACTION_SEND intent of type text/plain whose EXTRA_TEXT is the dialog's detail
         // string.
         Intent intent = (new Intent("android.intent.action.SEND")).setType("text/plain").putExtra("android.intent.extra.TEXT", prizeDialog.getDetail());
         // The chooser, started from the dialog's context, lets the user pick the receiving app
         // each time; its title asks the user to choose a share option.
         prizeDialog.getContext().startActivity(Intent.createChooser(intent, "공유 옵션을 선택하세요"));
         prizeDialog.dismiss();
         return;
      case 1:
         Intrinsics.checkNotNullParameter(prizeDialog, "this$0");
         Function0<Unit> negative = prizeDialog.getOnNegativeClick();
         if (negative != null) {
            negative.invoke();
         }

         prizeDialog.dismiss();
         return;
      // Codes other than 0 and 1 share nothing and honor cancelability.
      default:
         Intrinsics.checkNotNullParameter(prizeDialog, "this$0");
         if (prizeDialog.getCancelable()) {
            prizeDialog.dismiss();
         }

      }
   }
}
