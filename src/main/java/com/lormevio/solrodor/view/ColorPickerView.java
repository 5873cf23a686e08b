/*
 * Shows a seven-column grid of color swatches for either text color or highlight color, loaded
 * from a resource color array chosen by the current Mode. initView reads the array, configures the
 * grid and installs a fresh ColorAdapter; setMode reruns it when the mode changes, which also
 * clears the selection. The inner adapter builds one swatch per color and marks as activated the
 * swatch whose color matches checkedIndex. Each swatch is drawn with the color mapped through the
 * dark-mode palette, so the stored colors stay the light-mode values.
 */
package com.lormevio.solrodor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.sytevel.richtexteditor.DarkModePalette;
import com.sytevel.richtexteditor.PaletteKey;
import com.vmware.ws1.wha.R;

import app.fontsize.PaintColorHolder;

public class ColorPickerView extends GridView {
   public Mode mode = Mode.MODE_TEXT;
   public static final int COLUMN_COUNT = 7;
   public int itemWidth;
   public ColorAdapter adapter;
   public int[] colors;
   /**
    * Null means no swatch is activated; getView compares this value with each swatch's color
    * value, not with its position.
    */
   public Integer checkedIndex;
   public int checkIcon;

   public ColorPickerView(Context context) {
      super(context);
      this.initView();
   }

   public ColorPickerView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initView();
   }

   public ColorPickerView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.initView();
   }

   /**
    * The constructors call this after field initializers have run, so mode is already MODE_TEXT on
    * the first call and the text color array is loaded.
    */
   public final void initView() {
      this.checkIcon = R.drawable.ic_action_accept;
      if(this.mode != null) {
         //针对textColor或者backgroundColor来初始化给定的颜色
         int id = 0;

         switch(this.mode) {
         case MODE_TEXT:
            id = com.lanrilor.notebook.R.array.text_colors;
            break;
         case MODE_HIGHLIGHT:
            id = com.lanrilor.notebook.R.array.highlight_colors;
            break;
         }

         TypedArray cArray = this.getResources().obtainTypedArray(id);
         this.colors = new int[cArray.length()];

         for(int i = 0; i < cArray.length(); ++i) {
            // An entry that cannot be resolved as a color becomes 0.
            this.colors[i] = cArray.getColor(i, 0);
         }

         cArray.recycle();
         //初始化GridView属性
         this.setCacheColorHint(0);
         // This matches COLUMN_COUNT, which getView uses to size each cell, so changing one
         // without the other breaks the square layout.
         this.setNumColumns(7);
         this.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
         this.adapter = new ColorAdapter();
         this.setAdapter(this.adapter);
         //reset index to null
         this.checkedIndex = null;
      }
   }

   public void refresh() {
      this.adapter.notifyDataSetChanged();
   }

   public Mode getMode() {
      return this.mode;
   }

   /**
    * Passing the current mode does nothing; a different mode reloads the colors, replaces the
    * adapter and resets checkedIndex to null.
    */
   public void setMode(Mode mode) {
      if(mode != this.mode) {
         this.mode = mode;
         this.initView();
      }
   }

   public void setCheckedIndex(int index) {
      this.checkedIndex = index;
   }

   public void setWidth(int width) {
      this.itemWidth = width;
   }

   public class ColorAdapter extends BaseAdapter {
      public ColorAdapter() {
      }

      public int getCount() {
         return ColorPickerView.this.colors.length;
      }

      public Object getItem(int position) {
         return ColorPickerView.this.colors[position];
      }

      public long getItemId(int position) {
         // The id is the color itself, so two equal colors in the array share an id.
         return ColorPickerView.this.colors[position];
      }

      public View getView(int position, View convertView, ViewGroup parent) {
         if(convertView == null) {
            if(ColorPickerView.this.mode == Mode.MODE_TEXT) {
               convertView = new CircleColorItemView(ColorPickerView.this.getContext());
            } else {
               convertView = new SquareColorItemView(ColorPickerView.this.getContext());
            }
         }

         // Cells are square: a 700 px wide grid gives 700 / 7 = 100, so each swatch is 100 by 100
         // px.
         int width = parent.getWidth() / COLUMN_COUNT;
         convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
         ((View) convertView).setActivated(ColorPickerView.this.checkedIndex != null && ColorPickerView.this.checkedIndex.intValue() == ColorPickerView.this.colors[position]);
         // The palette key follows the current mode, so text and highlight colors are mapped
         // separately for dark mode.
         var paletteKey = mode == Mode.MODE_TEXT ? PaletteKey.Text : PaletteKey.Highlight;
         ((PaintColorHolder) convertView).setPaintColor(DarkModePalette.INSTANCE.mapColorToCurrentMode(paletteKey, colors[position]));

         return (View) convertView;
      }
   }

   public enum Mode {
      MODE_TEXT(101),
      MODE_HIGHLIGHT(102);

      public int value;

      private Mode(int value) {
         this.value = value;
      }

      public int getValue() {
         return this.value;
      }

      /**
       * 101 gives MODE_TEXT, 102 gives MODE_HIGHLIGHT, and any other value falls back to
       * MODE_TEXT.
       */
      public static Mode fromValue(int value) {
         switch(value) {
         case 101:
            return MODE_TEXT;
         case 102:
            return MODE_HIGHLIGHT;
         default:
            return MODE_TEXT;
         }
      }
   }
}
