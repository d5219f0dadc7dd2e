/*
 * Binds a Coupon to a row. setVariable with id 6 stores it in the inherited data field, sets dirty
 * bit 0x1 and schedules executeBindings, which copies the description, period and state strings to
 * their text views and sets the usable layout's alpha from the usable flag. Bit 0x2 is the
 * full-rebind bit that the constructor and invalidateAll set. A pass runs when either bit is set,
 * and it first clears all bits under the instance lock.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.R;
import kr.alreto.app.item.Coupon;
import kr.alreto.app.widget.font.DefaultTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CouponItemBinding extends ItemBindingBase {

  public long mDirtyFlags = -1l;
  public final LinearLayout usableLayout;
  public final DefaultTextView descriptionView;
  public final DefaultTextView periodView;
  public final DefaultTextView stateView;

  public CouponItemBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots and no id table: each view used here is located by its binding tag.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
  }

  private CouponItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, 4);
    ((RelativeLayout) bindings[0]).setTag(null);
    this.usableLayout = (LinearLayout) bindings[1];
    this.usableLayout.setTag(null);
    this.descriptionView = (DefaultTextView) bindings[2];
    this.descriptionView.setTag(null);
    this.periodView = (DefaultTextView) bindings[3];
    this.periodView.setTag(null);
    this.stateView = (DefaultTextView) bindings[4];
    this.stateView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (6 == variableId) {
        this.data = (Coupon) variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
    else {
        variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a setVariable that arrives during the pass
    // sets fresh bits and schedules another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    Coupon coupon = (Coupon) this.data;
    float couponUsableUsableLayoutAndroidViewViewAlphaGetFloatCouponUsableA = 0;
    boolean couponUsable = false;
    String couponState = null;
    String couponPeriod = null;
    String couponDescription = null;

    if ((dirtyFlags & 0x3L) != 0) {
            // A null coupon leaves the texts null and usable false, so the layout gets the dimmed
            // alpha.
            if (coupon != null) {
                // read coupon.state
                couponState = coupon.getState();
                // read coupon.description
                couponDescription = coupon.getDescription();
                // read coupon.usable
                couponUsable = coupon.getUsable();
                // read coupon.period
                couponPeriod = coupon.getPeriod();
            }

            if (couponUsable) {
                dirtyFlags |= 0x8L;
            }
            else {
                dirtyFlags |= 0x4L;
            }

            // Alpha is 1.0 for a usable coupon and 0.24 otherwise; for example, getUsable()
            // returning false gives usableLayout an alpha of 0.24.
            if (couponUsable) {
                couponUsableUsableLayoutAndroidViewViewAlphaGetFloatCouponUsableA = 1.0f;
            } else {
                couponUsableUsableLayoutAndroidViewViewAlphaGetFloatCouponUsableA = 0.24f;
            }
    }
        if ((dirtyFlags & 0x3L) != 0) {
            // View.setAlpha exists only from API level 11, so older builds skip this call and
            // leave the alpha unchanged.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.usableLayout.setAlpha(couponUsableUsableLayoutAndroidViewViewAlphaGetFloatCouponUsableA);
            }
            TextViewBindingAdapter.setText(this.descriptionView, couponDescription);
            TextViewBindingAdapter.setText(this.periodView, couponPeriod);
            TextViewBindingAdapter.setText(this.stateView, couponState);
        }
  }
}
