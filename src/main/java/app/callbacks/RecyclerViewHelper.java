package app.callbacks;

import android.content.Context;

import java.util.Objects;

import app.util.AppUtilKt;

import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView;

public final class RecyclerViewHelper {

    // Converts dp to px with the first view's context; both views and the context must be non-null.
    public static float getDpToPx(AdvancedRecyclerView advancedRecyclerView, String viewName, String contextName, float dp,
            AdvancedRecyclerView otherView, String otherViewName) {
        // The name arguments become the NullPointerException messages.
        Objects.requireNonNull(advancedRecyclerView, viewName);
        Context context1 = advancedRecyclerView.getContext();
        Objects.requireNonNull(context1, contextName);
        float px = AppUtilKt.dpToPx(context1, dp);
        // otherView is checked only after the conversion. A null one still throws, so px is not
        // returned.
        Objects.requireNonNull(otherView, otherViewName);
        return px;
    }
}
