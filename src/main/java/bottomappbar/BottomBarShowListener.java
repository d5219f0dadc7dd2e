package bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/** Counts a running {@link BottomAppBar} animation and clears the bar's reference to it when it ends. */
public class BottomBarShowListener extends AnimatorListenerAdapter {

  public final BottomAppBar bottomAppBar;

  public BottomBarShowListener(BottomAppBar b) {
    bottomAppBar = b;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    bottomAppBar.W++;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // Also runs after a cancel, since Animator reports end after cancel, so every counted start
    // reaches this call.
    BottomAppBar.w(bottomAppBar);
    bottomAppBar.S = null;
  }
}
