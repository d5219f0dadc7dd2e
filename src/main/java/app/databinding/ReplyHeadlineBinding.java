/*
 * Wraps a headline layout with no bound variables. It locates the headline text view by id and
 * passes it to ReplyHeadlineBaseBinding, whose constructor does not keep it. The single dirty bit
 * 0x1 only makes hasPendingBindings report true until executeBindings clears it, and no view is
 * updated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.R;
import kr.alreto.app.widget.font.DefaultTextView;
import androidx.databinding.DataBindingComponent;

public class ReplyHeadlineBinding extends ReplyHeadlineBaseBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1l;

  static {
        sViewsWithIds.put(R.id.tv_reply_headline, 1);
    }

  public ReplyHeadlineBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root layout at 0 and the headline at 1, taken from the id table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ReplyHeadlineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The trailing 0 is the base constructor's variant argument.
    super(bindingComponent, root, 0, (DefaultTextView) bindings[1], 0);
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
