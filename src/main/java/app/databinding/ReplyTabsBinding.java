/*
 * Wraps the reply tabs layout: the headline, hint and filter containers are found by id and handed
 * to ContentItemBaseBinding. No variables are bound, and executeBindings only clears the dirty
 * bits. The constructor and invalidateAll set bit 0x1, so hasPendingBindings returns true until
 * the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.R;
import kr.alreto.app.widget.font.DefaultTextView;
import androidx.databinding.DataBindingComponent;

public class ReplyTabsBinding extends ContentItemBaseBinding {

  /**
   * Seven ids fill slots 1 to 7 of an 8-slot array; slot 0 is the root LinearLayout, whose tag is
   * cleared after mapping.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1l;

  static {
        sViewsWithIds.put(R.id.tv_reply_headline, 1);
        sViewsWithIds.put(R.id.tv_reply_hint, 2);
        sViewsWithIds.put(R.id.container_reply_filter, 3);
        sViewsWithIds.put(R.id.container_like, 4);
        sViewsWithIds.put(R.id.container_recent, 5);
        sViewsWithIds.put(R.id.container_past, 6);
        sViewsWithIds.put(R.id.container_my_reply, 7);
    }

  public ReplyTabsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ReplyTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base's parameter order rather than the slot order: like, my reply,
    // past, recent, filter container, headline, hint.
    super(bindingComponent, root, 0, (LinearLayout) bindings[4], (LinearLayout) bindings[7],
            (LinearLayout) bindings[6], (LinearLayout) bindings[5], (LinearLayout) bindings[3],
            (DefaultTextView) bindings[1], (DefaultTextView) bindings[2]);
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
    // With nothing bound, a pass only resets the flags.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
