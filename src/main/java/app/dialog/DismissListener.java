/*
 * Reacts to the dismissal of several dialog kinds. Each constructor stores its dialog as an Object
 * and fixes a type code from 0 to 10. onDismiss switches on that code, casts the dialog back to
 * its kind and runs the matching callback when one is set. The marker parameters only choose which
 * code a given dialog kind receives.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class DismissListener implements DialogInterface.OnDismissListener {
   /**
    * Set only by the constructors: 0 and 7 for BirthNoticeDialog; 1, 4, 9 and 10 for
    * MultiModeDialog; 2 for CheckDialog; 3 for TableDialog; 5 for InvitationPrizeDialog; 6 for
    * InvitationSuccessDialog; 8 for RecentWinnerDialog.
    */
   public final int type;
   /**
    * Held as Object so that every dialog kind fits one field. The cast in onDismiss matches
    * because each constructor sets this field and the type code together.
    */
   public final Object dialog;

   /**
    * Parameter types that only keep apart the constructors taking the same dialog; callers pass
    * null.
    */
   public static final class FirstMarker {}
   public static final class SecondMarker {}
   public static final class ThirdMarker {}

   /**
    * Code 0; dismissal runs the dialog's negative callback.
    */
   public DismissListener(BirthNoticeDialog dialog) {
      this.type = 0;
      this.dialog = dialog;
   }

   /**
    * The marker only selects code 7, which acts the same as code 0 on dismiss.
    */
   public DismissListener(BirthNoticeDialog dialog, FirstMarker marker) {
      this.type = 7;
      this.dialog = dialog;
   }

   /**
    * Codes 1, 4, 9 and 10 for MultiModeDialog all run the cancel callback on dismiss; the markers
    * change only the stored code.
    */
   public DismissListener(MultiModeDialog dialog) {
      this.type = 1;
      this.dialog = dialog;
   }

   public DismissListener(MultiModeDialog dialog, FirstMarker marker) {
      this.type = 4;
      this.dialog = dialog;
   }

   public DismissListener(MultiModeDialog dialog, SecondMarker marker) {
      this.type = 9;
      this.dialog = dialog;
   }

   public DismissListener(MultiModeDialog dialog, ThirdMarker marker) {
      this.type = 10;
      this.dialog = dialog;
   }

   public DismissListener(CheckDialog dialog) {
      this.type = 2;
      this.dialog = dialog;
   }

   /**
    * Code 3; dismissal runs the TableDialog's outside-click callback.
    */
   public DismissListener(TableDialog dialog) {
      this.type = 3;
      this.dialog = dialog;
   }

   public DismissListener(InvitationPrizeDialog dialog) {
      this.type = 5;
      this.dialog = dialog;
   }

   /**
    * Code 6; dismissal runs the negative callback, not the negative-all one.
    */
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
      // The DialogInterface argument is ignored; all work goes through the stored dialog.
      Object target = this.dialog;
      switch(this.type) {
      case 0: {
         BirthNoticeDialog noticeDialog = (BirthNoticeDialog)target;
         // A null dialog passes the cast but throws NullPointerException here.
         Intrinsics.checkNotNullParameter(noticeDialog, "this$0");
         Function0<Unit> negative;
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
         Intrinsics.checkNotNullParameter(multiModeDialog, "this$0");
         Function0 cancel = multiModeDialog.getCancelCallback();
         if (cancel != null) {
            cancel.invoke();
         }

         return;
      }
      // Codes 2, 5 and 8 only verify that the dialog is non-null; dismissing those dialogs runs no
      // callback from this listener.
      case 2: {
         CheckDialog checkDialog = (CheckDialog)target;
         int none = CheckDialog.NONE;
         Intrinsics.checkNotNullParameter(checkDialog, "this$0");
         return;
      }
      case 3: {
         TableDialog tableDialog = (TableDialog)target;
         int none = TableDialog.NONE;
         Intrinsics.checkNotNullParameter(tableDialog, "this$0");
         // This runs on every dismissal of the dialog this listener is attached to. As a result,
         // it also follows a button's own dismiss call, not only taps outside the dialog.
         Function0<Unit> outside = tableDialog.getOnOutsideClick();
         if (outside != null) {
            outside.invoke();
         }

         return;
      }
      case 4: {
         MultiModeDialog multiModeDialog = (MultiModeDialog)target;
         int defaultMode = MultiModeDialog.DEFAULT_MODE;
         Intrinsics.checkNotNullParameter(multiModeDialog, "this$0");
         Function0 cancel = multiModeDialog.getCancelCallback();
         if (cancel != null) {
            cancel.invoke();
         }

         return;
      }
      case 5: {
         InvitationPrizeDialog prizeDialog = (InvitationPrizeDialog)target;
         int none = InvitationPrizeDialog.NONE;
         Intrinsics.checkNotNullParameter(prizeDialog, "this$0");
         return;
      }
      case 6: {
         InvitationSuccessDialog successDialog = (InvitationSuccessDialog)target;
         int none = InvitationSuccessDialog.NONE;
         Intrinsics.checkNotNullParameter(successDialog, "this$0");
         Function0<Unit> negative = successDialog.getOnNegativeClick();
         if (negative != null) {
            negative.invoke();
         }

         return;
      }
      case 7: {
         BirthNoticeDialog noticeDialog = (BirthNoticeDialog)target;
         Intrinsics.checkNotNullParameter(noticeDialog, "this$0");
         Function0<Unit> negative;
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
         Intrinsics.checkNotNullParameter(winnerDialog, "this$0");
         return;
      }
      case 9: {
         MultiModeDialog multiModeDialog = (MultiModeDialog)target;
         int defaultMode = MultiModeDialog.DEFAULT_MODE;
         Intrinsics.checkNotNullParameter(multiModeDialog, "this$0");
         Function0 cancel = multiModeDialog.getCancelCallback();
         if (cancel != null) {
            cancel.invoke();
         }

         return;
      }
      // Only code 10 reaches this branch, because no constructor sets any other value above 9. For
      // example, new DismissListener(d, (ThirdMarker) null) stores 10, and dismissing runs d's
      // cancel callback.
      default: {
         MultiModeDialog multiModeDialog = (MultiModeDialog)target;
         int defaultMode = MultiModeDialog.DEFAULT_MODE;
         Intrinsics.checkNotNullParameter(multiModeDialog, "this$0");
         Function0 cancel = multiModeDialog.getCancelCallback();
         if (cancel != null) {
            cancel.invoke();
         }

         return;
      }
      }
   }
}
