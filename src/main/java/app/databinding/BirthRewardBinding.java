/*
 * Abstract base for bindings that show a BirthCheckResponse.BirthReward kept in the public
 * birthReward field. onFieldChange returns false, so no observed field change causes a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.response.BirthCheckResponse;

public abstract class BirthRewardBinding extends ViewDataBinding {
    public BirthCheckResponse.BirthReward birthReward;

    public BirthRewardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
