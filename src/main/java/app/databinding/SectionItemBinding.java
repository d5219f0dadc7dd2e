/*
 * Binds a Section, its position index and a selected flag to a section row. executeBindings()
 * takes and clears the flags, then computes fixed, usable and new states from the section and an
 * index check against 2000. It writes only the view groups whose masks match: 10 for section text
 * and visibility, 11 for the option and ended containers, and 14 for the ended container's alpha.
 * Branch bits go only into the local copy, so after construction the field holds at most bits 1 to
 * 8.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.item.Section;
import kr.alreto.app.widget.font.DefaultTextView;
import app.util.ViewUtils;

/**
 * Binds selected (bit 1), section (bit 2) and sectionIndex (bit 4), with bit 8 for the initial
 * bind. Bits 16 to 8192 exist only inside executeBindings() and record which branch each condition took.
 */
public class SectionItemBinding extends SectionHeaderBinding {

    /**
     * container_section and container_drag lack binding tags and take slots 11 and 12, which go to
     * the base class.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.container_section, 11);
        viewIds.put(R.id.container_drag, 12);
    }
    // bit 1: selected, bit 2: section, bit 4: section index, bit 8: initial bind
    public long dirtyFlags = -1;
    /**
     * These eight views come from tagged slots 1, 10, 2, 3, 5, 6, 8 and 9, in field order; the
     * base gets slots 12, 11, 4 and 7.
     */
    public final RelativeLayout containerSection;
    public final DefaultTextView nameText;
    public final DefaultTextView descriptionText;
    public final RelativeLayout containerOption;
    public final View dividerView;
    public final RelativeLayout containerEnded;
    public final RelativeLayout containerUsable;
    public final RelativeLayout containerFixed;
    public SectionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIds));
    }
    private SectionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[11]
                , (DefaultTextView) bindings[4]
                , (DefaultTextView) bindings[7]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        this.containerSection = (RelativeLayout) bindings[1];
        this.containerSection.setTag(null);
        this.nameText = (DefaultTextView) bindings[10];
        this.nameText.setTag(null);
        this.descriptionText = (DefaultTextView) bindings[2];
        this.descriptionText.setTag(null);
        this.containerOption = (RelativeLayout) bindings[3];
        this.containerOption.setTag(null);
        this.dividerView = (View) bindings[5];
        this.dividerView.setTag(null);
        this.containerEnded = (RelativeLayout) bindings[6];
        this.containerEnded.setTag(null);
        this.containerUsable = (RelativeLayout) bindings[8];
        this.containerUsable.setTag(null);
        this.containerFixed = (RelativeLayout) bindings[9];
        this.containerFixed.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 8 sits in masks 10, 11 and 14, so the first pass writes every view group before
            // any variable is set.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each input is copied into a local, so one pass works from one set of values;
        // sectionOrderChanged is the local for sectionIndex.
        boolean selected = this.selected;
        Section section = this.section;
        Integer sectionOrderChanged = this.sectionIndex;
        boolean sectionFixed = false;
        boolean notFixed = false;
        boolean usable = false;
        boolean isNew = false;
        boolean notUsable = false;
        String name = null;
        // Mask 11 means selected, section or initial bind. A null section reads as not fixed, so
        // notFixed is true and bits 32 and 128 are set.
        if ((dirtyFlags & 11) != 0) {
            if (section != null) {
                sectionFixed = section.getFixed();
            }
            notFixed = !sectionFixed;
            if ((dirtyFlags & 11) != 0) {
                if (notFixed) {
                    dirtyFlags |= 32;
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 16;
                    dirtyFlags |= 64;
                }
            }
            // Mask 10 means section or initial bind. With a null section, usable and isNew stay
            // false and name stays null.
            if ((dirtyFlags & 10) != 0) {
                if (section != null) {
                    usable = section.getUsable();
                    name = section.getName();
                    isNew = section.getNew();
                }
                if ((dirtyFlags & 8192) != 0) {
                    if (usable) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                if ((dirtyFlags & 4096) != 0) {
                    if (usable) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                notUsable = !usable;
            }
        }
        boolean isOrder2000 = false;
        if ((dirtyFlags & 14) != 0) {
            // A null index counts as 0. Example: index 2000 sets bit 8192, and index 5 or null
            // sets 4096, which selects the alpha formula below.
            int sectionOrder = sectionOrderChanged == null ? 0 : sectionOrderChanged.intValue();
            isOrder2000 = sectionOrder == 2000;
            if ((dirtyFlags & 14) != 0) {
                if (isOrder2000) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
        }
        // Bit 32 is set only for a non-fixed section, so showOption ends up true only when the
        // section is not fixed and selected is false.
        boolean showOption = (dirtyFlags & 160) != 0 && (dirtyFlags & 32) != 0;
        if (showOption) {
            showOption = !selected;
        }
        float usableAlpha = 0;
        float otherAlpha = 0;
        // 12288 is 4096 plus 8192, so this runs whenever the index check ran. usable is read again
        // because a change to sectionIndex alone skips the mask 10 block above.
        if ((dirtyFlags & 12288) != 0) {
            if (section != null) {
                usable = section.getUsable();
            }
            if ((dirtyFlags & 8192) != 0) {
                if (usable) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if ((dirtyFlags & 4096) != 0) {
                if (usable) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            // Bit 8192 gives 1.0 for a usable section and 0.24 otherwise; bit 4096 inverts this,
            // giving 0.24 for usable and 1.0 otherwise.
            usableAlpha = (dirtyFlags & 8192) != 0 ? usable ? 1.0F : 0.24F : 0.0F;
            if ((dirtyFlags & 4096) != 0) {
                otherAlpha = usable ? 0.24F : 1.0F;
            } else {
                otherAlpha = 0.0F;
            }
        }
        // showEnded starts as selected and is forced false for a fixed section, so it equals
        // selected and not fixed.
        boolean showEnded = selected;
        if ((dirtyFlags & 11) != 0) {
            if (!notFixed) {
                showOption = false;
                showEnded = false;
            }
        } else {
            showEnded = false;
            showOption = false;
        }
        float endedAlpha = 0.0F;
        if ((dirtyFlags & 14) != 0) {
            // Example: usable with index 2000 gives 1.0, usable with index 5 gives 0.24, and
            // unusable with index 5 gives 1.0.
            endedAlpha = isOrder2000 ? usableAlpha : otherAlpha;
        }
        if ((dirtyFlags & 10) != 0) {
            // Four text views all receive the section name. containerUsable and containerFixed get
            // usable and its negation, so they are driven by opposite values.
            ViewUtils.setVisible(this.containerSection, sectionFixed);
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.descriptionText, name);
            ViewUtils.setVisible(this.dividerView, isNew);
            ViewUtils.setVisible(this.containerUsable, usable);
            ViewUtils.setVisible(this.containerFixed, notUsable);
            TextViewBindingAdapter.setText(this.tvTitle, name);
            TextViewBindingAdapter.setText(this.tvSubtitle, name);
        }
        if ((dirtyFlags & 11) != 0) {
            ViewUtils.setVisible(this.containerOption, showOption);
            ViewUtils.setVisible(this.containerEnded, showEnded);
        }
        if ((dirtyFlags & 14) != 0) {
            // setAlpha() exists from API 11, so older builds skip the alpha.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.containerEnded.setAlpha(endedAlpha);
            }
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Reset to 8 rather than or-ed; bit 8 alone reaches every write above.
            dirtyFlags = 8;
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
        // Ids 4, 6 and 7 set selected, section and sectionIndex with bits 1, 2 and 4; any other id
        // returns false. Each accepted id sets its bit under the lock, then notifies and requests
        // a rebind.
        boolean flag = true;

        if (4 == variableId) {
            this.selected = (Boolean) variable;
            synchronized(this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(4);
            requestRebind();
        } else if (6 == variableId) {
            this.section = (Section) variable;
            synchronized(this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(6);
            requestRebind();
        } else if (7 != variableId) {
            flag = false;
        } else {
            this.sectionIndex = (Integer) variable;
            synchronized(this) {
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged(7);
            requestRebind();
        }
        return flag;
    }
}
