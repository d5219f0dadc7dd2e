package app.dialog;

import android.content.DialogInterface;

import g1.f_2;
import g1.g_2;
import g1.h_2;

import app.core.i_2;

import h2.e_2;

import p7.a_2;

public final class DismissListener implements DialogInterface.OnDismissListener {
   public final int type;
   public final Object dialog;

   public DismissListener(BirthNoticeDialog dialog) {
      this.type = 0;
      this.dialog = dialog;
   }

   public DismissListener(BirthNoticeDialog dialog, f_2 marker) {
      this.type = 7;
      this.dialog = dialog;
   }

   public DismissListener(MultiModeDialog dialog) {
      this.type = 1;
      this.dialog = dialog;
   }

   public DismissListener(MultiModeDialog dialog, f_2 marker) {
      this.type = 4;
      this.dialog = dialog;
   }

   public DismissListener(MultiModeDialog dialog, g_2 marker) {
      this.type = 9;
      this.dialog = dialog;
   }

   public DismissListener(MultiModeDialog dialog, h_2 marker) {
      this.type = 10;
      this.dialog = dialog;
   }

   public DismissListener(CheckDialog dialog) {
      this.type = 2;
      this.dialog = dialog;
   }

   public DismissListener(TableDialog dialog) {
      this.type = 3;
      this.dialog = dialog;
   }

   public DismissListener(InvitationPrizeDialog dialog) {
      this.type = 5;
      this.dialog = dialog;
   }

   public DismissListener(InvitationSuccessDialog dialog) {
      this.type = 6;
      this.dialog = dialog;
   }

   public DismissListener(RecentWinnerDialog dialog) {
      this.type = 8;
      this.dialog = dialog;
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      Object target = this.dialog;
      switch(this.type) {
      case 0: {
         BirthNoticeDialog noticeDialog = (BirthNoticeDialog)target;
         e_2.j(noticeDialog, "this$0");
         a_2<i_2> negative;
         switch(noticeDialog.mode) {
         case 0:
            negative = noticeDialog.negativeCallback;
            break;
         default:
            negative = noticeDialog.negativeCallback;
            break;
         }

         if (negative != null) {
            negative.invoke();
         }

         return;
      }
      case 1: {
         MultiModeDialog multiModeDialog = (MultiModeDialog)target;
         int defaultMode = MultiModeDialog.DEFAULT_MODE;
         e_2.j(multiModeDialog, "this$0");
         a_2 cancel = multiModeDialog.getCancelCallback();
         if (cancel != null) {
            cancel.invoke();
         }

         return;
      }
      case 2: {
         CheckDialog checkDialog = (CheckDialog)target;
         int none = CheckDialog.NONE;
         e_2.j(checkDialog, "this$0");
         return;
      }
      case 3: {
         TableDialog tableDialog = (TableDialog)target;
         int none = TableDialog.NONE;
         e_2.j(tableDialog, "this$0");
         a_2<i_2> outside = tableDialog.onOutsideClick;
         if (outside != null) {
            outside.invoke();
         }

         return;
      }
      case 4: {
         MultiModeDialog multiModeDialog = (MultiModeDialog)target;
         int defaultMode = MultiModeDialog.DEFAULT_MODE;
         e_2.j(multiModeDialog, "this$0");
         a_2 cancel = multiModeDialog.getCancelCallback();
         if (cancel != null) {
            cancel.invoke();
         }

         return;
      }
      case 5: {
         InvitationPrizeDialog prizeDialog = (InvitationPrizeDialog)target;
         int none = InvitationPrizeDialog.NONE;
         e_2.j(prizeDialog, "this$0");
         return;
      }
      case 6: {
         InvitationSuccessDialog successDialog = (InvitationSuccessDialog)target;
         int none = InvitationSuccessDialog.NONE;
         e_2.j(successDialog, "this$0");
         a_2<i_2> negative = successDialog.onNegativeClick;
         if (negative != null) {
            negative.invoke();
         }

         return;
      }
      case 7: {
         BirthNoticeDialog noticeDialog = (BirthNoticeDialog)target;
         e_2.j(noticeDialog, "this$0");
         a_2<i_2> negative;
         switch(noticeDialog.mode) {
         case 0:
            negative = noticeDialog.negativeCallback;
            break;
         default:
            negative = noticeDialog.negativeCallback;
            break;
         }

         if (negative != null) {
            negative.invoke();
         }

         return;
      }
      case 8: {
         RecentWinnerDialog winnerDialog = (RecentWinnerDialog)target;
         int defaultFlags = RecentWinnerDialog.DEFAULT_FLAGS;
         e_2.j(winnerDialog, "this$0");
         return;
      }
      case 9: {
         MultiModeDialog multiModeDialog = (MultiModeDialog)target;
         int defaultMode = MultiModeDialog.DEFAULT_MODE;
         e_2.j(multiModeDialog, "this$0");
         a_2 cancel = multiModeDialog.getCancelCallback();
         if (cancel != null) {
            cancel.invoke();
         }

         return;
      }
      default: {
         MultiModeDialog multiModeDialog = (MultiModeDialog)target;
         int defaultMode = MultiModeDialog.DEFAULT_MODE;
         e_2.j(multiModeDialog, "this$0");
         a_2 cancel = multiModeDialog.getCancelCallback();
         if (cancel != null) {
            cancel.invoke();
         }

         return;
      }
      }
   }
}
