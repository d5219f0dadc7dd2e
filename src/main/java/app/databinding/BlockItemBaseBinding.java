/*
 * Gives block list item bindings one common type that exposes the thumbnail, image, topic, video,
 * title, description, article title and divider views, plus the block, article and extra slots.
 * Each of its five constructors passes the root and field count to ViewDataBinding and stores the
 * views its layout supplies, taking the parameters in a different order per layout. onFieldChange
 * always returns false, so a change inside a bound object does not trigger a rebind from this
 * level.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.widget.font.DefaultEditText;
import kr.alreto.app.widget.font.DefaultTextView;
import kr.alreto.app.widget.font.DirectionTextView;

public abstract class BlockItemBaseBinding extends ViewDataBinding {

  // Shared by several layouts, so views of differing types are held as Object.
  public final Object thumbnailView;
  public final RelativeLayout imageLayout;
  public final RelativeLayout topicLayout;
  /**
   * Declared as Object for the same reason; BlockItemBinding casts it to RelativeLayout before
   * use.
   */
  public final Object youtubeLayout;
  public final DefaultTextView titleView;
  public final DefaultTextView descriptionView;
  /**
   * Held as Object; BlockItemBinding casts it back to DefaultTextView.
   */
  public final Object articleTitleView;
  public final View dividerView;
  /**
   * The bound variables are typed Object and not final; subclasses assign them in setVariable and
   * cast them to the item types when binding.
   */
  public Object block;
  public Object article;
  /**
   * Set only by the two constructors that take an extra view; the others leave it null.
   */
  public Object extraView;

  /**
   * Variant whose thumbnail and video containers are LinearLayouts, which is why those fields are
   * typed Object.
   */
  public BlockItemBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout,
          RelativeLayout containerLayout, RelativeLayout imageLayout, RelativeLayout topicLayout,
          LinearLayout thumbnailView, LinearLayout youtubeLayout, DefaultEditText editText, DefaultEditText block,
          DefaultEditText article, DefaultTextView titleView, DefaultTextView descriptionView,
          DefaultTextView articleTitleView, View dividerView) {
    super(bindingComponent, root, localFieldCount);
    this.imageLayout = imageLayout;
    this.topicLayout = topicLayout;
    this.thumbnailView = thumbnailView;
    this.youtubeLayout = youtubeLayout;
    this.block = block;
    this.article = article;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.articleTitleView = articleTitleView;
    this.dividerView = dividerView;
  }

  /**
   * Variant for layouts with an ImageView thumbnail and a RelativeLayout video container; it also
   * keeps the extra view and the block parameter.
   */
  public BlockItemBaseBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout marginLayout,
          ImageView thumbnailView, LinearLayout contentLayout, RelativeLayout imageLayout, RelativeLayout topicLayout,
          RelativeLayout youtubeLayout, DefaultTextView titleView, DefaultTextView descriptionView, View dividerView,
          View articleTitleView, View extraView, View block) {
    super(bindingComponent, root, localFieldCount);
    this.thumbnailView = thumbnailView;
    this.imageLayout = imageLayout;
    this.topicLayout = topicLayout;
    this.youtubeLayout = youtubeLayout;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.dividerView = dividerView;
    this.articleTitleView = articleTitleView;
    this.extraView = extraView;
    this.block = block;
  }

  /**
   * Same parameter list as the previous constructor minus the trailing block view, so block stays
   * null until it is set.
   */
  public BlockItemBaseBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout marginLayout,
          ImageView thumbnailView, LinearLayout contentLayout, RelativeLayout imageLayout, RelativeLayout topicLayout,
          RelativeLayout youtubeLayout, DefaultTextView titleView, DefaultTextView descriptionView, View dividerView,
          View articleTitleView, View extraView) {
    super(bindingComponent, root, localFieldCount);
    this.thumbnailView = thumbnailView;
    this.imageLayout = imageLayout;
    this.topicLayout = topicLayout;
    this.youtubeLayout = youtubeLayout;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.dividerView = dividerView;
    this.articleTitleView = articleTitleView;
    this.extraView = extraView;
  }

  /**
   * Variant in which the article title arrives as a DefaultTextView before the topic view;
   * BlockItemBinding calls this one.
   */
  public BlockItemBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView thumbnailView,
          LinearLayout contentLayout, RelativeLayout containerLayout, RelativeLayout imageLayout,
          RelativeLayout topicLayout, RelativeLayout youtubeLayout, DefaultTextView titleView,
          DefaultTextView descriptionView, DefaultTextView articleTitleView, DirectionTextView topicView,
          View dividerView) {
    super(bindingComponent, root, localFieldCount);
    this.thumbnailView = thumbnailView;
    this.imageLayout = imageLayout;
    this.topicLayout = topicLayout;
    this.youtubeLayout = youtubeLayout;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.articleTitleView = articleTitleView;
    this.dividerView = dividerView;
  }

  /**
   * Same views as the previous constructor, but the topic view comes before the divider and the
   * article title comes last, typed as a plain View.
   */
  public BlockItemBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView thumbnailView,
          LinearLayout contentLayout, RelativeLayout containerLayout, RelativeLayout imageLayout,
          RelativeLayout topicLayout, RelativeLayout youtubeLayout, DefaultTextView titleView,
          DefaultTextView descriptionView, DirectionTextView topicView, View dividerView, View articleTitleView) {
    super(bindingComponent, root, localFieldCount);
    this.thumbnailView = thumbnailView;
    this.imageLayout = imageLayout;
    this.topicLayout = topicLayout;
    this.youtubeLayout = youtubeLayout;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.dividerView = dividerView;
    this.articleTitleView = articleTitleView;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
