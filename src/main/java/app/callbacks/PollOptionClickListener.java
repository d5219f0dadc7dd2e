/*
 * Handles a tap on a poll option. It flips the user's pick, redraws the affected rows, and, while
 * the poll still takes a vote from this user, slides the confirm bar in or out depending on
 * whether any option is now picked. Single-choice polls clear the pick on every other option,
 * while multiple-choice polls leave them as they are. The activity's confirmAnimator holds the
 * running bar animation, so the next tap can detach and cancel it before starting its own.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Objects;

import app.binding.html.AppUtils;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kr.alreto.app.R;
import kr.alreto.app.activity.PollDetailActivity;
import kr.alreto.app.item.PollOption;
import app.util.ViewUtils;

/**
 * 투표 항목 클릭 처리
 */
public final class PollOptionClickListener implements View.OnClickListener
{
    public final PollDetailActivity activity;
    public final PollDetailAdapter.PollItemHolder owner;
    public final PollOption item;
    /**
     * When false, picking one option clears the pick on all the others.
     */
    public final boolean multipleChoice;

    @Override
    public final void onClick(View it) {
        PollOption item = this.item;
        PollDetailAdapter.PollItemHolder owner = this.owner;
        PollDetailActivity activity = this.activity;
        boolean multipleChoice = this.multipleChoice;
        // When isResult is true, the tap changes nothing at all.
        if (!item.isResult()) {
            // The pick is stored as a "Y" or "N" string, flipped from the current getUserPick
            // value.
            item.setUserPickYn(item.getUserPick() ? "N" : "Y");
            // Each entry is a Pair whose second value is the row's model, and only rows whose
            // model is a PollOption are touched.
            Iterable items = owner.adapter.items;
            if (items != null) {
                int index = 0;
                for (Object entry : items) {
                    int nextIndex = index + 1;
                    // Guards the index counter against int overflow, as throwIndexOverflow raises
                    // an error instead of going negative.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    Object option = ((Pair) entry).getSecond();
                    if (option instanceof PollOption) {
                        // The tapped row is always redrawn. For example, in a single-choice poll
                        // with A, B and C and a tap on B, A and C are set to "N", and all three
                        // rows are redrawn.
                        if (Objects.equals(option, owner.getItem())) {
                            owner.adapter.notifyItemChanged(index);
                        } else if (!multipleChoice) {
                            ((PollOption) option).setUserPickYn("N");
                            owner.adapter.notifyItemChanged(index);
                        }
                    }
                    index = nextIndex;
                }
            }
            // 투표 가능 여부
            if (activity.response != null && activity.response.getPollPossible())
            {
                // 비로그인이거나 아직 투표하지 않은 경우
                if (AppUtils.getSingleton(owner.getItemContext()).getUser() == null || activity.response != null && !activity.response.getUserVote())
                {
                    // Visibility is recomputed from the whole list after the update above: rows
                    // are mapped to their models, filtered to PollOption, and then filtered to
                    // picked ones.
                    Iterable listItems = owner.adapter.items;
                    boolean visible = false;
                    if (listItems == null) {
                        visible = false;
                    } else {
                        ArrayList<Object> values = new ArrayList<>();
                        for (Object entry : listItems) {
                            values.add(((Pair) entry).getSecond());
                        }
                        ArrayList<Object> options = new ArrayList<>();
                        for (Object value : values) {
                            if (value instanceof PollOption) {
                                options.add(value);
                            }
                        }
                        ArrayList<Object> pickedOptions = new ArrayList<>();
                        for (Object option : options) {
                            if (((PollOption) option).getUserPick()) {
                                pickedOptions.add(option);
                            }
                        }
                        // Every element of pickedOptions is picked, so visible ends up true when
                        // at least one option is picked, and false when none is.
                        visible = false;
                        for (Object option : pickedOptions) {
                            visible = ((PollOption) option).getUserPick();
                        }
                    }
                    final AnimatorSet animatorSet = new AnimatorSet();
                    // Listeners are removed before cancel, so the old set's listener does not
                    // react to its own cancellation.
                    if (activity.confirmAnimator != null) {
                        activity.confirmAnimator.removeAllListeners();
                    }
                    if (activity.confirmAnimator != null) {
                        activity.confirmAnimator.cancel();
                    }

                    RelativeLayout alphaContainer = (RelativeLayout)activity.findViewById(R.id.container_confirm);
                    RelativeLayout alphaCheckContainer = (RelativeLayout)activity.findViewById(R.id.container_confirm);
                    // A bar that ViewUtils reports as not visible starts at alpha 0, pushed down
                    // by its own layout height, while a visible bar keeps its current alpha and
                    // offset, so a reversal mid-animation continues from where it is.
                    alphaContainer.setAlpha(ViewUtils.isVisible(alphaCheckContainer) ? ((RelativeLayout)activity.findViewById(R.id.container_confirm)).getAlpha() : 0.0F);
                    RelativeLayout translationContainer = (RelativeLayout)activity.findViewById(R.id.container_confirm);
                    RelativeLayout translationCheckContainer = (RelativeLayout)activity.findViewById(R.id.container_confirm);
                    translationContainer.setTranslationY(ViewUtils.isVisible(translationCheckContainer) ? ((RelativeLayout)activity.findViewById(R.id.container_confirm)).getTranslationY() :          (float)((RelativeLayout)activity.findViewById(R.id.container_confirm)).getLayoutParams().height);
                    Animator[] animators;
                    if (visible) {
                        animators = new Animator[2];
                        // Fades to alpha 1 and slides to translationY 0 together over 200 ms, with
                        // PollDetailPaddingListener attached to the set.
                        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat((RelativeLayout)activity.findViewById(R.id.container_confirm), View.ALPHA, new float[]{((RelativeLayout)activity.findViewById(R.id.container_confirm)).getAlpha(), 1.0F});
                        AnimatorUtils.setupAnimator(alphaAnimator, 200L);
                        animators[0] = alphaAnimator;
                        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat((RelativeLayout)activity.findViewById(R.id.container_confirm), View.TRANSLATION_Y, new float[]{((RelativeLayout)activity.findViewById(R.id.container_confirm)).getTranslationY(), 0.0F});
                        AnimatorUtils.setupAnimator(translationAnimator, 200L);
                        animators[1] = translationAnimator;
                        animatorSet.playTogether(animators);
                        animatorSet.addListener(new PollDetailPaddingListener(activity));
                        animatorSet.start();
                        activity.confirmAnimator = animatorSet;
                    }
                    else {
                        animators = new Animator[2];
                        // Fades to 0 and slides down by the layout height. For example, a bar 120
                        // px tall ends at translationY 120. PollDetailHideListener is attached to
                        // this set.
                        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat((RelativeLayout)activity.findViewById(R.id.container_confirm), View.ALPHA, new float[]{((RelativeLayout)activity.findViewById(R.id.container_confirm)).getAlpha(), 0.0F});
                        AnimatorUtils.setupAnimator(alphaAnimator, 200L);
                        animators[0] = alphaAnimator;
                        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat((RelativeLayout)activity.findViewById(R.id.container_confirm), View.TRANSLATION_Y, new float[]{((RelativeLayout)activity.findViewById(R.id.container_confirm)).getTranslationY(), (float)((RelativeLayout)activity.findViewById(R.id.container_confirm)).getLayoutParams().height});
                        AnimatorUtils.setupAnimator(translationAnimator, 200L);
                        animators[1] = translationAnimator;
                        animatorSet.playTogether(animators);
                        animatorSet.addListener(new PollDetailHideListener(activity));
                        animatorSet.start();
                        // Kept so the next tap can detach and cancel this animation.
                        activity.confirmAnimator = animatorSet;
                    }
                }
            }
        }
    }

    public PollOptionClickListener(PollOption item, PollDetailAdapter.PollItemHolder owner, PollDetailActivity activity, boolean multipleChoice) {
        this.item = item;
        this.owner = owner;
        this.activity = activity;
        this.multipleChoice = multipleChoice;
    }
}
