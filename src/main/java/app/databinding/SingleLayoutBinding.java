package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.R;

/**
 * Single-root layout with no variables. Its pending flag starts at 1, so the first pass counts as
 * pending.
 */
public class SingleLayoutBinding extends BaseLayoutBinding2 {
    public long dirtyFlags = -1l;

    public SingleLayoutBinding(n0.c_2 dataBindingComponent, View view) {
        super(dataBindingComponent,view,0,0);
        Object[] bindings = ViewDataBinding.h(dataBindingComponent, view, 1, null);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1l;
        }
        j();
    }

    @Override
    public void b() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean e() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Every variable id is accepted and dropped. Returning true means callers never see a
     * rejection.
     */
    @Override
    public boolean k(int i, Object obj) {
        return true;
    }
}
