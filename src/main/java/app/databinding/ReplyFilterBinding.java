/*
 * Wraps the reply filter layout, which has no bound variables: it only locates the headline text
 * and the filter containers and hands them to the shared settings base. mDirtyFlags holds one
 * full-rebind bit, 0x1, which the constructor and invalidateAll set and executeBindings clears
 * without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.R;
import kr.alreto.app.widget.font.DefaultTextView;
import androidx.databinding.DataBindingComponent;

public class ReplyFilterBinding extends AbstractSettingsBinding {

  /**
   * The six non-root views are found by id and placed in slots 1 to 6; slot 0 is the root layout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1l;

  static {
        sViewsWithIds.put(R.id.tv_reply_headline, 1);
        sViewsWithIds.put(R.id.container_reply_filter, 2);
        sViewsWithIds.put(R.id.container_like, 3);
        sViewsWithIds.put(R.id.container_recent, 4);
        sViewsWithIds.put(R.id.container_past, 5);
        sViewsWithIds.put(R.id.container_my_reply, 6);
    }

  public ReplyFilterBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ReplyFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order differs from the slot order: like, my reply, past, recent, then the
    // filter container and the headline.
    super(bindingComponent, root, 0, (LinearLayout) bindings[3], (LinearLayout) bindings[6],
            (LinearLayout) bindings[5], (LinearLayout) bindings[4], (LinearLayout) bindings[2],
            (DefaultTextView) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
      synchronized (this) {
          mDirtyFlags = 0x1L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
        return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
