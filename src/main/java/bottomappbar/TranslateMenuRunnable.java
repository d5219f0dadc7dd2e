/*
 * Packages a bar, menu view, integer offset and flag so the translation step can either run at
 * once or be posted to the view's queue; run applies the bar's computed value as the view's X
 * translation.
 */
package bottomappbar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/** Sets the menu view's horizontal translation as computed by the bar. */
public class TranslateMenuRunnable implements Runnable {

  public final BottomAppBar bar;
  public final ActionMenuView view;
  public final int targetOffset;
  public final boolean animate;

  public TranslateMenuRunnable(BottomAppBar a, ActionMenuView v, int i, boolean b) {
    bar = a;
    view = v;
    targetOffset = i;
    animate = b;
  }

  @Override
  public void run() {
    view.setTranslationX(bar.z(view, targetOffset, animate));
  }
}
