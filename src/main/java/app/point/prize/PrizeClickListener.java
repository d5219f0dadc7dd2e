/*
 * Handles taps on a prize detail item, with mode selecting one of four actions. It can play the
 * prize's video in the hosting PrizeEnterActivity, open the prize's detail link in
 * WebViewActivity, or choose points or coupons as the way to enter. The two entry choices check
 * the signed-in user's balance from the AppUtils singleton and show a shortage dialog when it
 * falls short. Otherwise they set the activity's isShareEnabled and isRequested flags as an
 * opposite pair and then call updateSelectedStates on the holder.
 */
package app.point.prize;

import android.content.Intent;
import android.view.View;

import app.binding.html.AppUtils;
import app.dialog.TableDialog;
import adapter.holder.ItemHolder;
import kotlin.jvm.internal.Intrinsics;
import kr.alreto.app.activity.PrizeEnterActivity;
import kr.alreto.app.activity.WebViewActivity;
import kr.alreto.app.item.Prize;
import kr.alreto.app.item.User;

public final class PrizeClickListener implements View.OnClickListener {
    // 0: play video, 1: open detail link, 2: enter with points, 3: enter with coupons
    public final int mode;
    public final PrizeDetailHolder holder;
    public final Prize prize;

    /**
     * Any mode other than 0, 1 or 2 takes the coupon path.
     */
    public PrizeClickListener(PrizeDetailHolder prizeDetailHolder, Prize prize, int i) {
        this.mode = i;
        this.holder = prizeDetailHolder;
        this.prize = prize;
    }

    /**
     * Always builds the detail-link listener.
     */
    public PrizeClickListener(Prize prize, PrizeDetailHolder prizeDetailHolder) {
        this.mode = 1;
        this.prize = prize;
        this.holder = prizeDetailHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ItemHolder itemHolder = (ItemHolder) this.holder;
                Prize prize = (Prize) this.prize;
                Intrinsics.checkNotNullParameter(itemHolder, "this$0");
                Intrinsics.checkNotNullParameter(prize, "$item");
                // Any failure here is swallowed and the tap does nothing. Examples are a context
                // that is not a PrizeEnterActivity, or a null video key tripping checkNotNull.
                try {
                    PrizeEnterActivity activity = (PrizeEnterActivity) itemHolder.getItemContext();
                    String youtubeKey = prize.getYoutubeKey();
                    Intrinsics.checkNotNull(youtubeKey);
                    activity.playVideo(youtubeKey);
                    return;
                } catch (Throwable unused) {
                    return;
                }
            case 1:
                Prize prize2 = (Prize) this.prize;
                ItemHolder itemHolder2 = (ItemHolder) this.holder;
                Intrinsics.checkNotNullParameter(prize2, "$item");
                Intrinsics.checkNotNullParameter(itemHolder2, "this$0");
                String detailLinkUrl = prize2.getDetailLinkUrl();
                // A null or empty link leaves the tap with no effect.
                if (detailLinkUrl == null ? true : detailLinkUrl.length() == 0) {
                    return;
                }
                itemHolder2.getItemContext().startActivity(new Intent(itemHolder2.getItemContext(), WebViewActivity.class).putExtra("url", prize2.getDetailLinkUrl()));
                return;
            case 2:
                PrizeDetailHolder prizeDetailHolder = (PrizeDetailHolder) this.holder;
                Prize prize3 = (Prize) this.prize;
                Intrinsics.checkNotNullParameter(prizeDetailHolder, "this$0");
                Intrinsics.checkNotNullParameter(prize3, "$item");
                User user = AppUtils.getSingleton(prizeDetailHolder.getItemContext()).getUser();
                // A missing user counts as zero points, and only a strictly smaller balance fails.
                // A balance of 500 against a cost of 500 passes, while 499 shows the dialog.
                if ((user == null ? 0L : user.getUsablePoint()) < prize3.getUsePoint()) {
                    TableDialog tableDialog = new TableDialog(prizeDetailHolder.getItemContext(), "포인트가 부족해요", null, null, null, "확인", null, true);
                    tableDialog.setOnPositiveClick(new PointShortageDialogListener(prizeDetailHolder));
                    tableDialog.show();
                    return;
                }
                ((PrizeEnterActivity) prizeDetailHolder.getItemContext()).isShareEnabled = true;
                ((PrizeEnterActivity) prizeDetailHolder.getItemContext()).isRequested = false;
                // Choosing points sets isShareEnabled true and isRequested false, the reverse of
                // the coupon path. Both flags are written before updateSelectedStates runs.
                prizeDetailHolder.updateSelectedStates();
                return;
            default:
                PrizeDetailHolder prizeDetailHolder2 = (PrizeDetailHolder) this.holder;
                Prize prize4 = (Prize) this.prize;
                Intrinsics.checkNotNullParameter(prizeDetailHolder2, "this$0");
                Intrinsics.checkNotNullParameter(prize4, "$item");
                User user2 = AppUtils.getSingleton(prizeDetailHolder2.getItemContext()).getUser();
                // Same check as for points, but against usable coupons. A missing user counts as
                // zero coupons, so any prize needing one or more coupons shows the dialog.
                if ((user2 == null ? 0L : user2.getUsableCouponCount()) < prize4.getEntryCouponCount()) {
                    TableDialog tableDialog2 = new TableDialog(prizeDetailHolder2.getItemContext(), "응모권이 부족해요", null, null, null, "확인", null, true);
                    tableDialog2.setOnPositiveClick(new CouponShortageDialogListener(prizeDetailHolder2));
                    tableDialog2.show();
                    return;
                }
                ((PrizeEnterActivity) prizeDetailHolder2.getItemContext()).isShareEnabled = false;
                ((PrizeEnterActivity) prizeDetailHolder2.getItemContext()).isRequested = true;
                prizeDetailHolder2.updateSelectedStates();
                return;
        }
    }
}
