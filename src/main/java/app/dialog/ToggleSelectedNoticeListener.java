/*
 * Single shared instance that inverts the tapped view's selected state. Another listener can read
 * that state later through isSelected(), for example on the "don't show today" container.
 */
package app.dialog;

import android.view.View;

public final class ToggleSelectedNoticeListener implements View.OnClickListener {
   public static final ToggleSelectedNoticeListener INSTANCE = new ToggleSelectedNoticeListener();

   @Override
   public final void onClick(View view) {
      int defaultMode = BirthNoticeDialog.DEFAULT_MODE;
      boolean selected = view.isSelected() ^ true;
      view.setSelected(selected);
   }
}
