/*
 * Returns DeviceDataUtil's minimum screen width for the view's context, minus that view's left and
 * right padding.
 */
package com.sytevel.richtexteditor.editor;

import android.view.View;

import com.sytevel.richtexteditor.util.DeviceDataUtil;

/** Ширина для картинки c учетом ее отступов */
public class ImageSizeProviderImpl implements ImageSizeProvider{


    @Override
    public int getMinScreenWidth(View view) {
        return DeviceDataUtil.getMinScreenWidth(view.getContext()) - view.getPaddingLeft() - view.getPaddingRight();
    }
}
