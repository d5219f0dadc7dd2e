/*
 * Abstract base for bindings that show an issue keyword: it holds the keyword variable and passes
 * only the component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.item.IssueKeyword;

public abstract class IssueKeywordBinding2 extends ViewDataBinding {

    public IssueKeyword issueKeyword;

    public IssueKeywordBinding2(Object bindingComponent, View root, int localFieldCount, int keyword) {
        // every variant is built by the same super constructor
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * No observable fields are tracked, so a field change never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
