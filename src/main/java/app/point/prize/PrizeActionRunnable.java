/*
 * Runs one of three deferred UI actions, chosen by which constructor built it: a crossfade that
 * shows the next recent winner, applying a ratio string to a view, or hiding a bottom sheet and
 * re-registering its callback. Each constructor fixes mode and stores its two arguments in the
 * untyped first and second fields. The run method casts them back according to mode, so each
 * constructor and its mode branch must stay paired. The winner rotation reads and advances the
 * holder's currentItem counter, so repeated runs walk through the list in order.
 */
package app.point.prize;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

import app.bottomsheet.BottomSheet;
import app.bottomsheet.SheetCallback;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import kr.alreto.app.R;
import kr.alreto.app.item.PrizeRecentUser;
import kr.alreto.app.response.PrizeRecentUserResponse;

public final class PrizeActionRunnable implements Runnable {
    // 0: rotate recent winners, 1: apply view ratio, 2: reset bottom sheet
    public final int mode;
    /**
     * Holds the response, the view or the bottom sheet depending on mode, and run casts it to the
     * type that mode expects without checking.
     */
    public final Object first;
    public final Object second;

    public PrizeActionRunnable(PrizeRecentUserResponse prizeRecentUserResponse, PrizeRecentUserHolder prizeRecentUserHolder) {
        this.mode = 0;
        this.first = prizeRecentUserResponse;
        this.second = prizeRecentUserHolder;
    }

    public PrizeActionRunnable(View view, String str) {
        this.mode = 1;
        this.first = view;
        this.second = str;
    }

    public PrizeActionRunnable(BottomSheet bottomSheet, View view) {
        this.mode = 2;
        this.first = bottomSheet;
        this.second = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                PrizeRecentUserResponse prizeRecentUserResponse = (PrizeRecentUserResponse) this.first;
                PrizeRecentUserHolder prizeRecentUserHolder = (PrizeRecentUserHolder) this.second;
                Intrinsics.checkNotNullParameter(prizeRecentUserResponse, "$item");
                Intrinsics.checkNotNullParameter(prizeRecentUserHolder, "this$0");
                ArrayList<PrizeRecentUser> list = prizeRecentUserResponse.getList();
                Intrinsics.checkNotNull(list);
                // The old value of currentItem picks the winner before the counter is incremented.
                // With three winners and currentItem 4, index 1 is shown and the counter becomes
                // 5. An empty list makes the modulo throw ArithmeticException.
                int i = prizeRecentUserHolder.currentItem;
                prizeRecentUserHolder.currentItem = i + 1;
                ArrayList<PrizeRecentUser> list2 = prizeRecentUserResponse.getList();
                Intrinsics.checkNotNull(list2);
                PrizeRecentUser prizeRecentUser = list.get(i % list2.size());
                Intrinsics.checkNotNullExpressionValue(prizeRecentUser, "item.list!![currentItem++ % item.list!!.size]");
                PrizeRecentUser prizeRecentUser2 = prizeRecentUser;
                // The parity of the already incremented counter picks the container that fades
                // out, with odd meaning container_right. The other container fades in, so the two
                // alternate on each run.
                View findViewById = prizeRecentUserHolder.itemView.findViewById(prizeRecentUserHolder.currentItem % 2 == 1 ? R.id.container_right : R.id.container_left);
                LinearLayout linearLayout = (LinearLayout) findViewById;
                View findViewById2 = Intrinsics.areEqual(linearLayout, prizeRecentUserHolder.itemView.findViewById(R.id.container_right)) ? prizeRecentUserHolder.itemView.findViewById(R.id.container_left) : prizeRecentUserHolder.itemView.findViewById(R.id.container_right);
                LinearLayout linearLayout2 = (LinearLayout) findViewById2;
                AnimatorSet animatorSet = new AnimatorSet();
                // The fade-out lasts 500 ms, and the fade-in starts after 400 ms and lasts 500 ms.
                // The two overlap for 100 ms, and the swap ends at 900 ms.
                ObjectAnimator dur = ObjectAnimator.ofFloat(linearLayout, View.ALPHA, linearLayout.getAlpha(), 0.0f);
                dur.setDuration(500L);
                ObjectAnimator dur2 = ObjectAnimator.ofFloat(linearLayout2, View.ALPHA, linearLayout2.getAlpha(), 1.0f);
                dur2.setStartDelay(400L);
                dur2.setDuration(500L);
                animatorSet.playTogether(dur, dur2);
                // The listener is given the chosen winner and the container that is fading in.
                animatorSet.addListener(new RecentPrizeAnimator(prizeRecentUser2, linearLayout2));
                animatorSet.start();
                return;
            case 1:
                View view = (View) this.first;
                String str = (String) this.second;
                Intrinsics.checkNotNullParameter(view, "$view");
                Intrinsics.checkNotNullParameter(str, "$ratio");
                ViewUtils.applyRatio(view, str);
                return;
            default:
                BottomSheet bottomSheet = (BottomSheet) this.first;
                View view2 = (View) this.second;
                Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
                Intrinsics.checkNotNullParameter(view2, "$itemView");
                // Nothing happens unless the item view has a sheet attached to this BottomSheet.
                if (bottomSheet.hasSheet(view2)) {
                    BottomSheetBehavior<View> behavior = bottomSheet.getBehavior(view2);
                    if (behavior != null) {
                        // State 5 is BottomSheetBehavior.STATE_HIDDEN, so the sheet is hidden
                        // before its container is made visible (0 is View.VISIBLE).
                        behavior.setState(5);
                    }
                    view2.findViewById(bottomSheet.getContainerId()).setVisibility(0);
                    BottomSheetBehavior<View> behavior2 = bottomSheet.getBehavior(view2);
                    if (behavior2 != null) {
                        // A fresh SheetCallback for this sheet and item view is built on each run.
                        // The clear-then-add below leaves it as the only registered callback.
                        SheetCallback sheetCallback = new SheetCallback(bottomSheet, view2);
                        Log.w("BottomSheetBehavior", "BottomSheetBehavior now supports multiple callbacks. `setBottomSheetCallback()` removes all existing callbacks, including ones set internally by library authors, which may result in unintended behavior. This may change in the future. Please use `addBottomSheetCallback()` and `removeBottomSheetCallback()` instead to set your own callbacks.");
                        // Replace every registered callback with this one
                        behavior2.setBottomSheetCallback(null);
                        behavior2.addBottomSheetCallback(sheetCallback);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
