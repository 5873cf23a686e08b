package com.lanrilor.login.ui.settings.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.lanrilor.login.ui.settings.model.CustomHeader;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.CategoryViewHeaderBinding;
import app.ui.binding.HeaderCategoryBinding;

/**
 * A titled group of settings headers between an optional top and bottom shadow. Each header's row
 * is made by the header itself.
 */
public class VelneVikCategoryView extends LinearLayout {
    private final HeaderCategoryBinding binding;
    private final List<CustomHeader> customHeaderList = new ArrayList<>();
    private CategoryViewHeaderBinding titleBinding;
    private int position;

    public VelneVikCategoryView(Context context) {
        this(context, null);
    }

    public VelneVikCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = HeaderCategoryBinding.inflate(LayoutInflater.from(context), this);
    }

    public void setTitle(@StringRes int titleResId) {
        if (titleBinding == null) {
            titleBinding = CategoryViewHeaderBinding.inflate(LayoutInflater.from(getContext()), binding.listView, false);
            binding.listView.addView(titleBinding.getRoot(), 0);
        }
        titleBinding.getRoot().setText(titleResId);
    }

    public void setTopShadowVisibility(boolean visible) {
        binding.topShadow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBottomShadowVisibility(boolean visible) {
        binding.bottomShadow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the headers of this group with the given ones and adds a row for each.
     */
    public void setCustomHeadersList(@NonNull List<CustomHeader> headers) {
        for (CustomHeader header : customHeaderList) {
            // Rows of the previous headers are the children after the title.
            binding.listView.removeViewAt(binding.listView.getChildCount() - 1);
        }
        customHeaderList.clear();
        customHeaderList.addAll(headers);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (CustomHeader header : headers) {
            binding.listView.addView(header.createView(inflater, binding.listView));
        }
    }

    @NonNull
    public List<CustomHeader> getCustomHeaderList() {
        return customHeaderList;
    }

    /**
     * The place of this group among its container's children.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
