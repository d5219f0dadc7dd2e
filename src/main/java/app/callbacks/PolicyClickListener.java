/*
 * Handles the close and confirm buttons of the policy screen, chosen by type code. Confirm walks
 * the adapter's item list, looks only at Policy entries, and stops at the first policy that is
 * required but unchecked. It shows that policy's alert as a toast when the alert is non-empty.
 * Only when no such policy is found does the activity set result -1 and finish.
 */
package app.callbacks;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import adapter.holder.DiffListAdapter;
import app.binding.html.AppUtils;
import kotlin.Pair;

import kr.alreto.app.R;
import kr.alreto.app.activity.PolicyActivity;
import kr.alreto.app.item.Policy;
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView;

public final class PolicyClickListener implements View.OnClickListener {

    public final int type;

    public final PolicyActivity activity;

    public PolicyClickListener(PolicyActivity policyActivity, int i) {
        this.type = i;
        this.activity = policyActivity;
    }

    @Override
    public final void onClick(View p0) {
        int i = this.type;
        PolicyActivity this$0 = this.activity;
        switch (i) {
            case 0:
                this$0.finish();
                return;
            default:
                DiffListAdapter adapter = ((AdvancedRecyclerView)this$0.findViewById(R.id.recycler_view)).getAdapter();
                Objects.requireNonNull(adapter);
                // Each item pairs an integer with an object. Only the second element is examined,
                // and items of other types are skipped.
                ArrayList<Pair<Integer, Object>> items = adapter.items;
                Objects.requireNonNull(items);
                Iterator<Pair<Integer, Object>> iterator = items.iterator();
                // This stays true unless an unchecked required policy is found. For example, the
                // items [header, required checked, optional unchecked] leave it true.
                boolean checkCount = true;
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    } else {
                        Object second = iterator.next().getSecond();
                        if (!(second instanceof Policy)) {
                            continue;
                        }
                        if (!((Policy)second).isRequired() || ((Policy)second).isChecked()) {
                            continue;
                        }
                        // A required policy is unchecked: show its alert, if any, and stop.
                        String str = ((Policy)second).getAlert();
                        if (str != null && str.length() != 0) {
                            AppUtils.showToastWithDefaults(this$0, ((Policy)second).getAlert(), 0, 2);
                        }
                        checkCount = false;
                        break;
                    }
                }
                if (checkCount) {
                    // -1 is Activity.RESULT_OK, so the caller receives an OK result.
                    this$0.setResult(-1);
                    this$0.finish();
                    return;
                }
                return;
        }
    }
}
