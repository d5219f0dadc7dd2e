package app.dialog;

import android.view.View;
import android.widget.LinearLayout;

import app.core.i_2;

import h2.e_2;

import kr.alreto.app.R;

import p7.a_2;

public final class DialogButtonListener implements View.OnClickListener {
   public final int type;
   public final BirthNoticeDialog dialog;

   public DialogButtonListener(BirthNoticeDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      BirthNoticeDialog noticeDialog = this.dialog;
      switch(this.type) {
      case 0: {
         e_2.j(noticeDialog, "this$0");
         a_2<i_2> positive;
         switch(noticeDialog.mode) {
         case 0:
            positive = noticeDialog.positiveCallback;
            break;
         default:
            positive = noticeDialog.positiveCallback;
            break;
         }

         if (positive != null) {
            positive.invoke();
         }

         return;
      }
      case 1: {
         e_2.j(noticeDialog, "this$0");
         ((LinearLayout)noticeDialog.findViewById(R.id.container_negative_today)).isSelected();
         a_2<i_2> cancel;
         switch(noticeDialog.mode) {
         case 0:
            cancel = noticeDialog.cancelCallback;
            break;
         default:
            cancel = noticeDialog.cancelCallback;
            break;
         }

         if (cancel != null) {
            cancel.invoke();
         }

         noticeDialog.dismiss();
         return;
      }
      default:
         e_2.j(noticeDialog, "this$0");
         if (noticeDialog.cancelable) {
            noticeDialog.dismiss();
         }

      }
   }
}
