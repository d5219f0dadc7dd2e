/*
 * Binds one Poll to an item view. The poll's image URL goes to imageView with a square
 * placeholder, and its title and description go to two text views. setVariable() accepts only id
 * 6, marks bit 1 and requests a rebind. executeBindings() writes all three views whenever bit 1 or
 * the initial-bind bit 2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.item.Poll;
import kr.alreto.app.widget.font.DefaultTextView;

public class PollItemBinding2 extends PollItemBindingBase {

    /**
     * Only container_image lacks a binding tag; it lands in slot 4 of the five-slot array and is
     * handed to the base class.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.container_image, 4);
    }
    // bit 1: poll, bit 2: initial bind
    public long dirtyFlags = -1;
    public final DefaultTextView titleText;
    public final DefaultTextView descriptionText;

    public PollItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }
    private PollItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the image container, the image view from slot 1 and the constant 1.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[4]
                , (ImageView) bindings[1]
                , 1
        );
        this.imageView.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.titleText = (DefaultTextView) bindings[2];
        this.titleText.setTag(null);
        this.descriptionText = (DefaultTextView) bindings[3];
        this.descriptionText.setTag(null);
        // root keeps a tag pointing to this binding under R.id.dataBinding, unlike the children
        // whose tags were just cleared.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Only the initial-bind bit is left set, so the first executeBindings() pass still falls inside mask
            // 3 and pushes values even while poll is null.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are read and cleared under one lock, so a bit that setVariable() sets during a pass
            // stays set for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // poll is inherited. A null poll leaves all three strings null, and those nulls are still
        // passed to the image loader and to setText.
        Poll pollItem = this.poll;
        String title = null;
        String imageUrl = null;
        String description = null;
        if ((dirtyFlags & 3) != 0) {
            if (pollItem != null) {
                title = pollItem.getTitle();
                imageUrl = pollItem.getImageUrl();
                description = pollItem.getDescription();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            ImageBindings.loadImage(this.imageView, R.drawable.img_empty_square, this.imageView, imageUrl, null);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resetting to 2 rather than or-ing is enough, since mask 3 includes bit 2.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean flag = true;

        // Any id but 6 returns false without touching state; a non-Poll value for id 6 throws
        // ClassCastException.
        if (6 != variableId) {
            flag = false;
        } else {
            this.poll = (Poll) variable;
            synchronized(this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(6);
            requestRebind();
        }
        return flag;
    }
}
