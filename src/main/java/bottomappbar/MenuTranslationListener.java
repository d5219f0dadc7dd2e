package bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/** Translates the {@link BottomAppBar}'s menu view once the animation ends, unless it was cancelled. */
public class MenuTranslationListener extends AnimatorListenerAdapter {

  public final BottomAppBar bar;
  public final ActionMenuView view;
  public final boolean animate;
  public final int translationMode;

  public boolean cancelled;

  public MenuTranslationListener(BottomAppBar a, ActionMenuView v, int i, boolean b) {
    bar = a;
    view = v;
    translationMode = i;
    animate = b;
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    // Animator calls end after cancel; this flag stops a cancelled run from swapping the menu or
    // translating.
    cancelled = true;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (!cancelled) {
      // Swap in the pending menu, if any; the translation is then posted to the view instead of
      // running right away.
      boolean pendingMenuExists =
          bar.a0 != 0;
      if (pendingMenuExists) {
        int pendingMenu = bar.a0;
        // Reset before the menu is rebuilt, so a pending value is applied at most once.
        bar.a0 = 0;
        bar.getMenu().clear();
        bar.n(pendingMenu);
      }
      Runnable translateRunnable = new TranslateMenuRunnable(bar, view, translationMode, animate);
      if (pendingMenuExists) {
        // Posted, so it runs after this callback returns and after the menu rebuild above.
        view.post(translateRunnable);
      } else {
        translateRunnable.run();
      }
    }
  }
}
