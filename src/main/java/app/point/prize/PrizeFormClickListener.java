/*
 * Handles taps in the prize entry form, with mode picking the action. It can clear the name, phone
 * or email field, toggle agreement to the policy, or show and hide the policy text. Agreement is
 * kept in the hosting PrizeEnterActivity's loaded flag. After each toggle, the policy container's
 * selected state is copied from that flag.
 */
package app.point.prize;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;
import kr.alreto.app.R;
import kr.alreto.app.activity.PrizeEnterActivity;
import kr.alreto.app.widget.font.DefaultEditText;
import kr.alreto.app.widget.font.DefaultTextView;

public final class PrizeFormClickListener implements View.OnClickListener {
    // 0-2: clear name/phone/email, 3: toggle policy agreement, else: toggle policy content
    public final int mode;
    public final PrizeFormHolder holder;

    /**
     * Values 0 to 3 pick a specific action, and any other value falls to the policy text toggle.
     */
    public PrizeFormClickListener(PrizeFormHolder prizeFormHolder, int i) {
        this.mode = i;
        this.holder = prizeFormHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PrizeFormHolder prizeFormHolder = this.holder;
                Intrinsics.checkNotNullParameter(prizeFormHolder, "this$0");
                ((DefaultEditText) prizeFormHolder.itemView.findViewById(R.id.et_name)).setText("");
                return;
            case 1:
                PrizeFormHolder prizeFormHolder2 = this.holder;
                Intrinsics.checkNotNullParameter(prizeFormHolder2, "this$0");
                ((DefaultEditText) prizeFormHolder2.itemView.findViewById(R.id.et_phone)).setText("");
                return;
            case 2:
                PrizeFormHolder prizeFormHolder3 = this.holder;
                Intrinsics.checkNotNullParameter(prizeFormHolder3, "this$0");
                ((DefaultEditText) prizeFormHolder3.itemView.findViewById(R.id.et_email)).setText("");
                return;
            case 3:
                PrizeFormHolder prizeFormHolder4 = this.holder;
                // The flag is flipped first and then read back, so after a tap the container's
                // selected state matches the activity's flag. The cast fails if the context is not
                // a PrizeEnterActivity.
                Intrinsics.checkNotNullParameter(prizeFormHolder4, "this$0");
                ((PrizeEnterActivity) prizeFormHolder4.getItemContext()).setLoaded(!((PrizeEnterActivity) prizeFormHolder4.getItemContext()).isLoaded());
                ((LinearLayout) prizeFormHolder4.itemView.findViewById(R.id.container_policy)).setSelected(((PrizeEnterActivity) prizeFormHolder4.getItemContext()).isLoaded());
                return;
            default:
                PrizeFormHolder prizeFormHolder5 = this.holder;
                Intrinsics.checkNotNullParameter(prizeFormHolder5, "this$0");
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. Visible policy text is hidden
                // and its label becomes the view-content text. Hidden text is shown and the label
                // offers to hide it.
                boolean expanded = ((LinearLayout) prizeFormHolder5.itemView.findViewById(R.id.container_policy_content)).getVisibility() == 0;
                ((LinearLayout) prizeFormHolder5.itemView.findViewById(R.id.container_policy_content)).setVisibility(expanded ? 8 : 0);
                ((DefaultTextView) prizeFormHolder5.itemView.findViewById(R.id.tv_policy_toggle)).setText(expanded ? "내용보기" : "내용숨기기");
                return;
        }
    }
}
