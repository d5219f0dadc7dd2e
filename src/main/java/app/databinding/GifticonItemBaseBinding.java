/*
 * Abstract base for a gifticon row, holding the container, the thumbnail ImageView and the
 * Gifticon that GifticonItemBinding2 binds into them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.item.Gifticon;

public abstract class GifticonItemBaseBinding extends ViewDataBinding {
    public final RelativeLayout container;
    public final ImageView thumbnailView;
    public Gifticon gifticon;

    public GifticonItemBaseBinding(Object dataBindingComponent, View view, int i, RelativeLayout relativeLayout, ImageView imageView, int variant) {
        super(dataBindingComponent, view, i);
        this.container = relativeLayout;
        this.thumbnailView = imageView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
