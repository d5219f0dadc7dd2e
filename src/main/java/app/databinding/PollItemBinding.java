/*
 * Binds a Poll to a list item: an image plus the title, pollYnText and dateText strings. The
 * constructor maps six slots, gives the image container and ImageView to PollItemBindingBase and
 * keeps the three text views. setVariable stores the poll in the base's field and sets bit 1, and
 * invalidateAll sets bit 2. executeBindings clears both bits and, when either was set, loads the
 * image and sets the texts.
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

public class PollItemBinding extends PollItemBindingBase {

    /**
     * Bit 1 means a new poll; bit 2 means a full rebind.
     */
    public long mDirtyFlags = -1L;

    public static final SparseIntArray sIdsToViews = new SparseIntArray();

    static {
        // Only slot 5 is found by id; slots 1 to 4 come from binding tags.
        sIdsToViews.put(R.id.container_image, 5);
    }

    public final DefaultTextView titleView;

    public final DefaultTextView pollYnTextView;

    public final DefaultTextView dateTextView;

    public PollItemBinding(final DataBindingComponent component, final View view) {
        // Six slots, indices 0 to 5.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sIdsToViews));
    }

    private PollItemBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // The trailing 0 goes to the base's bindView parameter.
        super(component, view, 0,
                (RelativeLayout) bindings[5],
                (ImageView) bindings[1],
                0);

        this.imageView.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);

        this.titleView = ((DefaultTextView) bindings[2]);
        this.titleView.setTag(null);

        this.pollYnTextView = ((DefaultTextView) bindings[3]);
        this.pollYnTextView.setTag(null);

        this.dateTextView = ((DefaultTextView) bindings[4]);
        this.dateTextView.setTag(null);

        // Bit 2 makes the first pass bind every view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only id 6 is accepted.
        if (6 == variableId) {
            this.poll = (Poll) variable;
            synchronized (this) {
                // The OR keeps a pending bit 2.
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a later setVariable triggers another pass.
            mDirtyFlags = 0L;
        }
        Poll pollObj = this.poll;

        String title = null;
        String imageUrl = null;
        String pollYnText = null;
        String dateText = null;

        // A null poll leaves all four strings null.
        if ((localDirtyFlags & 3L) != 0L && pollObj != null) {

            title = pollObj.getTitle();
            imageUrl = pollObj.getImageUrl();
            pollYnText = pollObj.getPollYnText();
            dateText = pollObj.getDateText();
        }

        if ((localDirtyFlags & 3L) != 0L) {

            // The image loads into the slot-1 ImageView with img_empty_square as the drawable
            // argument.
            ImageBindings.loadImage(this.imageView, R.drawable.img_empty_square, this.imageView, imageUrl, null);

            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.pollYnTextView, pollYnText);
            TextViewBindingAdapter.setText(this.dateTextView, dateText);
        }
    }
}
