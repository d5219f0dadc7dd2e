package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.widget.font.DefaultTextView;

public abstract class ReplyHeadlineBaseBinding extends ViewDataBinding {
  // Every variant of this shared base makes the same super call; the views are not kept here.
  public ReplyHeadlineBaseBinding(Object bindingComponent, View root, int localFieldCount
    , DefaultTextView tv_reply_headline
    , int variant
  ) {
    // ReplyHeadlineBinding passes 0 for variant, and this constructor never reads it.
    super(bindingComponent, root, localFieldCount);
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
