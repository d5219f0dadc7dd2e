/*
 * Abstract base that stores up to five views of a layout in Object fields named firstView to
 * fifthView. The view chosen for each slot depends on which constructor overload a subclass calls,
 * and overloads are told apart by the static types of their arguments. Those that take a
 * RelativeLayout first put it in thirdView and shift the rest into firstView, secondView and
 * fourthView. fifthView is set only by the two overloads with a fifth view and stays null
 * otherwise. onFieldChange returns false, so no observed field triggers a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.widget.WeatherImageView;
import kr.alreto.app.widget.font.DefaultTextView;
import kr.alreto.app.widget.viewpager.InterpolatorViewPager;

public abstract class LayoutBaseBinding extends ViewDataBinding {
    public final     Object thirdView ;
	/**
	 * The final slots must be assigned exactly once in every constructor, and each overload does
	 * so.
	 */
	public final              Object firstView              , secondView              , fourthView               ;
	/**
	 * Non-final, so the overloads with only four views can leave it unset.
	 */
	public  Object fifthView                  ;

    public LayoutBaseBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout firstView, View secondView, View thirdView, View fourthView) {
        super(bindingComponent, view, localFieldCount);
        this.firstView = (Object) firstView;
        this.secondView = (Object) secondView;
        this.thirdView = (Object) thirdView;
        this.fourthView = (Object) fourthView;
    }

    public LayoutBaseBinding(Object bindingComponent, View view, int localFieldCount, DefaultTextView firstView, DefaultTextView secondView, View thirdView, View fourthView) {
        super(bindingComponent, view, localFieldCount);
        this.firstView = (Object) firstView;
        this.secondView = (Object) secondView;
        this.thirdView = (Object) thirdView;
        this.fourthView = (Object) fourthView;
    }

    /**
     * Example: (container, a, b, c, d) stores container in thirdView, a in firstView, b in
     * secondView, c in fourthView and d in fifthView.
     */
    public LayoutBaseBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout layout, DefaultTextView firstView, DefaultTextView secondView, DefaultTextView fourthView, DefaultTextView fifthView) {
        super(bindingComponent, view, localFieldCount);
        this.thirdView = (Object) layout;
        this.firstView = (Object) firstView;
        this.secondView = (Object) secondView;
        this.fourthView = (Object) fourthView;
        this.fifthView = (Object) fifthView;
    }

    public LayoutBaseBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout layout, LinearLayout layout2, LinearLayout layout3, LinearLayout layout4) {
        super(bindingComponent, view, localFieldCount);
        this.thirdView = (Object) layout;
        this.firstView = (Object) layout2;
        this.secondView = (Object) layout3;
        this.fourthView = (Object) layout4;
    }

    public LayoutBaseBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout layout, LinearLayout layout2, InterpolatorViewPager interpolatorViewPager, View view2, View view3) {
        super(bindingComponent, view, localFieldCount);
        this.thirdView = (Object) layout;
        this.firstView = (Object) layout2;
        this.secondView = (Object) interpolatorViewPager;
        this.fourthView = (Object) view2;
        this.fifthView = (Object) view3;
    }

    public LayoutBaseBinding(Object bindingComponent, View view, int localFieldCount, WeatherImageView firstView, WeatherImageView secondView, DefaultTextView thirdView, DefaultTextView fourthView) {
        super(bindingComponent, view, localFieldCount);
        this.firstView = (Object) firstView;
        this.secondView = (Object) secondView;
        this.thirdView = (Object) thirdView;
        this.fourthView = (Object) fourthView;
    }

    /**
     * Arguments typed LinearLayout, ImageView, RelativeLayout, RelativeLayout bind here rather
     * than to the (LinearLayout, View, View, View) overload because Java picks the most specific
     * match; both fill the four slots in argument order.
     */
    public LayoutBaseBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout layout, ImageView imageView, RelativeLayout thirdView, RelativeLayout fourthView) {
        super(bindingComponent, view, localFieldCount);
        this.firstView = (Object) layout;
        this.secondView = (Object) imageView;
        this.thirdView = (Object) thirdView;
        this.fourthView = (Object) fourthView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
