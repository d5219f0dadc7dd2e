/*
 * Check box that can tint its button from theme colors. The constructor wraps the context in the
 * Material theme overlay and applies an explicit button tint from styled attribute 0 when present.
 * It stores attribute 1 as useMaterialColors. When the view is attached with that flag set and no
 * tint yet, it builds and caches a ColorStateList that layers theme colors over the surface color
 * for the four state sets in CHECKED_STATES. setUseMaterialThemeColors switches that tint on or
 * off.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import kr.alreto.app.R;

public class MaterialCheckBox extends AppCompatCheckBox {
   /**
    * Four rows of two state attributes each; a negative value means the state must be absent.
    * Together the rows cover every on/off combination of the two states, and ColorStateList uses
    * the first row that matches.
    */
   public static final int[][] CHECKED_STATES = new int[][]{{16842910, 16842912}, {16842910, -16842912}, {-16842910, 16842912}, {-16842910, -16842912}};
   /**
    * Built on first use and then cached; it stays cached even after the theme tint is turned off.
    */
   public ColorStateList materialColors;
   public boolean useMaterialColors;

   public MaterialCheckBox(Context context, AttributeSet attrs) {
      super(MaterialThemeOverlay.wrap(context, attrs, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attrs, R.attr.checkboxStyle);
      Context themedContext = this.getContext();
      // Values are read by index 0 and 1 of the MaterialCheckBox styleable, with the same default
      // style attribute and style resource passed to the superclass.
      TypedArray array = ThemeEnforcement.obtainStyledAttributes(themedContext, attrs, com.google.android.material.R.styleable.MaterialCheckBox, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
      if (array.hasValue(0)) {
         this.setButtonTintList(MaterialResources.getColorStateList(themedContext, array, 0));
      }

      this.useMaterialColors = array.getBoolean(1, false);
      // The TypedArray is recycled after both reads, and nothing reads it afterwards.
      array.recycle();
   }

   private ColorStateList getMaterialThemeColorsTintList() {
      if (this.materialColors == null) {
         int[][] states = CHECKED_STATES;
         int[] colors = new int[states.length];
         // Colors are resolved once, on first call, so later theme changes do not reach the cached
         // list.
         int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
         int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
         int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
         // Theme colors layered over the surface color, one per entry of CHECKED_STATES
         colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0F);
         // Alphas 1.0, 0.54 and 0.38 set how strongly each color covers the surface. For example,
         // row 1 blends the on-surface color at 54% opacity onto the surface color.
         colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54F);
         colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);
         colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);
         this.materialColors = new ColorStateList(states, colors);
      }

      return this.materialColors;
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      // An existing tint, from XML or a setter, takes precedence; the theme tint is applied only
      // when none is set.
      if (this.useMaterialColors && this.getButtonTintList() == null) {
         this.setUseMaterialThemeColors(true);
      }

   }

   /**
    * Passing false clears the button tint entirely, including any tint that came from XML.
    */
   public void setUseMaterialThemeColors(boolean useMaterialColors) {
      this.useMaterialColors = useMaterialColors;
      if (useMaterialColors) {
         this.setButtonTintList(this.getMaterialThemeColorsTintList());
      } else {
         this.setButtonTintList((ColorStateList)null);
      }

   }
}
