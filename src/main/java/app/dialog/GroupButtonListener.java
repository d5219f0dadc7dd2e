/*
 * Handles clicks on a MultiModeDialog. Code 0 runs the positive callback and code 1 the negative
 * callback, each followed by dismiss. Any other code dismisses only when the dialog's cancelable
 * flag is true. Callbacks come from the dialog's getters and may be null, in which case only the
 * dismissal happens.
 */
package app.dialog;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import kr.alreto.app.R;

import kotlin.jvm.functions.Function0;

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
         Intrinsics.checkNotNullParameter(multiModeDialog, "this$0");
         Function0 positive = multiModeDialog.getPositiveCallback();
         if (positive != null) {
            positive.invoke();
         }

         multiModeDialog.dismiss();
         return;
      case 1:
         // The view lookup after this check needs the dialog's layout to hold a LinearLayout with
         // id container_negative_today. A missing view gives NullPointerException, and a view of
         // another type gives ClassCastException.
         Intrinsics.checkNotNullParameter(multiModeDialog, "this$0");
         ((LinearLayout)multiModeDialog.findViewById(R.id.container_negative_today)).isSelected();
         Function0 negative = multiModeDialog.getNegativeCallback();
         if (negative != null) {
            negative.invoke();
         }

         multiModeDialog.dismiss();
         return;
      // Any code other than 0 or 1 ends here.
      default:
         Intrinsics.checkNotNullParameter(multiModeDialog, "this$0");
         if (multiModeDialog.cancelable) {
            multiModeDialog.dismiss();
         }

      }
   }
}
