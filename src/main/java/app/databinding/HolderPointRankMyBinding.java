package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for holder_point_rank_my, the user's own row of the point ranking. It binds a PointRank
 * (variable id 6) to the same slots as holder_point_rank: avatar, rank, nickname and points.
 */
public class HolderPointRankMyBinding extends PointRankItemBinding {

    public HolderPointRankMyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
