package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lormevio.solrodor.ui.AppResources;

/**
 * Typed handle on the item_project_selection layout with its five named views; it declares no
 * variables.
 */
public abstract class ItemProjectSelectionBinding extends androidx.databinding.ViewDataBinding {

    @h.n0_2
    public final ImageView checkImageView;
    @h.n0_2
    public final ConstraintLayout contentLayout;
    @h.n0_2
    public final ImageView iconImageView;
    @h.n0_2
    public final androidx.appcompat.widget.AppCompatTextView titleTextView;
    @h.n0_2
    public final View viewDivider;

    /**
     * Fields are assigned in parameter order; the subclass passes them from mapped slots 4, 1, 2,
     * 3 and 5.
     */
    public ItemProjectSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView checkImageView, ConstraintLayout contentLayout, ImageView iconImageView,
            androidx.appcompat.widget.AppCompatTextView titleTextView, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkImageView = checkImageView;
        this.contentLayout = contentLayout;
        this.iconImageView = iconImageView;
        this.titleTextView = titleTextView;
        this.viewDivider = viewDivider;
    }



    /**
     * Uses the default binding component; with a null root nothing is attached, whatever
     * attachToRoot says.
     */
    @h.n0_2
    public static ItemProjectSelectionBinding inflate(@h.n0_2 LayoutInflater inflater,
            @h.p0_2 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @h.n0_2
    public static ItemProjectSelectionBinding inflate(@h.n0_2 LayoutInflater inflater,
            @h.p0_2 ViewGroup root, boolean attachToRoot, @h.p0_2 Object component) {
        return ViewDataBinding.inflateInternal(inflater, AppResources.layout.item_project_selection, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @h.n0_2
    public static ItemProjectSelectionBinding inflate(@h.n0_2 LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @h.n0_2
    public static ItemProjectSelectionBinding inflate(@h.n0_2 LayoutInflater inflater, @h.p0_2 Object component) {
        return ViewDataBinding.<ItemProjectSelectionBinding>inflateInternal(inflater, AppResources.layout.item_project_selection, null, false, component);
    }

    /**
     * The view must be the root of an inflated item_project_selection layout.
     */
    public static ItemProjectSelectionBinding bind(@h.n0_2 View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemProjectSelectionBinding bind(@h.n0_2 View view, @h.p0_2 Object component) {
        return (ItemProjectSelectionBinding)ViewDataBinding.bind(component, view, AppResources.layout.item_project_selection);
    }
}
