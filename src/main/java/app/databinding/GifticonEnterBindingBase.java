/*
 * Abstract base for bindings of a gifticon entry layout: it holds the bound GifticonEnter and a
 * selected flag as public fields. Its constructor takes the layout's four containers, reward
 * widgets, scroll view and subtitle in a fixed order, and passes only the component, root and
 * local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import kr.alreto.app.item.GifticonEnter;
import kr.alreto.app.widget.RewardCardSelectView;
import kr.alreto.app.widget.RewardKonfettiView;
import kr.alreto.app.widget.RewardWaveView;
import kr.alreto.app.widget.font.DefaultTextView;

public abstract class GifticonEnterBindingBase extends ViewDataBinding {

    public GifticonEnter gifticonEnter;
    public boolean selected;

    public GifticonEnterBindingBase(Object component, View root, int localFieldCount,
                                    RelativeLayout firstContainer,
                                    RelativeLayout secondContainer,
                                    RelativeLayout thirdContainer,
                                    RelativeLayout fourthContainer,
                                    RewardCardSelectView rewardCardSelectView,
                                    RewardKonfettiView rewardKonfettiView,
                                    RewardWaveView rewardWaveView,
                                    NestedScrollView scrollContent,
                                    DefaultTextView subtitleText) {
        super(component, root, localFieldCount);
    }

    /**
     * Nothing observable is registered, so field changes never lead to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
