package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.h_2;

import app.binding.html.b_2;

import kr.alreto.app.R;

import r5.j_2;

import t5.c_2;

public class MaterialCheckBox extends h_2 {
   public static final int[][] CHECKED_STATES = new int[][]{{16842910, 16842912}, {16842910, -16842912}, {-16842910, 16842912}, {-16842910, -16842912}};
   public ColorStateList materialColors;
   public boolean useMaterialColors;

   public MaterialCheckBox(Context context, AttributeSet attrs) {
      super(z5.a_2.a(context, attrs, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attrs, R.attr.checkboxStyle);
      Context themedContext = this.getContext();
      TypedArray array = j_2.d(themedContext, attrs, z4.a_2.s, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
      if (array.hasValue(0)) {
         this.setButtonTintList(c_2.a(themedContext, array, 0));
      }

      this.useMaterialColors = array.getBoolean(1, false);
      array.recycle();
   }

   private ColorStateList getMaterialThemeColorsTintList() {
      if (this.materialColors == null) {
         int[][] states = CHECKED_STATES;
         int[] colors = new int[states.length];
         int colorControlActivated = b_2.g(this, R.attr.colorControlActivated);
         int colorSurface = b_2.g(this, R.attr.colorSurface);
         int colorOnSurface = b_2.g(this, R.attr.colorOnSurface);
         // Theme colors layered over the surface color, one per entry of CHECKED_STATES
         colors[0] = b_2.j(colorSurface, colorControlActivated, 1.0F);
         colors[1] = b_2.j(colorSurface, colorOnSurface, 0.54F);
         colors[2] = b_2.j(colorSurface, colorOnSurface, 0.38F);
         colors[3] = b_2.j(colorSurface, colorOnSurface, 0.38F);
         this.materialColors = new ColorStateList(states, colors);
      }

      return this.materialColors;
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (this.useMaterialColors && this.getButtonTintList() == null) {
         this.setUseMaterialThemeColors(true);
      }

   }

   public void setUseMaterialThemeColors(boolean useMaterialColors) {
      this.useMaterialColors = useMaterialColors;
      if (useMaterialColors) {
         this.setButtonTintList(this.getMaterialThemeColorsTintList());
      } else {
         this.setButtonTintList((ColorStateList)null);
      }

   }
}
