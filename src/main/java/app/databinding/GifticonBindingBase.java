package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.item.Gifticon;

/**
 * Holds the Gifticon that a subclass assigns in its variable setter and reads when binding, with
 * the gifticon image and the content views the subclasses share.
 */
public abstract class GifticonBindingBase extends ViewDataBinding {

    public final RelativeLayout contentContainer;
    /**
     * The view GifticonBinding shows when the gifticon has no barcode.
     */
    public final LinearLayout root;
    public final ImageView imageView;
    public Gifticon gifticon;

    // variant only tells apart the layouts that share this constructor; all of them are set up alike
    public GifticonBindingBase(Object bindingComponent, View root, int localFieldCount, RelativeLayout contentContainer, LinearLayout root2, ImageView imageView, int variant) {
        super(bindingComponent, root, localFieldCount);
        this.contentContainer = contentContainer;
        this.root = root2;
        this.imageView = imageView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
