/*
 * Base for poll item bindings. It holds the image view and the Poll set by subclasses, and reports
 * no observed field changes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.item.Poll;

public abstract class PollItemBindingBase extends ViewDataBinding {

    public final ImageView imageView;

    public Poll poll;

    public PollItemBindingBase(final Object _bindingComponent, final View _root, final int _localFieldCount, RelativeLayout containerImage, ImageView imageView, int bindView) {
        // Only imageView is kept; containerImage and bindView are accepted but not stored.
        super(_bindingComponent, _root, _localFieldCount);

        this.imageView = imageView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no local observable fields are registered; PollItemBinding passes
        // a local field count of 0.
        return false;
    }
}
