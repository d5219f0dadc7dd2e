/*
 * Abstract base shared by item bindings whose layouts differ. Each constructor takes one layout's
 * views and stores some of them in common fields typed Object, so subclasses must cast them back
 * to the concrete widget. containerLeft, containerCenter and containerRight are final and set by
 * every constructor. textFirst, textSecond and extraView are mutable, stay null under constructors
 * that don't take them, and may later be overwritten by a subclass with its own binding variables.
 * layoutRoot, layoutInner and viewPager are accepted but never stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.widget.font.DefaultTextView;
import kr.alreto.app.widget.slotmachine.WheelView;
import kr.alreto.app.widget.viewpager.InterpolatorViewPager;

public abstract class ContentItemBaseBinding extends ViewDataBinding {
  /**
   * Typed Object because constructors store a LinearLayout, RelativeLayout or DefaultTextView
   * here, so a cast must match the type its layout passed in.
   */
  public final Object containerRight;

  public final Object containerCenter;

  public final Object containerLeft;

  /**
   * ArticleBinding2 stores its Block variable here. Under the other constructors this field holds
   * a view or stays null.
   */
  public Object textFirst;

  public Object textSecond;

  public Object extraView;

  /**
   * Variant for LinearLayout containers with two DefaultTextViews, which land in textFirst and
   * textSecond.
   */
  public ContentItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutRoot, LinearLayout layoutInner, LinearLayout containerRight,
      LinearLayout containerCenter, LinearLayout containerLeft,
      DefaultTextView textFirst, DefaultTextView textSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerRight = containerRight;
    this.containerCenter = containerCenter;
    this.containerLeft = containerLeft;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  /**
   * The only variant that fills extraView. textSecond stays null.
   */
  public ContentItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutRoot, ImageView containerLeft, RelativeLayout containerRight,
      View extraView, View containerCenter, View textFirst) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLeft = containerLeft;
    this.containerRight = containerRight;
    this.extraView = extraView;
    this.containerCenter = containerCenter;
    this.textFirst = textFirst;
  }

  /**
   * Stores two WheelViews in textFirst and textSecond and a third as containerLeft, with a
   * DefaultTextView as containerCenter.
   */
  public ContentItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutRoot, LinearLayout layoutInner, LinearLayout containerRight,
      DefaultTextView containerCenter, WheelView containerLeft, WheelView textFirst,
      WheelView textSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerRight = containerRight;
    this.containerCenter = containerCenter;
    this.containerLeft = containerLeft;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  /**
   * The InterpolatorViewPager is taken but not kept. Here both the center and left containers hold
   * DefaultTextViews.
   */
  public ContentItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutRoot, RelativeLayout containerRight, InterpolatorViewPager viewPager,
      DefaultTextView containerCenter, DefaultTextView containerLeft, View textFirst,
      View textSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerRight = containerRight;
    this.containerCenter = containerCenter;
    this.containerLeft = containerLeft;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  public ContentItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutRoot, RelativeLayout layoutInner, ImageView containerLeft,
      RelativeLayout containerRight, RelativeLayout containerCenter, View textFirst) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLeft = containerLeft;
    this.containerRight = containerRight;
    this.containerCenter = containerCenter;
    this.textFirst = textFirst;
  }

  /**
   * containerLeft is a plain View here and textFirst a LinearLayout, so subclass casts must match
   * these types.
   */
  public ContentItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutRoot, LinearLayout layoutInner, RelativeLayout containerRight,
      LinearLayout containerCenter, View containerLeft, LinearLayout textFirst) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerRight = containerRight;
    this.containerCenter = containerCenter;
    this.containerLeft = containerLeft;
    this.textFirst = textFirst;
  }

  /**
   * containerRight and containerCenter are both DefaultTextViews. The LinearLayout passed as
   * layoutInner is dropped.
   */
  public ContentItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutRoot, DefaultTextView containerRight, DefaultTextView containerCenter,
      View containerLeft, LinearLayout layoutInner, DefaultTextView textFirst) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerRight = containerRight;
    this.containerCenter = containerCenter;
    this.containerLeft = containerLeft;
    this.textFirst = textFirst;
  }

  /**
   * Takes the ImageView before layoutRoot. The parameter types, not their names, decide which
   * overload a subclass reaches.
   */
  public ContentItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView containerLeft, LinearLayout layoutRoot, RelativeLayout layoutInner,
      RelativeLayout containerRight, DefaultTextView containerCenter, DefaultTextView textFirst) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLeft = containerLeft;
    this.containerRight = containerRight;
    this.containerCenter = containerCenter;
    this.textFirst = textFirst;
  }

  /**
   * Sets only the three final containers. ArticleBinding2 uses this overload and fills textFirst
   * and textSecond itself.
   */
  public ContentItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutRoot, RelativeLayout layoutInner, ImageView containerLeft,
      RelativeLayout containerRight, RelativeLayout containerCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLeft = containerLeft;
    this.containerRight = containerRight;
    this.containerCenter = containerCenter;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
