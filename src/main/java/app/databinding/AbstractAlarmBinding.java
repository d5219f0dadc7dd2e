/*
 * Abstract base binding that keeps references to an alarm layout's image, container and item
 * views, plus a public alarm field for subclasses. Changes in observed fields never trigger a
 * rebind here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import kr.alreto.app.response.AlarmListResponse;

public abstract class AbstractAlarmBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.RelativeLayout container;
    @NonNull
    public final android.view.View itemView;
    public AlarmListResponse.Alarm alarm;

    public AbstractAlarmBinding(Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull android.widget.RelativeLayout Root
        , @NonNull android.widget.LinearLayout ContainerActionbar
        , @NonNull android.widget.RelativeLayout Container
        , @NonNull android.widget.ImageView ImageView
        , @NonNull android.widget.RelativeLayout ContainerAlarmHeader
        , @NonNull android.view.View ItemView
        ) {
        // The parent constructor registers the binding component, the root view and the count of
        // observed local fields before the view fields below are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = ImageView;
        this.container = ContainerAlarmHeader;
        this.itemView = ItemView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a change in any observed local field never requests a rebind.
        return false;
    }
}
