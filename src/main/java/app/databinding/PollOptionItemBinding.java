/*
 * Binds one PollOption to a row whose views switch on three states: whether the option is a
 * result, whether the user picked it, and whether its rate equals the maximum rate.
 * executeBindings() takes and clears the flags and derives those states. When bit 1 or 2 is set,
 * it rewrites every mapped view in one block, with no per-field diffing.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.item.PollOption;
import kr.alreto.app.widget.font.DefaultTextView;
import app.util.ViewUtils;

/**
 * Binds one PollOption, with bit 1 for an option change and bit 2 for the initial bind. Bits 4 to
 * 32 exist only inside executeBindings().
 */
public class PollOptionItemBinding extends ContentItemBaseBinding {

    /**
     * Slots 18 to 21 go to views without binding tags, and all of them are handed to the base
     * class.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.container_image, 18);
        viewIds.put(R.id.container_option_only_content, 19);
        viewIds.put(R.id.container_option_bottom, 20);
        viewIds.put(R.id.container_option_result_first_child_margin, 21);
    }
    /**
     * Each of the fifteen views below comes from a tagged slot between 1 and 17 and is written on
     * every pass that passes mask 3.
     */
    public final LinearLayout optionContainer;
    public final DefaultTextView contentText;
    public final View dividerView;
    public final DefaultTextView countText;
    public final DefaultTextView rateText;
    public final DefaultTextView resultText;
    public final DefaultTextView percentText;
    public final View barView;
    public final ImageView avatarImage;
    public final View avatarOverlay;
    public final DefaultTextView nameText;
    public final DefaultTextView subText;
    public final LinearLayout imageContainer;
    public final View selectionView;
    public final DefaultTextView extraText;
    // bit 1: poll option, bit 2: initial bind
    public long dirtyFlags = -1;

    public PollOptionItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 22 slots cover tagged views 0 to 17 plus the four untagged ones in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, viewIds));
    }
    private PollOptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base gets slots 18, 20, 19, 12, 21 and 2 in that order, so the argument order must
        // match the base constructor, not the slot numbers.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[18]
                , (LinearLayout) bindings[20]
                , (RelativeLayout) bindings[19]
                , (LinearLayout) bindings[12]
                , (View) bindings[21]
                , (LinearLayout) bindings[2]
        );
        ((LinearLayout) this.containerCenter).setTag(null);
        ((LinearLayout) this.textFirst).setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.optionContainer = (LinearLayout) bindings[1];
        this.optionContainer.setTag(null);
        this.contentText = (DefaultTextView) bindings[10];
        this.contentText.setTag(null);
        this.dividerView = (View) bindings[11];
        this.dividerView.setTag(null);
        this.countText = (DefaultTextView) bindings[13];
        this.countText.setTag(null);
        this.rateText = (DefaultTextView) bindings[14];
        this.rateText.setTag(null);
        this.resultText = (DefaultTextView) bindings[15];
        this.resultText.setTag(null);
        this.percentText = (DefaultTextView) bindings[16];
        this.percentText.setTag(null);
        this.barView = (View) bindings[17];
        this.barView.setTag(null);
        this.avatarImage = (ImageView) bindings[3];
        this.avatarImage.setTag(null);
        this.avatarOverlay = (View) bindings[4];
        this.avatarOverlay.setTag(null);
        this.nameText = (DefaultTextView) bindings[5];
        this.nameText.setTag(null);
        this.subText = (DefaultTextView) bindings[6];
        this.subText.setTag(null);
        this.imageContainer = (LinearLayout) bindings[7];
        this.imageContainer.setTag(null);
        this.selectionView = (View) bindings[8];
        this.selectionView.setTag(null);
        this.extraText = (DefaultTextView) bindings[9];
        this.extraText.setTag(null);
        // root keeps a tag pointing to this binding under R.id.dataBinding, unlike the children
        // whose tags were just cleared.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Bits set by setVariable() during this pass are kept for the next one, because the
            // read and the clear share one lock.
            this.dirtyFlags = 0;
        }
        // The option lives in the inherited textSecond field, which setVariable() fills for id 6.
        PollOption option = (PollOption) this.textSecond;
        boolean userPick = false;
        float maxRate = 0;
        String countLabel = null;
        float rate = 0;
        boolean result = false;
        String subImageUrl = null;
        String rateLabel = null;
        String content = null;
        boolean notPicked = false;
        boolean notResult = false;
        boolean isMaxRate = false;
        float barAlpha = 0;
        float barRate = 0;
        // Mask 3 means option change or initial bind. With a null option every derived value keeps
        // its default, so userPick and result are false and both rates are 0.
        if ((dirtyFlags & 3) != 0) {
            if (option != null) {
                userPick = option.getUserPick();
                maxRate = option.getMaxRate();
                countLabel = option.getCountText();
                rate = option.getRate();
                result = option.isResult();
                subImageUrl = option.getSubImageUrl();
                rateLabel = option.getRateText();
                content = option.getContent();
            }
            if ((dirtyFlags & 3) != 0) {
                // Bits 32/16 and 8/4 record the result and max-rate branches for this pass only.
                if (result) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            notPicked = !userPick;
            // This is an exact float comparison. Rate 0.5 with maxRate 0.5 gives barAlpha 1.0, and
            // rate 0.3 gives 0.24. A null option makes both 0, so it counts as the maximum and
            // gets alpha 1.0.
            isMaxRate = rate == maxRate;
            notResult = !result;
            if ((dirtyFlags & 3) != 0) {
                if (isMaxRate) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            barAlpha = isMaxRate ? 1.0f : 0.24f;
            // The bar gets the option's rate only in result mode; otherwise barRate is 0. For
            // example, rate 0.7 with isResult() false gives 0.
            barRate = result ? rate : 0.0F;
        }
        if ((dirtyFlags & 3) != 0) {
            // containerCenter gets result and optionContainer gets notResult, so the two are
            // always driven by opposite values.
            ViewUtils.setVisible((LinearLayout) this.containerCenter, result);
            ViewUtils.setVisibleIfNotEmpty((LinearLayout) this.textFirst, subImageUrl);
            ViewUtils.setVisible(this.optionContainer, notResult);
            // userPick drives contentText, rateText, avatarOverlay and subText, while notPicked
            // drives countText, nameText and extraText, so each pick state selects one set.
            ViewUtils.setVisible(this.contentText, userPick);
            TextViewBindingAdapter.setText(this.contentText, content);
            // dividerView and imageContainer use hideIfNotEmpty where textFirst uses
            // setVisibleIfNotEmpty, all keyed on subImageUrl.
            ViewUtils.hideIfNotEmpty(this.dividerView, subImageUrl);
            ViewUtils.setVisible(this.countText, notPicked);
            TextViewBindingAdapter.setText(this.countText, content);
            ViewUtils.setVisible(this.rateText, userPick);
            TextViewBindingAdapter.setText(this.rateText, content);
            TextViewBindingAdapter.setText(this.resultText, rateLabel);
            TextViewBindingAdapter.setText(this.percentText, countLabel);
            ViewUtils.setBarRate(this.barView, barRate);
            ImageView avatarView = this.avatarImage;
            // The placeholder is resolved from the avatar's own context on every pass, using the
            // same drawable id that is passed to loadImage.
            Drawable placeholder = androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.bottombar_avatar_24);
            ImageBindingAdapter.loadImage(this.avatarImage, R.drawable.bottombar_avatar_24, avatarView, subImageUrl, placeholder);
            ViewUtils.setVisible(this.avatarOverlay, userPick);
            ViewUtils.setVisible(this.nameText, notPicked);
            TextViewBindingAdapter.setText(this.nameText, content);
            ViewUtils.setVisible(this.subText, userPick);
            TextViewBindingAdapter.setText(this.subText, content);
            ViewUtils.hideIfNotEmpty(this.imageContainer, subImageUrl);
            View selection = this.selectionView;
            // checkNotNullParameter throws if selectionView is null, before setSelected() is
            // called.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selection, "view");
            selection.setSelected(userPick);
            ViewUtils.setVisible(this.extraText, notPicked);
            TextViewBindingAdapter.setText(this.extraText, content);
            // setAlpha() exists from API 11, so older builds skip the bar alpha.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.barView.setAlpha(barAlpha);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Reset to 2 rather than or-ed, which is enough because mask 3 covers bit 2.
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

        // Only id 6 is accepted. Other ids return false and change nothing, and a non-PollOption
        // value throws ClassCastException at the cast.
        if (6 != variableId) {
            flag = false;
        } else {
            this.textSecond = (PollOption) variable;
            synchronized(this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(6);
            requestRebind();
        }
        return flag;
    }
}
