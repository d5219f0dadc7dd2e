package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import app.binding.html.AppUtils;
import app.util.ViewUtils;
import kr.alreto.app.R;
import kr.alreto.app.item.Prize;
import kr.alreto.app.widget.font.DefaultTextView;

/**
 * Binds a Prize to the image, title and name views. Bit 0x1 marks a new Prize set through setVariable(). Bit
 * 0x2 is set once at construction, so the first executeBindings() pass writes every view even before any Prize
 * arrives.
 */
public class PrizeSummaryBinding extends BindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_description, 4);
    }

    public final ImageView image;

    public final DefaultTextView name;

    public final DefaultTextView title;

    public long mDirtyFlags = -1;

    /**
     * The 5 is one more than the highest bindings index read below: 4, the description view taken
     * from sViewsWithIds.
     */
    public PrizeSummaryBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, PrizeSummaryBinding.sViewsWithIds));
    }

    private PrizeSummaryBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, ((DefaultTextView) bindings[4]), 11);

        ((RelativeLayout) bindings[0]).setTag(null);

        this.image = ((ImageView) bindings[1]);
        this.image.setTag(null);

        this.name = ((DefaultTextView) bindings[3]);
        this.name.setTag(null);

        this.title = ((DefaultTextView) bindings[2]);
        this.title.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Replaces the -1 field value, so only the construction bit is pending.
        synchronized(this) {
            this.mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        // Read and clear under one lock. A setVariable() that sets 0x1 after this point stays pending for
        // the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        final String prizeImageUrl;
        final String prizeName;
        final String prizeTitle;

        final Prize prize = (Prize) this.dataView;

        // A null Prize still reaches the views: each one is given null in place of its previous
        // content.
        if(((dirtyFlags & 0x3L) == 0x0L) || prize == null) {
            prizeImageUrl = null;
	        prizeName = null;
	        prizeTitle = null;
        } else {
            prizeImageUrl = prize.getImageUrl();
	        prizeName = prize.getName();
	        prizeTitle = prize.getTitle();
        }

        if((dirtyFlags & 0x3L) != 0x0L) {
            ImageBindings.loadImage(this.image, R.drawable.img_empty_square, this.image, prizeImageUrl, null);
	        AppUtils.setTextAnimated(this.title, prizeTitle);
	        ViewUtils.setVisibleIfNotEmpty(this.name, prizeName);
	        TextViewBindingAdapter.setText(this.name, prizeName);
        }
    }

    /**
     * True while any bit is pending; executeBindings() clears all of them at once.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) { return true; }
        }

        return false;
    }

    /**
     * Only variable id 6 is accepted. Any other id returns false and changes nothing. A non-Prize
     * value throws ClassCastException, and null is stored as is.
     */
    @Override
    public boolean setVariable(final int dataId, final Object data) {
        boolean isSuccessResult = true;

        if(6 == dataId) {
            dataView = (Prize) data;

            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }

            notifyPropertyChanged(6);
            requestRebind();
        } else {
            isSuccessResult = false;
        }

        return isSuccessResult;
    }

}
