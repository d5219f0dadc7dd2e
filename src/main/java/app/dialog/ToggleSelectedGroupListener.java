/*
 * Shared singleton click listener that flips the clicked view's selected state on each tap. XOR
 * with true is boolean negation, so false becomes true and true becomes false.
 */
package app.dialog;

import android.view.View;

public final class ToggleSelectedGroupListener implements View.OnClickListener {
   public static final ToggleSelectedGroupListener INSTANCE = new ToggleSelectedGroupListener();

   @Override
   public final void onClick(View view) {
      int defaultMode = MultiModeDialog.DEFAULT_MODE;
      boolean selected = view.isSelected() ^ true;
      view.setSelected(selected);
   }
}
