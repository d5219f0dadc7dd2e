/*
 * Binds a settings row: the setting's name and text go to two views, and its type and clickable
 * flag decide which of four views are shown. setVariable stores the setting as accessory and
 * raises bit 0x1, and invalidateAll raises 0x2. executeBindings snapshots the flags under the
 * lock, derives one visibility per view and applies them all in one block.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.alreto.app.R;
import kr.alreto.app.item.Setting;
import androidx.databinding.DataBindingComponent;

public class SettingItemBinding extends AbstractSettingsBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // v_divider is found by id in slot 6. Slots 0 to 5 come from binding tags, so mapBindings
        // gets seven slots.
        sViewsWithIds.put(R.id.v_divider, 6);
    }
    @NonNull
    public final android.view.View divider;

    public SettingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private SettingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slot 4 first and slot 6 last in its own parameter order. The
        // superclass fields cast below then have their tags cleared.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (kr.alreto.app.widget.font.DefaultTextView) bindings[1]
            , (kr.alreto.app.widget.font.DefaultTextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // The divider field comes from tagged slot 5, and its visibility follows the clickable
        // flag.
        this.divider = (android.view.View) bindings[5];
        this.divider.setTag(null);
        ((View) this.secondColumn).setTag(null);
        ((View) this.footerView).setTag(null);
        ((View) this.thirdColumn).setTag(null);
        ((View) this.primaryView).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The initial full-rebind bit makes the first pass hide the divider and all type-dependent
        // views until a setting arrives, because a missing setting counts as not clickable and of
        // no type.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 is taken. Storing the setting before raising bit 0x1 makes the scheduled pass
        // see it.
        if (6 == variableId) {
            this.accessory = (Setting) variable;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The setting is read once into a local, so every derived visibility in this pass comes
        // from the same object.
        Setting accessory = (Setting) this.accessory;
        boolean accessoryClickable = false;
        int accessoryClickableVISIBLEViewGONE = 0;
        java.lang.String accessoryText = null;
        java.lang.String accessoryName = null;
        Setting.Type accessoryType = null;
        boolean accessoryTypeToggle = false;
        boolean accessoryTypeText = false;
        int accessoryTypeTextVISIBLEViewGONE = 0;
        boolean accessoryTypeArrow = false;
        int accessoryTypeToggleVISIBLEViewGONE = 0;
        int accessoryTypeArrowVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null setting leaves name and text null, type null and clickable false.
            if (accessory != null) {
                accessoryText = accessory.getText();
                accessoryName = accessory.getName();
                accessoryType = accessory.getType();
                accessoryClickable = accessory.getClickable();
            }
            // the bits above 0x2 are recorded but never read
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= accessoryClickable ? 0x80L : 0x40L;
            }
            // ARROW, SWITCH and TEXT each show exactly one of the three type views; any other
            // type, or null, shows none, because the comparisons are then false.
            accessoryTypeArrow = accessoryType == Setting.Type.ARROW;
            accessoryTypeToggle = accessoryType == Setting.Type.SWITCH;
            accessoryTypeText = accessoryType == Setting.Type.TEXT;
            // For example, a clickable SWITCH setting makes divider and secondColumn VISIBLE and
            // leaves thirdColumn and primaryView GONE.
            accessoryClickableVISIBLEViewGONE = accessoryClickable ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= accessoryTypeArrow ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= accessoryTypeToggle ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= accessoryTypeText ? 0x200L : 0x100L;
            }
            // GONE rather than INVISIBLE, so hidden views take no space in the row.
            accessoryTypeArrowVISIBLEViewGONE = accessoryTypeArrow ? View.VISIBLE : View.GONE;
            accessoryTypeToggleVISIBLEViewGONE = accessoryTypeToggle ? View.VISIBLE : View.GONE;
            accessoryTypeTextVISIBLEViewGONE = accessoryTypeText ? View.VISIBLE : View.GONE;
        }

        // All four visibilities and both texts are written on every pass, so a row reused for
        // another setting drops the previous row's state.
        if ((dirtyFlags & 0x3L) != 0) {
            this.divider.setVisibility(accessoryClickableVISIBLEViewGONE);
            ((View) this.secondColumn).setVisibility(accessoryTypeToggleVISIBLEViewGONE);
            TextViewBindingAdapter.setText((TextView) this.footerView, accessoryName);
            // thirdColumn receives both the text and a visibility, so its text is still set but
            // hidden when the type is not TEXT.
            TextViewBindingAdapter.setText((TextView) this.thirdColumn, accessoryText);
            ((View) this.thirdColumn).setVisibility(accessoryTypeTextVISIBLEViewGONE);
            ((View) this.primaryView).setVisibility(accessoryTypeArrowVISIBLEViewGONE);
        }
    }
    // bit 0: the setting changed, bit 1: full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
