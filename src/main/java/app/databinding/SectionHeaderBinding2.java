package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.R;
import kr.alreto.app.widget.font.DefaultTextView;

/**
 * Has no bindable variables. k() reports true for any id, and b() only clears the flags, so
 * nothing here writes to the header view.
 */
public class SectionHeaderBinding2 extends ReplyHeadlineBaseBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slot 1 must stay below the count of 2 passed with this map.
        viewIds.put(R.id.tv_header, 1);
    }
    public long dirtyFlags = -1;

    public SectionHeaderBinding2(n0.c_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.h(bindingComponent, root, 2, viewIds));
    }
    private SectionHeaderBinding2(n0.c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (DefaultTextView) bindings[1]
                , 4
        );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 1 is the only flag. It keeps e() reporting true until the first b() pass.
            dirtyFlags = 1;
        }
        j();
    }

    @Override
    public void b() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean e() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean k(int variableId, Object variable) {
        return true;
    }
}
