/*
 * Returns the item count of a recycler view's adapter, and throws a NullPointerException when no
 * adapter is attached.
 */
package app.callbacks;

import java.util.Objects;

import adapter.holder.DiffListAdapter;

import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView;

public final class AdapterHelper {

    public static int getAdapterItemCount(AdvancedRecyclerView advancedRecyclerView) {
        DiffListAdapter adapter = advancedRecyclerView.getAdapter();
        Objects.requireNonNull(adapter);
        return adapter.getItemCount();
    }
}
