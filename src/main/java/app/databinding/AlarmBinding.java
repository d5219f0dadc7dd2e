/*
 * Binds one alarm to a row layout: it finds the row's views once, keeps the current alarm and a
 * bit mask of pending work, and copies the alarm's texts, image and flags into the views during a
 * binding pass. setVariable and invalidateAll set bits and request a rebind. executeBindings takes
 * and clears the bits under the same lock, and it writes the views only when bit 0x1 (alarm set)
 * or 0x2 (rebind everything) is set. Views that have no binding expression go to the superclass,
 * which also holds the alarm field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.response.AlarmListResponse;
import kr.alreto.app.widget.font.DefaultTextView;
import app.util.ViewUtils;

public class AlarmBinding extends AbstractAlarmBinding {

    /**
     * Gives the three views with no binding tag slots 11–13 in the array from mapBindings. Slots
     * 0–10 come from the layout's binding tags.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.container_content, 11);
        viewIds.put(R.id.container_content_text, 12);
        viewIds.put(R.id.container_more, 13);
    }

    public final View readMarkView;
    public final DefaultTextView titleView;
    public final DefaultTextView descriptionView;
    public final LinearLayout description2Container;
    public final DefaultTextView description2View;
    public final DefaultTextView labelView;
    public final DefaultTextView createdView;

    /**
     * Bit 0x1 means a new alarm was set, and 0x2 means everything must be rebound. The constructor
     * replaces the -1 start value.
     */
    public long dirtyFlags = -1L;

    public AlarmBinding(DataBindingComponent bindingComponent, View root) {
        // 14 is the size of the view array, one slot for each index 0–13 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIds));
    }

    // The views are mapped once and shared by the super call and the field assignments.
    private AlarmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
              (RelativeLayout) bindings[11],
              (LinearLayout) bindings[12],
              (RelativeLayout) bindings[13],
              (ImageView) bindings[7],
              (RelativeLayout) bindings[6],
              (View) bindings[1]);
        this.imageView.setTag(null);
        RelativeLayout base = (RelativeLayout) bindings[0];
        base.setTag(null);
        View viewRead = (View) bindings[10];
        this.readMarkView = viewRead;
        viewRead.setTag(null);
        this.titleView = (DefaultTextView) bindings[2];
        this.titleView.setTag(null);
        this.descriptionView = (DefaultTextView) bindings[3];
        this.descriptionView.setTag(null);
        this.description2Container = (LinearLayout) bindings[4];
        this.description2Container.setTag(null);
        this.description2View = (DefaultTextView) bindings[5];
        this.description2View.setTag(null);
        this.labelView = (DefaultTextView) bindings[8];
        this.labelView.setTag(null);
        this.createdView = (DefaultTextView) bindings[9];
        this.createdView.setTag(null);
        this.container.setTag(null);
        this.itemView.setTag(null);
        // Stores this binding on the root view under the dataBinding tag id, so it can be found
        // again from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // A new binding starts with the rebind-all bit, so the first pass fills every view
            // even if no alarm is ever set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, Object variable) {
        // 6 is the field id of the alarm. Other ids return false, which tells the caller this
        // layout has no such variable.
        if (6 == fieldId) {
            this.alarm = (AlarmListResponse.Alarm) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and cleared in one locked step. A setVariable call during this
            // pass sets a fresh bit for the next pass, and that bit is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean isRead = false;
        String imageUrl = null;
        String label = null;
        String datetime = null;
        String title = null;
        String description = null;
        String description2 = null;
        boolean hasImage = false;
        boolean readMarkVisibility = false;
        AlarmListResponse.Alarm alarm = this.alarm;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null alarm every value keeps its default: texts stay null, and hasImage and
            // isRead stay false, so readMarkVisibility below becomes true.
            if (alarm != null) {
                hasImage = alarm.getHaveLanding();
                imageUrl = alarm.getImageUrl();
                isRead = alarm.getRead();
                label = alarm.getLabel();
                datetime = alarm.getCreatedDatetime();
                title = alarm.getTitle();
                description2 = alarm.getDescription2();
                description = alarm.getDescription();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            readMarkVisibility = !isRead;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // img_empty_square is the placeholder resource. The image view is passed twice, once
            // for its context and once as the load target.
            ImageBindings.loadImage(imageView, R.drawable.img_empty_square, imageView, imageUrl, null);
            ViewUtils.setVisible(readMarkView, hasImage);
            TextViewBindingAdapter.setText(titleView, title);
            ViewUtils.setVisibleIfNotEmpty(descriptionView, description);
            TextViewBindingAdapter.setText(descriptionView, description);
            ViewUtils.setVisibleIfNotEmpty(description2Container, description2);
            TextViewBindingAdapter.setText(description2View, description2);
            ViewUtils.setVisibleIfNotEmpty(labelView, label);
            TextViewBindingAdapter.setText(labelView, label);
            TextViewBindingAdapter.setText(createdView, datetime);
            ViewUtils.setVisibleIfNotEmpty(container, imageUrl);
            ViewUtils.setVisible(itemView, readMarkVisibility);
        }
    }
}
