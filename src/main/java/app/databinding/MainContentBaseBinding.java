/*
 * Abstract base for the main content binding. The constructor takes the views of the whole screen
 * but keeps only viewDimmer and containerRoot as fields, so subclasses must hold any other view
 * themselves. onFieldChange returns false, so observable field changes never trigger a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.widget.CircularProgressView;
import kr.alreto.app.widget.CoinDropView;
import kr.alreto.app.widget.RippleLayout;
import kr.alreto.app.widget.font.DefaultTextView;
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView;

public abstract class MainContentBaseBinding extends ViewDataBinding {
  public final View viewDimmer;

  public final RelativeLayout containerRoot;

  /**
   * Apart from the binding component, root and field count passed to ViewDataBinding, every
   * argument except viewDimmer and containerRoot is discarded. The parameter order must still
   * match what subclasses pass.
   */
  public MainContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View viewDimmer, CoinDropView coinDropContainer, RelativeLayout containerNavigation,
      RelativeLayout containerLogo, RelativeLayout containerRoot, RelativeLayout layoutWeather,
      RippleLayout indicatorRadialRipple, RelativeLayout containerDate,
      RelativeLayout containerPoints, LinearLayout containerLottery,
      RelativeLayout containerCheckAttendance, RelativeLayout containerWinners,
      RelativeLayout containerChallenge, CircularProgressView indicatorCircularProgress,
      AdvancedRecyclerView recyclerContent, DefaultTextView textActionBar,
      DefaultTextView textTitleDate, DefaultTextView textPoint, DefaultTextView textDate,
      DefaultTextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewDimmer = viewDimmer;
    this.containerRoot = containerRoot;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
