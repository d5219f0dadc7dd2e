/*
 * Abstract ViewDataBinding base that holds a GifticonEnter and a ready flag. Its constructor
 * passes only the root and the local-field count up and stores none of the four layout arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import kr.alreto.app.item.GifticonEnter;

public abstract class GifticonEnterBinding extends ViewDataBinding {

    public GifticonEnter gifticon;
    public boolean ready;

    public GifticonEnterBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout gifticonCampaignPromotionLayout
            , RelativeLayout gifticonCouponLayout
            , RelativeLayout gifticonCouponPasswordLayout
            , NestedScrollView scrollContainer
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no field change triggers a rebind.
        return false;
    }
}
