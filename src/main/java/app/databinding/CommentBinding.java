/*
 * Shows the comment text of a UserRegisterResponse in tvComment. The headline and coin stack
 * views, found by ID in slots 2 and 3, go to the superclass. setVariable with id 6 stores the
 * response in the superclass's item field and sets bit 0x1, while construction and invalidateAll
 * set bit 0x2. executeBindings clears both bits and rewrites the text.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import kr.alreto.app.R;

public class CommentBinding extends ItemBaseBinding {
/**
 * Slots 2 and 3 come from IDs and slots 0 and 1 from tags, so mapBindings is asked for 4 slots.
 */
public  static  final  android.util.SparseIntArray sViewsWithIds =  new  android.util.SparseIntArray(  );
static  {
        sViewsWithIds.put(R.id.tv_headline, 2);
        sViewsWithIds.put(R.id.coin_stack_animate_view, 3);
}
public  long  dirtyFlags =  -1L ;
public  final  kr.alreto.app.widget.font.DefaultTextView tvComment;

    public CommentBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private CommentBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (kr.alreto.app.widget.CoinStackAnimateView) bindings[3]
            , (kr.alreto.app.widget.font.DefaultTextView) bindings[2]);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.tvComment = (kr.alreto.app.widget.font.DefaultTextView) bindings[1];
        this.tvComment.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Any id other than 6 returns false and leaves the stored item untouched.
            if (6 == variableId) {
                this.item = (kr.alreto.app.response.UserRegisterResponse) variable;
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(6);
                requestRebind();
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // The flags are taken and zeroed under the lock, so a concurrent setVariable is either
        // seen now or marks the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemComment = null;
        kr.alreto.app.response.UserRegisterResponse Item = (kr.alreto.app.response.UserRegisterResponse) this.item;

        // Either pending bit, 0x1 or 0x2, passes the 0x3 mask. With a null item the text view is
        // set to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Item != null) {
                    // read Item.comment
                    itemComment = Item.getComment();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvComment, itemComment);
        }
    }
}
