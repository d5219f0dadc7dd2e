package app.dialog;

import android.view.View;

import app.core.i_2;

import h2.e_2;

import p7.a_2;

public final class GroupAltListener implements View.OnClickListener {
   public final int type;
   public final MultiModeDialog dialog;

   public GroupAltListener(MultiModeDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      MultiModeDialog multiModeDialog = this.dialog;
      switch(this.type) {
      case 0: {
         int defaultMode = MultiModeDialog.DEFAULT_MODE;
         e_2.j(multiModeDialog, "this$0");
         a_2<i_2> negative = multiModeDialog.negativeCallback;
         if (negative != null) {
            negative.invoke();
         }

         multiModeDialog.dismiss();
         return;
      }
      case 1: {
         int defaultMode = MultiModeDialog.DEFAULT_MODE;
         e_2.j(multiModeDialog, "this$0");
         a_2<i_2> positive = multiModeDialog.positiveCallback;
         if (positive != null) {
            positive.invoke();
         }

         multiModeDialog.dismiss();
         return;
      }
      default: {
         int defaultMode = MultiModeDialog.DEFAULT_MODE;
         e_2.j(multiModeDialog, "this$0");
         if (multiModeDialog.cancelable) {
            multiModeDialog.dismiss();
         }

      }
      }
   }
}
