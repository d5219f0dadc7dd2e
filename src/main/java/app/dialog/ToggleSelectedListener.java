/*
 * Stateless singleton that toggles the clicked view's selected flag. For example, a view with
 * isSelected() false becomes selected after one tap and unselected after a second tap.
 */
package app.dialog;

import android.view.View;

public final class ToggleSelectedListener implements View.OnClickListener {
   public static final ToggleSelectedListener INSTANCE = new ToggleSelectedListener();

   @Override
   public final void onClick(View view) {
      int defaultMode = BirthNoticeDialog.DEFAULT_MODE;
      boolean selected = view.isSelected() ^ true;
      view.setSelected(selected);
   }
}
