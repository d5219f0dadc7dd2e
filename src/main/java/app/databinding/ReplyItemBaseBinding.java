/*
 * Abstract base for a reply row. It receives many views from ReplyItemBinding but keeps only
 * three: the reply text, the delete view and one usable-state label. It also holds the bound
 * Reply.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.item.Reply;
import kr.alreto.app.widget.font.DefaultTextView;
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView;

public abstract class ReplyItemBaseBinding extends ViewDataBinding {
    public final DefaultTextView textView;
    public final View deleteView;
    public final DefaultTextView usableView;
    public Reply reply;

    /**
     * The kept views come from the second plain text argument, the lone View and the fourth text
     * argument. The subclass passes slots 4, 3 and 7 for them.
     */
    public ReplyItemBaseBinding(Object dataBindingComponent, View view, int i, RelativeLayout relativeLayout, LinearLayout linearLayout, RelativeLayout relativeLayout2, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, AdvancedRecyclerView advancedRecyclerView, DefaultTextView defaultTextView, DefaultTextView defaultTextView2, DefaultTextView defaultTextView3, View view2, LinearLayout linearLayout6, DefaultTextView defaultTextView4) {
        super(dataBindingComponent, view, i);
        this.textView = defaultTextView2;
        this.deleteView = view2;
        this.usableView = defaultTextView4;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
