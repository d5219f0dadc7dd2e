/*
 * Resizes a view to the window's visible display frame on each global layout pass, so the view
 * tracks space taken from the window, such as by the soft keyboard. The two IntRefs are shared
 * with whoever registers the listener: changedHeight holds the last height applied to the view,
 * and initialHeight holds the largest height seen.
 */
package app.callbacks;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Ref;

public final class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

   public final BaseActivity activity;
   public final Ref.IntRef changedHeight;
   /**
    * Added to the visible frame height, so the view can extend beyond the visible area by this
    * many pixels.
    */
   public final int extraHeight;
   public final Ref.IntRef initialHeight;
   public final View view;

   @Override
   public final void onGlobalLayout() {
      int extraHeight = this.extraHeight;
      Ref.IntRef changedHeight = this.changedHeight;
      View view = this.view;
      Ref.IntRef initialHeight = this.initialHeight;
      BaseActivity activity = this.activity;
      // 화면에 보이는 영역의 높이에 맞춰 뷰 높이를 조정
      Rect visibleFrame = new Rect();
      activity.getWindow().getDecorView().getRootView().getWindowVisibleDisplayFrame(visibleFrame);
      // For example, a frame from top 50 to bottom 1000 with an extraHeight of 20 gives 970.
      int currentHeight = visibleFrame.bottom - visibleFrame.top + extraHeight;
      // Skipping an unchanged height avoids requesting a new layout on every layout pass.
      if (changedHeight.element != currentHeight) {
         ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
         layoutParams.height = currentHeight;
         view.requestLayout();
         changedHeight.element = currentHeight;
         int previousHeight = initialHeight.element;
         // initialHeight only grows: 0 means unset, and a larger height replaces it, so it ends up
         // as the tallest height seen, e.g. before any keyboard shrank the frame.
         if (previousHeight == 0 || previousHeight < currentHeight) {
            initialHeight.element = currentHeight;
         }
      }

   }

    public KeyboardHeightListener(int extraHeight, Ref.IntRef changedHeight, View view, Ref.IntRef initialHeight, BaseActivity activity) {
        this.extraHeight = extraHeight;
        this.changedHeight = changedHeight;
        this.view = view;
        this.initialHeight = initialHeight;
        this.activity = activity;
    }
}
