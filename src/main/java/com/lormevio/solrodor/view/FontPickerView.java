/*
 * Shows the font names from a string array resource as a list, each row in its own typeface.
 * initAdapter builds a FontAdapter from that array; the adapter highlights the row whose name
 * matches chosenFont when spaces are ignored. The font must be set through setChooseNameFont
 * before rows are drawn, because getView reads chosenFont on every row.
 */
package com.lormevio.solrodor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrilor.notebook.R;
import com.sytevel.richtexteditor.util.TypefaceUtil;

public class FontPickerView extends ListView {
    /**
     * getView calls replace on this, so it must be non-null before the list lays out rows; getView
     * also overwrites it with its space-free form.
     */
    public String chosenFont;
    public ArrayAdapter<String> adapter;

    public void setChooseNameFont(String fontName) {
        this.chosenFont = fontName;
    }

    public FontPickerView(Context context) {
        super(context);
        initAdapter();
    }

    public final void initAdapter() {
        String[] fonts = this.getResources().getStringArray(R.array.fonts);
        // The row layout id is kept by the adapter so getView can inflate the same layout; its
        // root must be a TextView for the cast in getView.
        this.adapter = new FontAdapter(this.getContext(), 17367043, fonts);
        this.setAdapter(this.adapter);
        this.setCacheColorHint(0);
    }

    public FontPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAdapter();
    }

    public FontPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initAdapter();
    }

    public class FontAdapter
            extends ArrayAdapter<String>
    {
        public int layoutResId;

        public FontAdapter(Context context, final int layoutResId,String[] fontNames)
        {
            super(context, layoutResId, fontNames);
            this.layoutResId = layoutResId;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null) {
                // The inflated row has no parent; recycled rows are reused and only their text,
                // typeface and background are reset.
                convertView = View.inflate(this.getContext(), this.layoutResId, null);
            }

            TextView v = (TextView)convertView;
            String name = (String)this.getItem(position);
            v.setText(name);
            v.setTypeface(TypefaceUtil.getTypeFace(name));
            String current = name.replace(" ", "");
            // Spaces are removed on both sides, so a chosen font "Times New Roman" matches a list
            // entry "TimesNewRoman".
            chosenFont = chosenFont.replace(" ", "");
            if (chosenFont.equals(current)) {
                convertView.setBackgroundColor(Color.parseColor("#FFCC99"));
            } else {
                convertView.setBackgroundColor(Color.WHITE);
            }

            return convertView;
        }
    }
}
