/*
 * Binds a Mission to a row: the name, reward, description and total-achievement texts, and the
 * opacity of the content container, which is lowered when the mission is not enabled. setVariable
 * with id 6 stores the mission as dataView and sets bit 0x1, and construction and invalidateAll
 * set bit 0x2. executeBindings clears both bits and applies all values together.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.html.AppUtils;
import androidx.databinding.DataBindingComponent;
import kr.alreto.app.R;

public class MissionItemBinding extends BindingBase {
/**
 * Only the image view comes from an ID, in slot 6. Slots 0 to 5 are tagged views, so 7 slots are
 * requested.
 */
public  static  final  android.util.SparseIntArray sViewsWithIds =  new  android.util.SparseIntArray(  );
static  {
        sViewsWithIds.put(R.id.iv_image, 6);
}
/**
 * Bit 0x1 means the mission was replaced, and bit 0x2 means a full rebind was requested.
 */
public  long  dirtyFlags =  -1L ;
public  final  kr.alreto.app.widget.font.DefaultTextView tvName;
public  final  android.widget.LinearLayout llContent;
public  final  kr.alreto.app.widget.font.DefaultTextView tvReward;
public  final  kr.alreto.app.widget.font.DefaultTextView tvDescription;
public  final  kr.alreto.app.widget.font.DefaultTextView tvTotalAchievement;

    public MissionItemBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private MissionItemBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (int) 9);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.tvName = (kr.alreto.app.widget.font.DefaultTextView) bindings[5];
        this.tvName.setTag(null);
        this.llContent = (android.widget.LinearLayout) bindings[1];
        this.llContent.setTag(null);
        this.tvReward = (kr.alreto.app.widget.font.DefaultTextView) bindings[3];
        this.tvReward.setTag(null);
        this.tvDescription = (kr.alreto.app.widget.font.DefaultTextView) bindings[2];
        this.tvDescription.setTag(null);
        this.tvTotalAchievement = (kr.alreto.app.widget.font.DefaultTextView) bindings[4];
        this.tvTotalAchievement.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Any id other than 6 returns false. The ORed bit keeps a pending full rebind intact.
            if (6 == variableId) {
                this.dataView = (kr.alreto.app.item.Mission) variable;
                synchronized(this) {
                    dirtyFlags |= 0x1L;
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
    public void executeBindings() {
        // The snapshot is taken and cleared under the lock, so a mission set during this pass
        // marks the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A null mission leaves enable false, so the content is drawn at 0.24 alpha with null
        // texts. An enabled mission gives alpha 1.0.
        boolean dataViewEnable = false;
        java.lang.String dataViewTotalAchievement = null;
        float contentAlpha = 0;
        java.lang.String dataViewName = null;
        java.lang.String dataViewRewardStr = null;
        java.lang.String dataViewDescription = null;

        kr.alreto.app.item.Mission DataView = (kr.alreto.app.item.Mission) this.dataView;

        if ((dirtyFlags & 0x3L) != 0) {



                if (DataView != null) {
                    // read dataView.totalAchievement
                    dataViewTotalAchievement = DataView.getTotalAchievement();
                    // read dataView.enable
                    dataViewEnable = DataView.getEnable();
                    // read dataView.name
                    dataViewName = DataView.getName();
                    // read dataView.rewardStr
                    dataViewRewardStr = DataView.getRewardStr();
                    // read dataView.description
                    dataViewDescription = DataView.getDescription();
                }
                // These bits go only into the local snapshot. The field was already zeroed, so
                // they do not schedule another pass.
                if((dirtyFlags & 0x3L) != 0) {
                    if(dataViewEnable) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // read (dataView.enable) ? (1.0f) : (0.24f)
                contentAlpha = ((dataViewEnable) ? (1.0f) : (0.24f));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // View.setAlpha exists from API level 11, so on older platforms only the alpha step is
            // skipped and the texts are still set.
            if(ViewDataBinding.getBuildSdkInt()>= 11) {
                this.llContent.setAlpha(contentAlpha);
            }
            // The description is set through AppUtils.setTextAnimated, while the other three texts
            // are set directly.
            AppUtils.setTextAnimated(this.tvDescription, dataViewDescription);
            TextViewBindingAdapter.setText(this.tvReward, dataViewRewardStr);
            TextViewBindingAdapter.setText(this.tvTotalAchievement, dataViewTotalAchievement);
            TextViewBindingAdapter.setText(this.tvName, dataViewName);
        }
    }
}
