/*
 * Handles taps on a poll detail screen; the int given at construction chooses the action. Case 0
 * closes, 1 submits a vote, 2 opens the reply editor, 3 hides it, and any other value sends a
 * reply. Voting first checks AppUtils for a user. Without one, it shows a TableDialog whose
 * positive button runs LoginRedirectAction2. With one, it scans the adapter's items for picked
 * PollOptions, joins their sub ids with commas and hands that holder to PollVoteTask. Sending a
 * reply needs non-empty text in et_reply, and both submit paths disable their container before
 * starting their task.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import kr.alreto.app.R;
import kr.alreto.app.activity.PollDetailActivity;
import kr.alreto.app.item.Poll;
import kr.alreto.app.item.PollOption;
import kr.alreto.app.response.PollDetailResponse;
import kr.alreto.app.widget.font.DefaultEditText;
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView;

import app.binding.html.AppUtils;
import app.dialog.TableDialog;
import adapter.holder.DiffListAdapter;
import app.util.ViewUtils;
import app.analytics.AnalyticsTracker;

public final class PollDetailClickListener3 implements View.OnClickListener {
    public final int $r8$classId;
    public final PollDetailActivity activity;

    public PollDetailClickListener3(PollDetailActivity pollDetailActivity, int classId) {
        this.$r8$classId = classId;
        this.activity = pollDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0: {
                PollDetailActivity activity = this.activity;
                activity.finish();
                return;
            }
            case 1: {
                PollDetailActivity activity = this.activity;
                // A null from getUser() is the only check that decides between the dialog and the
                // vote.
                if (AppUtils.getSingleton(activity).getUser() == null) {
                    // Voting needs a logged-in user
                    TableDialog dialog = new TableDialog(activity,
                            "\ub85c\uadf8\uc778\uc774 \ud544\uc694\ud55c \uc11c\ube44\uc2a4\uc785\ub2c8\ub2e4",
                            "\uce74\uce74\uc624\ud1a1\uc73c\ub85c \uac04\ud3b8 \ub85c\uadf8\uc778\ud558\uace0 \uc774\uc6a9\ud574\uc8fc\uc138\uc694",
                            null, null, "\ud655\uc778", "\ub098\uc911\uc5d0 \ud560\ub798\uc694", true);
                    // The positive button runs LoginRedirectAction2 with both the dialog and the
                    // activity; the negative button gets EmptyAction.INSTANCE.
                    dialog.setOnPositiveClick(new LoginRedirectAction2(dialog, activity));
                    dialog.setOnNegativeClick(EmptyAction.INSTANCE);
                    dialog.show();
                } else {
                    // element holds the comma-joined pick string. It starts as "", so it still
                    // reads empty after the loop when nothing is picked.
                    kotlin.jvm.internal.Ref.ObjectRef selectedIds = new kotlin.jvm.internal.Ref.ObjectRef<>();
                    selectedIds.element = "";
                    // A null adapter or a null items list skips the scan, so the string stays
                    // empty and no vote is sent.
                    DiffListAdapter adapter = ((AdvancedRecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
                    if (adapter != null) {
                        Iterable items = adapter.items;
                        if (items != null) {
                            ArrayList picked = new ArrayList<>();
                            for (Object item : items) {
                                // Every item must be a Pair, or the cast throws. Only those
                                // whose second is a PollOption with userPick set are collected.
                                Object data = ((kotlin.Pair) item).getSecond();
                                if (data instanceof PollOption && ((PollOption) data).getUserPick()) {
                                    picked.add(item);
                                }
                            }
                            // Join the picked option ids with commas
                            for (kotlin.Pair entry : (ArrayList<kotlin.Pair>) picked) {
                                PollOption option = (PollOption) entry.getSecond();
                                CharSequence current = (CharSequence) selectedIds.element;
                                String joined;
                                // The first pick is stored alone and later ones are appended after
                                // a comma; sub ids 3 then 7 give "3", then "3,7".
                                if (current == null || current.length() == 0) {
                                    joined = String.valueOf(option.getPollSubId());
                                } else {
                                    Object previous = selectedIds.element;
                                    String pollSubId = option.getPollSubId();
                                    joined = previous + "," + pollSubId;
                                }
                                selectedIds.element = joined;
                            }
                        }
                    }
                    CharSequence selected = (CharSequence) selectedIds.element;
                    // Nothing is sent when no option is picked.
                    if (selected != null && selected.length() != 0) {
                        ((RelativeLayout) activity.findViewById(R.id.container_confirm)).setEnabled(false);
                        // Confirm is disabled first, and PollVoteTask receives the ObjectRef
                        // holder itself rather than the joined string.
                        new PollVoteTask(activity, selectedIds).execute();
                    }
                }
                return;
            }
            case 2: {
                PollDetailActivity activity = this.activity;
                RelativeLayout container_reply_editor = (RelativeLayout) activity.findViewById(R.id.container_reply_editor);
                // Runs only while the reply editor container is hidden, so taps while it is open
                // neither log nor reopen it.
                if (!ViewUtils.isVisible(container_reply_editor)) {
                    AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                    // With no response or no detail loaded yet, pollId stays null and the event is
                    // logged without it.
                    PollDetailResponse response = activity.response;
                    String pollId;
                    Poll detail;
                    if (response != null && (detail = response.getDetail()) != null) {
                        pollId = detail.getPollId();
                    } else {
                        pollId = null;
                    }
                    // pollId goes in the position right after 25 nulls; every other optional value
                    // is null.
                    AnalyticsTracker.INSTANCE.track(activity, "POLL_DETAIL_BOTTOM_FIXED_COMMENT_BOX_CLICK",
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null,
                            pollId,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null);
                    activity.openReplyEditor(null, new PollRecentReloadAction(activity));
                }
                return;
            }
            case 3: {
                PollDetailActivity activity = this.activity;
                View v_reply_dim = activity.findViewById(R.id.v_reply_dim);
                // The dim view serves as the shown-state check, and the editor is hidden only
                // while it is visible.
                if (ViewUtils.isVisible(v_reply_dim)) {
                    activity.setReplyEditorShown(false);
                }
                return;
            }
            default: {
                PollDetailActivity activity = this.activity;
                // The text is not trimmed, so a lone space counts as input and is sent; only truly
                // empty text shows the toast.
                if (String.valueOf(((DefaultEditText) activity.findViewById(R.id.et_reply)).getText()).length() == 0) {
                    AppUtils.showToastWithDefaults(activity, "\ub313\uae00\uc744 \uc785\ub825\ud574\uc8fc\uc138\uc694", 0, 2);
                } else {
                    ((RelativeLayout) activity.findViewById(R.id.container_reply_write)).setEnabled(false);
                    // container_reply_write is disabled before CysaBexSubmitRequest starts.
                    new CysaBexSubmitRequest(activity).execute();
                }
                return;
            }
        }
    }
}
