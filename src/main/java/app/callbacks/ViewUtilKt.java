/*
 * Finds the view with the given id in the tree under the view, and shows or hides it through
 * ViewUtils.setVisible.
 */
package app.callbacks;

import android.view.View;

import app.util.ViewUtils;

public final class ViewUtilKt {

   public static void setViewVisible(View view, int id, String name, boolean visible) {
      View child = view.findViewById(id);
      ViewUtils.setVisible(child, visible);
   }
}
