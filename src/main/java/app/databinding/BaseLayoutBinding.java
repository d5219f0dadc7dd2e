/*
 * Abstract base binding that stores the views of several different layouts in generic Object slots
 * and reacts to no observable fields. Each of the three constructors passes the component, root
 * and field count to ViewDataBinding, then fills the slots in its own order. The type held in a
 * slot therefore depends on which constructor a subclass calls, and the subclass must cast each
 * slot back to the view type its constructor placed there.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import kr.alreto.app.widget.RewardKonfettiView;
import kr.alreto.app.widget.RewardMachineView;
import kr.alreto.app.widget.RewardWaveView;
import kr.alreto.app.widget.WeatherImageView;
import kr.alreto.app.widget.font.DefaultTextView;
import kr.alreto.app.widget.font.DirectionTextView;

public abstract class BaseLayoutBinding extends ViewDataBinding {
    /**
     * These slots are final, and every constructor assigns all six, firstView through sixthView.
     */
    public final Object fifthView;
    public final Object sixthView;
    
    public final Object firstView;
    
    public final Object secondView;
    public final Object thirdView;
    public final Object fourthView;

    /**
     * These are not final, so they stay null under constructors that skip them. The second
     * constructor leaves both null, and the third leaves seventhView null.
     */
    public Object seventhView;
    public Object eighthView;

    /**
     * No constructor assigns boundItem, so it is null until other code sets it.
     */
    public Object boundItem;

    public BaseLayoutBinding(final Object bindingComponent, final View view, final int fieldCount, final WeatherImageView weatherImageView, final DefaultTextView defaultTextView, final DefaultTextView defaultTextView2, final DefaultTextView defaultTextView3, final DefaultTextView defaultTextView4, final DefaultTextView defaultTextView5, final View view2, final View view3) {
        super(bindingComponent, view, fieldCount);
        this.firstView = weatherImageView;
        this.secondView = defaultTextView;
        this.thirdView = defaultTextView2;
        this.fourthView = defaultTextView3;
        this.fifthView = defaultTextView4;
        this.sixthView = defaultTextView5;
        this.seventhView = view2;
        this.eighthView = view3;
    }

    public BaseLayoutBinding(final Object bindingComponent, final View view, final int fieldCount, final ImageView imageView, final LinearLayout linearLayout, final RelativeLayout relativeLayout, final RelativeLayout relativeLayout2, final RelativeLayout relativeLayout3, final RelativeLayout relativeLayout4, final DirectionTextView directionTextView) {
        super(bindingComponent, view, fieldCount);
        // Here the image goes to fifthView and the four RelativeLayouts to firstView through
        // fourthView. The first constructor differs: its fifthView holds a text view and its
        // firstView holds the weather image.
        this.fifthView = imageView;
        this.sixthView = linearLayout;
        this.firstView = relativeLayout;
        this.secondView = relativeLayout2;
        this.thirdView = relativeLayout3;
        this.fourthView = relativeLayout4;
    }

    public BaseLayoutBinding(final Object bindingComponent, final View view, final int fieldCount, final RelativeLayout relativeLayout, final RelativeLayout relativeLayout2, final RelativeLayout relativeLayout3, final RelativeLayout relativeLayout4, final RewardKonfettiView rewardKonfettiView, final RewardMachineView rewardMachineView, final RewardWaveView rewardWaveView, final NestedScrollView nestedScrollView) {
        super(bindingComponent, view, fieldCount);
        this.firstView = relativeLayout;
        this.secondView = relativeLayout2;
        this.thirdView = relativeLayout3;
        this.fourthView = relativeLayout4;
        this.fifthView = rewardKonfettiView;
        this.sixthView = rewardMachineView;
        this.eighthView = nestedScrollView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
