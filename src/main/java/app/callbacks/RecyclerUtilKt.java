/*
 * Converts a dp value to pixels through AppUtilKt.dpToPx, using the context of the given recycler
 * view.
 */
package app.callbacks;

import android.content.Context;

import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView;
import app.util.AppUtilKt;

public final class RecyclerUtilKt {

   public static float getDimension(AdvancedRecyclerView view, String name, float value) {
      Context context = view.getContext();
      return AppUtilKt.dpToPx(context, value);
   }
}
