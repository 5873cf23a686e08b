/*
 * Declares the binding for the card_tile layout. It holds six views fixed at construction, four
 * image views and two text views, plus two bindable variables, a ScaleType and a TileViewModel
 * shape. Inflate and bind overloads without a component substitute DataBindingUtil's default
 * component. They then delegate to overloads that inflate or bind card_tile and cast the result.
 * Both setters are abstract, and the getters only return the stored fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CardTileBinding extends ViewDataBinding {

    /**
     * Both fields may be null, and nothing in this class writes them; they are read back only
     * through the getters.
     */
    @Bindable public android.widget.ImageView.ScaleType scaleType;
    @Bindable public ui.tile.TileViewModel shape;

    /**
     * _localFieldCount is passed to the base class as the number of observed values the subclass
     * tracks, and the six views are stored once in final fields.
     */
    public CardTileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView firstIcon, androidx.appcompat.widget.AppCompatImageView secondIcon, androidx.appcompat.widget.AppCompatImageView thirdIcon, android.widget.TextView titleView, android.widget.TextView subtitleView, androidx.appcompat.widget.AppCompatImageView endIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.endIcon = endIcon;
    }

    public abstract void setShape(@Nullable ui.tile.TileViewModel Shape);

    @Nullable
    public android.widget.ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    @Nullable
    public ui.tile.TileViewModel getShape() {
        return shape;
    }

    public abstract void setScaleType(@Nullable android.widget.ImageView.ScaleType ScaleType);

    @NonNull
    public static CardTileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated view is
     * returned without being added to it.
     */
    @NonNull
    public static CardTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CardTileBinding) ViewDataBinding.inflateInternal(inflater, com.lanrilor.pelmetra.core.R.layout.card_tile, root, attachToRoot, component);
    }


    @NonNull
    @Deprecated
    public static CardTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the new view gets no parent-derived layout parameters until
        // it is added somewhere.
        return (CardTileBinding) ViewDataBinding.inflateInternal(inflater, com.lanrilor.pelmetra.core.R.layout.card_tile, null, false, component);
    }

    public static CardTileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardTileBinding bind(@NonNull View view, @Nullable Object component) {
        return (CardTileBinding)bind(component, view, com.lanrilor.pelmetra.core.R.layout.card_tile);
    }
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView firstIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView secondIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView thirdIcon;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView endIcon;
}
