/*
 * Wires a prize detail screen to the fields of a Prize. The constructor pulls 25 views out of the
 * layout, passes thirteen of them to BaseItemBinding and keeps eleven as typed fields.
 * setVariable() stores the Prize in the inherited payload field. executeBindings() reads every
 * value from it once, derives three visibility flags from the coupon and point counts, and writes
 * all views in one pass. Any pending bit triggers the full write; there is no partial update for a
 * single changed value.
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

import app.util.ViewUtils;
import kr.alreto.app.R;
import kr.alreto.app.item.Prize;
import kr.alreto.app.widget.font.DefaultTextView;

/**
 * Binds a Prize to the detail layout: texts, two images, the coupon and point sections, and the
 * divider between them. Bit 0x1 marks a new Prize from setVariable(), and bit 0x2 marks construction.
 */
public class PrizeDetailBinding extends BaseItemBinding  {

    /**
     * The eight views found by id take slots 17 to 24 of the 25-slot array; slots 0 to 16 are
     * resolved from the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_image, 17);
        sViewsWithIds.put(R.id.container_description, 18);
        sViewsWithIds.put(R.id.tv_description, 19);
        sViewsWithIds.put(R.id.container_share, 20);
        sViewsWithIds.put(R.id.v_arrow, 21);
        sViewsWithIds.put(R.id.v_use_reward_section, 22);
        sViewsWithIds.put(R.id.v_use_point, 23);
        sViewsWithIds.put(R.id.v_use_coupon, 24);
    }

    public final DefaultTextView announceDate;

    public final DefaultTextView entryCouponCountText;

    public final DefaultTextView limitParticipateCountText;

    public final ImageView image;

    public final DefaultTextView name;

    public final DefaultTextView period;

    public final DefaultTextView title;

    public final View divider;

    public final DefaultTextView totalParticipateCountText;

    public final DefaultTextView usePointText;

    public final DefaultTextView winCountText;

    public long mDirtyFlags = -1;

    public PrizeDetailBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, PrizeDetailBinding.sViewsWithIds));
    }

    private PrizeDetailBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // All eight id-located slots plus slots 9, 10, 11, 12 and 15 go to BaseItemBinding in this
        // positional order.
        super(bindingComponent, root, 0, ((RelativeLayout) bindings[18]), ((LinearLayout) bindings[11]), ((RelativeLayout) bindings[17]), ((RelativeLayout) bindings[20]), ((LinearLayout) bindings[15]), ((LinearLayout) bindings[12]), ((RelativeLayout) bindings[9]), ((ImageView) bindings[10]), ((DefaultTextView) bindings[19]), ((View) bindings[21]), ((View) bindings[24]), ((View) bindings[23]), ((View) bindings[22]));

        // The LinearLayout casts here and in executeBindings() assume secondaryView and
        // descriptionView hold LinearLayouts; any other view would throw ClassCastException.
        this.llContent.setTag(null);

        ((LinearLayout) this.secondaryView).setTag(null);

        ((LinearLayout) this.descriptionView).setTag(null);

        this.rlTop.setTag(null);

        this.ivImage.setTag(null);

        ((LinearLayout) bindings[0]).setTag(null);

        this.image = ((ImageView) bindings[1]);
        this.image.setTag(null);

        this.announceDate = ((DefaultTextView) bindings[5]);
        this.announceDate.setTag(null);

        this.entryCouponCountText = ((DefaultTextView) bindings[16]);
        this.entryCouponCountText.setTag(null);

        this.limitParticipateCountText = ((DefaultTextView) bindings[8]);
        this.limitParticipateCountText.setTag(null);

        this.name = ((DefaultTextView) bindings[3]);
        this.name.setTag(null);

        this.period = ((DefaultTextView) bindings[4]);
        this.period.setTag(null);

        this.title = ((DefaultTextView) bindings[2]);
        this.title.setTag(null);

        this.divider = ((View) bindings[14]);
        this.divider.setTag(null);

        this.totalParticipateCountText = ((DefaultTextView) bindings[7]);
        this.totalParticipateCountText.setTag(null);

        this.usePointText = ((DefaultTextView) bindings[13]);
        this.usePointText.setTag(null);

        this.winCountText = ((DefaultTextView) bindings[6]);
        this.winCountText.setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized(this) {
            // Bit 0x2 makes the first pass write every view, passing null URLs and null texts
            // until a Prize arrives.
            this.mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        final String prizeAnnouncementDate;
        final String prizeEntryCouponCountText;
        final String prizeImageUrl;
        final String prizeLimitParticipateCountText;
        final String prizeName;
        final String prizePeriod;
        final String prizeTitle;
        final String prizeTotalParticipateCountText;
        final String prizeUsePointText;
        final String prizeWinCountText;
        final String prizeYoutubeImage;
        final String prizeYoutubeKey;
        final String urlDetailLink;

        // Filled only by setVariable(); it stays null until a Prize is set.
        final Prize prize = (Prize) this.payload;

        final boolean showSection;
        final boolean showPoint;
        final boolean showCoupon;

        // A null prize leaves every value null and all three flags false. A pending pass still
        // runs and passes false for the coupon, point and divider sections rather than skipping
        // them.
        if(((dirtyFlags & 0x3L) == 0x0L) || prize == null) {
            prizeImageUrl = null;
	        prizeName = null;
	        urlDetailLink = null;
	        prizePeriod = null;
	        prizeAnnouncementDate = null;
	        prizeUsePointText = null;
	        prizeEntryCouponCountText = null;
	        prizeWinCountText = null;
	        prizeTotalParticipateCountText = null;
	        prizeLimitParticipateCountText = null;
	        prizeYoutubeImage = null;
	        prizeTitle = null;
	        prizeYoutubeKey = null;
	        showSection = false;
	        showCoupon = false;
	        showPoint = false;
        } else {
        	final int entryCouponCount;
            prizeImageUrl = prize.getImageUrl();
	        prizeName = prize.getName();
	        urlDetailLink = prize.getDetailLinkUrl();
	        prizePeriod = prize.getPeriod();
	        prizeAnnouncementDate = prize.getAnnounceDateStr();
	        prizeUsePointText = prize.getUsePointTextDetail();
	        prizeEntryCouponCountText = prize.getEntryCouponCountTextDetail();
	        prizeWinCountText = prize.getWinCountText();
	        prizeTotalParticipateCountText = prize.getTotalParticipateCountText();
	        prizeLimitParticipateCountText = prize.getLimitParticipateCountText();
	        prizeYoutubeImage = prize.getYoutubeImage();
	        prizeTitle = prize.getTitle();
	        prizeYoutubeKey = prize.getYoutubeKey();
	        entryCouponCount = prize.getEntryCouponCount();
	        int usePoint = prize.getUsePoint();

	        // Zero or negative counts give false. Example: entryCouponCount 3 and usePoint 0 give
	        // showCoupon true and showPoint false, so showSection below is false.
	        showCoupon = entryCouponCount > 0;
	        showPoint = usePoint > 0;

	        // True only when both counts are positive, for example 3 coupons and 500 points.
	        showSection = showPoint && showCoupon;
    	}

        if((dirtyFlags & 0x3L) != 0x0L) {
            ViewUtils.setVisibleIfNotEmpty(this.llContent, urlDetailLink);
	        // secondaryView follows the coupon count and descriptionView follows the point count;
	        // swapping these arguments would swap which section reacts to which count.
	        ViewUtils.setVisible(((LinearLayout) this.secondaryView), showCoupon);
	        ViewUtils.setVisible(((LinearLayout) this.descriptionView), showPoint);
	        // rlTop is gated on prizeYoutubeKey, while ivImage is loaded from the separate youtube
	        // image URL, so the two can disagree if only one value is set.
	        ViewUtils.setVisibleIfNotEmpty(this.rlTop, prizeYoutubeKey);
            ImageBindings.loadImage(this.ivImage, R.drawable.img_empty_square, this.ivImage, prizeYoutubeImage, null);
            ImageBindings.loadImage(this.image, R.drawable.img_empty_square, this.image, prizeImageUrl, null);
	        TextViewBindingAdapter.setText(this.usePointText, prizeUsePointText);
	        ViewUtils.setVisible(this.divider, showSection);
	        TextViewBindingAdapter.setText(this.entryCouponCountText, prizeEntryCouponCountText);
	        TextViewBindingAdapter.setText(this.title, prizeTitle);
	        // name is both gated on and filled with prizeName, so an empty name reaches both
	        // calls.
	        ViewUtils.setVisibleIfNotEmpty(this.name, prizeName);
	        TextViewBindingAdapter.setText(this.name, prizeName);
	        TextViewBindingAdapter.setText(this.period, prizePeriod);
	        TextViewBindingAdapter.setText(this.announceDate, prizeAnnouncementDate);
	        TextViewBindingAdapter.setText(this.winCountText, prizeWinCountText);
	        TextViewBindingAdapter.setText(this.totalParticipateCountText, prizeTotalParticipateCountText);
	        TextViewBindingAdapter.setText(this.limitParticipateCountText, prizeLimitParticipateCountText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2. Because executeBindings() treats 0x1 and 0x2 the
            // same, a dropped 0x1 loses no update.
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

    @Override
    public boolean setVariable(final int dataId, final Object data) {
        boolean isSuccessResult = true;

        // Only variable ID 6 is accepted, and its value must be a Prize or the cast throws. Other
        // IDs return false without changing state.
        if(6 == dataId) {
            payload = (Prize) data;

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
