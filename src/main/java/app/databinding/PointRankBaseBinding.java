package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.item.PointRank;

/**
 * Holds the PointRank that a subclass assigns in its variable setter and reads when binding.
 */
public abstract class PointRankBaseBinding extends ViewDataBinding {

    public PointRank pointRank;

    // both values of variant lead to the same super constructor call
    public PointRankBaseBinding(Object bindingComponent, View root, int localFieldCount, int variant) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
