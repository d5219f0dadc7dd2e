/*
 * Renders a poll result as male and female rate texts plus six age groups, each with a text and a
 * bar view. The item given to setVariable flows into executeBindings, which reads its result,
 * writes every group's text and passes each rate to ViewUtils.setBarRate. It also dims each bar
 * whose rate differs from getMaxAgeRate. Dirty bit 0x1 marks a new item and 0x2 a full rebind, and
 * a pass writes views only when one of them is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.alreto.app.R;
import kr.alreto.app.response.PollDetailResponse;
import androidx.databinding.DataBindingComponent;

public class PollResultBinding extends ItemBaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The two circular views are found by id in slots 15 and 16. Slots 0 to 14 come from the
        // layout's binding tags, which gives the 17 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.circular_male, 15);
        sViewsWithIds.put(R.id.circular_female, 16);
    }
    @NonNull
    public final kr.alreto.app.widget.font.DefaultTextView maleText;
    @NonNull
    public final android.view.View age40Bar;
    @NonNull
    public final kr.alreto.app.widget.font.DefaultTextView age50Text;
    @NonNull
    public final android.view.View age50Bar;
    @NonNull
    public final kr.alreto.app.widget.font.DefaultTextView age60Text;
    @NonNull
    public final android.view.View age60Bar;
    @NonNull
    public final kr.alreto.app.widget.font.DefaultTextView femaleText;
    @NonNull
    public final kr.alreto.app.widget.font.DefaultTextView age10Text;
    @NonNull
    public final android.view.View age10Bar;
    @NonNull
    public final kr.alreto.app.widget.font.DefaultTextView age20Text;
    @NonNull
    public final android.view.View age20Bar;
    @NonNull
    public final kr.alreto.app.widget.font.DefaultTextView age30Text;
    @NonNull
    public final android.view.View age30Bar;
    @NonNull
    public final kr.alreto.app.widget.font.DefaultTextView age40Text;

    public PollResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private PollResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 16 goes to the superclass before slot 15, following its parameter order.
        super(bindingComponent, root, 0
            , (kr.alreto.app.widget.CircularView) bindings[16]
            , (kr.alreto.app.widget.CircularView) bindings[15]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Each tagged view is stored and its tag cleared. Slots 1 and 2 hold the male and female
        // texts. From slot 3 on, text and bar alternate, so the n-th age group (age10 being the
        // first) sits in slots 2n+1 and 2n+2: age10 in 3 and 4, age60 in 13 and 14.
        this.maleText = (kr.alreto.app.widget.font.DefaultTextView) bindings[1];
        this.maleText.setTag(null);
        this.age40Bar = (android.view.View) bindings[10];
        this.age40Bar.setTag(null);
        this.age50Text = (kr.alreto.app.widget.font.DefaultTextView) bindings[11];
        this.age50Text.setTag(null);
        this.age50Bar = (android.view.View) bindings[12];
        this.age50Bar.setTag(null);
        this.age60Text = (kr.alreto.app.widget.font.DefaultTextView) bindings[13];
        this.age60Text.setTag(null);
        this.age60Bar = (android.view.View) bindings[14];
        this.age60Bar.setTag(null);
        this.femaleText = (kr.alreto.app.widget.font.DefaultTextView) bindings[2];
        this.femaleText.setTag(null);
        this.age10Text = (kr.alreto.app.widget.font.DefaultTextView) bindings[3];
        this.age10Text.setTag(null);
        this.age10Bar = (android.view.View) bindings[4];
        this.age10Bar.setTag(null);
        this.age20Text = (kr.alreto.app.widget.font.DefaultTextView) bindings[5];
        this.age20Text.setTag(null);
        this.age20Bar = (android.view.View) bindings[6];
        this.age20Bar.setTag(null);
        this.age30Text = (kr.alreto.app.widget.font.DefaultTextView) bindings[7];
        this.age30Text.setTag(null);
        this.age30Bar = (android.view.View) bindings[8];
        this.age30Bar.setTag(null);
        this.age40Text = (kr.alreto.app.widget.font.DefaultTextView) bindings[9];
        this.age40Text.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Raising bit 0x2 makes the first pass run even with no item, so every view starts from
        // its empty state.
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
        // Only id 6 is taken. The item is stored before bit 0x1 is raised, so the scheduled pass
        // reads the new value.
        if (6 == variableId) {
            this.item = (PollDetailResponse) variable;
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
            // The flags are copied and zeroed while the lock is held. A setVariable that lands
            // during the pass therefore raises a fresh bit and schedules another pass rather than
            // being swallowed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a missing item produces: null texts, zero rates and a zero max;
        // the alpha defaults are always overwritten inside the guarded block.
        float item50Rate = 0;
        float item40Alpha = 0;
        float item50Alpha = 0;
        float item60Rate = 0;
        float item20Rate = 0;
        float item40Rate = 0;
        float item10Alpha = 0;
        java.lang.String itemAge30RateText = null;
        java.lang.String itemFemaleRateText = null;
        float item10Rate = 0;
        float item30Rate = 0;
        float item60Alpha = 0;
        // The item is read once into a local, so the whole pass works on one value even if
        // setVariable replaces it meanwhile.
        PollDetailResponse item = (PollDetailResponse) this.item;
        java.lang.String itemAge60RateText = null;
        java.lang.String itemAge10RateText = null;
        java.lang.String itemAge50RateText = null;
        float item20Alpha = 0;
        float itemMaxAgeRate = 0;
        java.lang.String itemAge20RateText = null;
        PollDetailResponse.Result itemGetResult = null;
        java.lang.String itemAge40RateText = null;
        float item30Alpha = 0;
        java.lang.String itemMaleRateText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item or a null result skips every read below, leaving the texts null and
                // all six rates and the max at 0.
                if (item != null) {
                    // read item.result
                    itemGetResult = item.getResult();
                }


                if (itemGetResult != null) {
                    // read item.result.age60RateText
                    itemAge60RateText = itemGetResult.getAge60RateText();
                    // read item.result.age20RateText
                    itemAge20RateText = itemGetResult.getAge20RateText();
                    // read item.result.age50RateText
                    itemAge50RateText = itemGetResult.getAge50RateText();
                    // read item.result.age10RateText
                    itemAge10RateText = itemGetResult.getAge10RateText();
                    // read item.result.femaleRateText
                    itemFemaleRateText = itemGetResult.getFemaleRateText();
                    // read item.result.age10Rate
                    item10Rate = itemGetResult.getAge10Rate();
                    // read item.result.age20Rate
                    item20Rate = itemGetResult.getAge20Rate();
                    // read item.result.age30Rate
                    item30Rate = itemGetResult.getAge30Rate();
                    // read item.result.age40Rate
                    item40Rate = itemGetResult.getAge40Rate();
                    // read item.result.age50Rate
                    item50Rate = itemGetResult.getAge50Rate();
                    // read item.result.age60Rate
                    item60Rate = itemGetResult.getAge60Rate();
                    // read item.result.age40RateText
                    itemAge40RateText = itemGetResult.getAge40RateText();
                    // read item.result.maxAgeRate
                    itemMaxAgeRate = itemGetResult.getMaxAgeRate();
                    // read item.result.age30RateText
                    itemAge30RateText = itemGetResult.getAge30RateText();
                    // read item.result.maleRateText
                    itemMaleRateText = itemGetResult.getMaleRateText();
                }
            // the bar of the largest age group stays opaque; the bits above 0x2 are recorded but never read
            if((dirtyFlags & 0x3L) != 0) {
                // Exact float equality decides the alpha: a group whose rate equals getMaxAgeRate
                // gets 1.0, and any other group gets 0.24. For example, rates 0.10, 0.35, 0.20,
                // 0.15, 0.12, 0.08 with a max of 0.35 leave only the age20 bar opaque. Tied groups
                // are all opaque, and with no result every rate equals the 0 max, so all six bars
                // are opaque.
                if (item30Rate == itemMaxAgeRate) {
                    dirtyFlags |= 0x8L;
                    item30Alpha = 1.0f;
                } else {
                    dirtyFlags |= 0x4L;
                    item30Alpha = 0.24f;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if (item20Rate == itemMaxAgeRate) {
                    dirtyFlags |= 0x80L;
                    item20Alpha = 1.0f;
                } else {
                    dirtyFlags |= 0x40L;
                    item20Alpha = 0.24f;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if (item10Rate == itemMaxAgeRate) {
                    dirtyFlags |= 0x200L;
                    item10Alpha = 1.0f;
                } else {
                    dirtyFlags |= 0x100L;
                    item10Alpha = 0.24f;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if (item60Rate == itemMaxAgeRate) {
                    dirtyFlags |= 0x2000L;
                    item60Alpha = 1.0f;
                } else {
                    dirtyFlags |= 0x1000L;
                    item60Alpha = 0.24f;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if (item50Rate == itemMaxAgeRate) {
                    dirtyFlags |= 0x800L;
                    item50Alpha = 1.0f;
                } else {
                    dirtyFlags |= 0x400L;
                    item50Alpha = 0.24f;
                }
            }
            // The six checks are independent of each other, so their order has no effect; each one
            // only fixes its own group's alpha.
            if((dirtyFlags & 0x3L) != 0) {
                if (item40Rate == itemMaxAgeRate) {
                    dirtyFlags |= 0x20L;
                    item40Alpha = 1.0f;
                } else {
                    dirtyFlags |= 0x10L;
                    item40Alpha = 0.24f;
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Every view is written on each pass, so a null result clears all eight texts and
            // passes a rate of 0 for every bar, and a reused row keeps nothing from its previous
            // item.
            TextViewBindingAdapter.setText(this.age10Text, itemAge10RateText);
            TextViewBindingAdapter.setText(this.age20Text, itemAge20RateText);
            TextViewBindingAdapter.setText(this.age30Text, itemAge30RateText);
            TextViewBindingAdapter.setText(this.age40Text, itemAge40RateText);
            TextViewBindingAdapter.setText(this.age50Text, itemAge50RateText);
            TextViewBindingAdapter.setText(this.age60Text, itemAge60RateText);
            TextViewBindingAdapter.setText(this.femaleText, itemFemaleRateText);
            TextViewBindingAdapter.setText(this.maleText, itemMaleRateText);
            // Bar rates are passed as raw floats straight from the result, with no scaling here.
            app.util.ViewUtils.setBarRate(this.age10Bar, item10Rate);
            app.util.ViewUtils.setBarRate(this.age20Bar, item20Rate);
            app.util.ViewUtils.setBarRate(this.age30Bar, item30Rate);
            app.util.ViewUtils.setBarRate(this.age40Bar, item40Rate);
            app.util.ViewUtils.setBarRate(this.age50Bar, item50Rate);
            app.util.ViewUtils.setBarRate(this.age60Bar, item60Rate);
            // View.setAlpha exists only from API level 11, so on older builds the bars still
            // receive their rates but are not dimmed.
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                this.age10Bar.setAlpha(item10Alpha);
                this.age20Bar.setAlpha(item20Alpha);
                this.age30Bar.setAlpha(item30Alpha);
                this.age40Bar.setAlpha(item40Alpha);
                this.age50Bar.setAlpha(item50Alpha);
                this.age60Bar.setAlpha(item60Alpha);
            }
        }
    }
    // bit 0: the item changed, bit 1: full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
