package app.dialog;

import android.view.View;
import android.widget.LinearLayout;

import h2.e_2;

import kr.alreto.app.R;

import p7.a_2;

public final class GroupButtonListener implements View.OnClickListener {
   public final int type;
   public final MultiModeDialog dialog;

   public GroupButtonListener(MultiModeDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      MultiModeDialog multiModeDialog = this.dialog;
      switch(this.type) {
      case 0:
         e_2.j(multiModeDialog, "this$0");
         a_2 positive = multiModeDialog.getPositiveCallback();
         if (positive != null) {
            positive.invoke();
         }

         multiModeDialog.dismiss();
         return;
      case 1:
         e_2.j(multiModeDialog, "this$0");
         ((LinearLayout)multiModeDialog.findViewById(R.id.container_negative_today)).isSelected();
         a_2 negative = multiModeDialog.getNegativeCallback();
         if (negative != null) {
            negative.invoke();
         }

         multiModeDialog.dismiss();
         return;
      default:
         e_2.j(multiModeDialog, "this$0");
         if (multiModeDialog.cancelable) {
            multiModeDialog.dismiss();
         }

      }
   }
}
