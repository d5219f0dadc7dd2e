/*
 * Binds a Gifticon to a layout that shows either a barcode section or a no-barcode view, along
 * with product details and a barcode image drawn at bind time. setVariable stores the gifticon and
 * sets bit 1, while construction and invalidateAll set bit 2. executeBindings takes a snapshot of
 * the flags and clears them under the lock, reads every value from the gifticon once, then updates
 * visibilities, texts and the barcode when bit 1 or 2 is set. The barcode is encoded as CODE_128
 * with ZXing, cropped to its dark bars and faded in. The view's aspect ratio is set only on bit-2
 * passes.
 */
package app.databinding;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import java.util.Iterator;

import androidx.databinding.adapters.TextViewBindingAdapter;
import animation.FadeInListener;
import com.google.zxing.MultiFormatWriter;
import kotlin.ranges.RangesKt;
import androidx.databinding.DataBindingComponent;
import com.google.zxing.common.BitMatrix;
import kotlin.collections.IntIterator;
import app.util.AppUtilKt;
import app.util.ViewUtils;
import com.google.zxing.BarcodeFormat;
import kr.alreto.app.R;
import kr.alreto.app.item.Gifticon;
import kr.alreto.app.widget.font.DefaultTextView;

public class GifticonBinding extends GifticonBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final LinearLayout mboundView1;
    public final ImageView mboundView2;
    public final DefaultTextView mboundView3;
    public final DefaultTextView mboundView10;
    public final DefaultTextView mboundView5;
    public final DefaultTextView mboundView6;
    public final DefaultTextView mboundView7;
    public final DefaultTextView mboundView9;

    static {
        GifticonBinding.sViewsWithIds.put(R.id.container_content, 11);
    }

    public GifticonBinding(final DataBindingComponent bindingComponent, final View root) {
        // Twelve slots are used. Slot 11 is found by the container_content id and is the first
        // view passed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, GifticonBinding.sViewsWithIds));
    }

    private GifticonBinding(final DataBindingComponent bindingComponent, final View root, final Object[] objArr) {
        super(bindingComponent, root, 0, (RelativeLayout)objArr[11], (LinearLayout)objArr[4], (ImageView)objArr[8], 0);
        this.mDirtyFlags = -1L;
        super.root.setTag((Object)null);
        super.imageView.setTag((Object)null);
        ((LinearLayout)objArr[0]).setTag((Object)null);
        this.mboundView1 = (LinearLayout)objArr[1];
        this.mboundView1.setTag((Object)null);
        this.mboundView10 = (DefaultTextView)objArr[10];
        this.mboundView10.setTag((Object)null);
        this.mboundView2 = (ImageView)objArr[2];
        this.mboundView2.setTag((Object)null);
        this.mboundView3 = (DefaultTextView)objArr[3];
        this.mboundView3.setTag((Object)null);
        this.mboundView5 = (DefaultTextView)objArr[5];
        this.mboundView5.setTag((Object)null);
        this.mboundView6 = (DefaultTextView)objArr[6];
        this.mboundView6.setTag((Object)null);
        this.mboundView7 = (DefaultTextView)objArr[7];
        this.mboundView7.setTag((Object)null);
        this.mboundView9 = (DefaultTextView)objArr[9];
        this.mboundView9.setTag((Object)null);
        root.setTag(R.id.dataBinding, (Object)this);
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Gifticon gifticon = super.gifticon;
        String imageUrl = null;
        String validDate = null;
        String gifticonListDescriptionText = null;
        String productName = null;
        String usageName = null;
        String barcodeNumber = null;
        int barcodeVisibility = 0;
        int noBarcodeVisibility = 0;
        if ((3 & mDirtyFlags) != 0x0L) {
            // Defaults to false when gifticon is null, which selects the no-barcode values.
            boolean hasBarcode = false;
            if (gifticon != null) {
                imageUrl = gifticon.getImageUrl();
                validDate = gifticon.getValidDate();
                gifticonListDescriptionText = gifticon.getGifticonListDescriptionText();
                hasBarcode = gifticon.getBarcode();
                productName = gifticon.getProductName();
                barcodeNumber = gifticon.getBarcodeNumber();
                usageName = gifticon.getUsageName();
            }
            long flags;
            long extraFlag;
            if (hasBarcode) {
                flags = (mDirtyFlags | 0x8L);
                extraFlag = 32L;
            }
            else {
                flags = (mDirtyFlags | 0x4L);
                extraFlag = 16L;
            }
            mDirtyFlags = (flags | extraFlag);
            // Exactly one of the two areas is shown. With a barcode, mboundView1 is VISIBLE and
            // super.root is GONE. Without one, including when gifticon is null, it is the reverse.
            barcodeVisibility = hasBarcode ? View.VISIBLE : View.GONE;
            noBarcodeVisibility = hasBarcode ? View.GONE : View.VISIBLE;
        }
        if ((3L & mDirtyFlags) != 0x0L) {
            super.root.setVisibility(noBarcodeVisibility);
            ImageBindingAdapter.loadImage(super.imageView, R.drawable.ic_circle_w, super.imageView, imageUrl, null);
            this.mboundView1.setVisibility(barcodeVisibility);
            TextViewBindingAdapter.setText((DefaultTextView)this.mboundView10, usageName);
            final ImageView barcodeView = this.mboundView2;
            // The view is hidden and emptied first so a reused view never shows an earlier
            // barcode. If barcodeNumber is null, the view stays empty at alpha 0.
            barcodeView.setAlpha(0.0F);
            barcodeView.setImageBitmap(null);
            barcodeView.setImageDrawable(null);
            if (barcodeNumber != null) {
                final Context context = barcodeView.getContext();
                final int barcodeWidth = AppUtilKt.getScreenWidth(context);
                // The height is a quarter of the screen width. A 1080-pixel-wide screen requests
                // 1080 by 270, the same 4:1 shape as the 288:72 ratio later set on this view.
                final int barcodeHeight = (int) (barcodeWidth * 0.25F);
                final BarcodeFormat format = BarcodeFormat.CODE_128;
                Bitmap bitmap;
                try {
                    // Any failure in this block, from encoding or from building the bitmap, is
                    // caught below and leaves the bitmap null.
                    final BitMatrix matrix = new MultiFormatWriter().encode(barcodeNumber, format, barcodeWidth, barcodeHeight, null);
                    // first dark column on the middle row
                    int start = 0;
                    for (int col = 0; col < matrix.getWidth(); col++) {
                        if (matrix.get(col, matrix.getHeight() / 2)) {
                            start = col;
                            break;
                        }
                    }
                    // scanning back from the right edge for the last dark column
                    int end = 0;
                    for (int offset = 0; offset < matrix.getWidth(); offset++) {
                        if (matrix.get(matrix.getWidth() - 1 - offset, matrix.getHeight() / 2)) {
                            end = matrix.getWidth() - offset;
                            break;
                        }
                    }
                    // end is exclusive, so the crop keeps columns start through end-1. If the
                    // first dark column is 40 and the last is 1039 in a 1080-wide matrix, offset
                    // is 40, end is 1040 and croppedWidth is 1000. If no dark pixel is found, the
                    // width is 0 and createBitmap throws IllegalArgumentException, which the catch
                    // handles.
                    final int croppedWidth = end - start;
                    bitmap = Bitmap.createBitmap(croppedWidth, barcodeHeight, Bitmap.Config.ARGB_8888);
                    // RangesKt.until(0, n) covers 0 to n-1. Each pixel copies the matrix cell at
                    // column start + x, which moves the bars to the bitmap's left edge.
                    final Iterator columns = RangesKt.until(0, croppedWidth).iterator();
                    while (((IntIterator) columns).hasNext()) {
                        final int x = ((IntIterator) columns).nextInt();
                        final Iterator rows = RangesKt.until(0, barcodeHeight).iterator();
                        while (((IntIterator) rows).hasNext()) {
                            final int y = ((IntIterator) rows).nextInt();
                            bitmap.setPixel(x, y, matrix.get(start + x, y) ? Color.BLACK : Color.WHITE);
                        }
                    }
                } catch (Throwable e) {
                    bitmap = null;
                }
                // A null bitmap from the catch still goes through here, which clears the image,
                // and the fade still runs.
                barcodeView.setImageBitmap(bitmap);
                // Alpha animates from its current value, which is 0 after the reset above, to 1
                // over 500 ms.
                final ObjectAnimator animator = ObjectAnimator.ofFloat(barcodeView, View.ALPHA, barcodeView.getAlpha(), 1.0F);
                animator.setDuration(500L);
                animator.addListener(new FadeInListener(barcodeView));
                animator.start();
            }
            // The barcode number is written to two text views, mboundView3 and mboundView5.
            TextViewBindingAdapter.setText((DefaultTextView)this.mboundView3, barcodeNumber);
            TextViewBindingAdapter.setText((DefaultTextView)this.mboundView5, barcodeNumber);
            TextViewBindingAdapter.setText((DefaultTextView)this.mboundView6, productName);
            TextViewBindingAdapter.setText((DefaultTextView)this.mboundView7, gifticonListDescriptionText);
            TextViewBindingAdapter.setText((DefaultTextView)this.mboundView9, validDate);
        }
        // Only bit 2 (construction or invalidateAll) sets the ratio. Passes triggered by
        // setVariable alone skip this step.
        if ((mDirtyFlags & 0x2L) != 0x0L) {
            ViewUtils.setAspectRatio(this.mboundView2, "288:72");
        }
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
            return 0x0L != this.mDirtyFlags;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // The value must be a Gifticon or null, or the cast throws ClassCastException. Other ids
        // return false without changing the flags.
        if (6 == variableId) {
            super.gifticon = (Gifticon)variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(6);
            this.requestRebind();
            return true;
        }
        return false;
    }
}
