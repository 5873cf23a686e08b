/*
 * Abstract binding for the component_web_based_video_layout layout. It exposes four views and
 * binds no variable: a WebBasedVideoView, two AppCompatImageViews held in waitForVideoImage and
 * errorLoadingImage, and the ImageView held in clickInterceptor. The static inflate and bind
 * methods create an instance from the layout or attach one to an existing view through
 * ViewDataBinding, and the short overloads add DataBindingUtil's default component.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.pelmetra.core.R;
import com.lanrilor.pelmetra.ui.components.video.WebBasedVideoView;

public abstract class WebVideoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView errorLoadingImage;

  @NonNull
  public final ImageView clickInterceptor;

  @NonNull
  public final AppCompatImageView waitForVideoImage;

  @NonNull
  public final WebBasedVideoView webView;

  /**
   * Stores the views that the subclass located by id; there is no view-model field, so callers
   * work with these views directly.
   */
  public WebVideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView errorLoadingImage, ImageView clickInterceptor,
      AppCompatImageView waitForVideoImage, WebBasedVideoView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLoadingImage = errorLoadingImage;
    this.clickInterceptor = clickInterceptor;
    this.waitForVideoImage = waitForVideoImage;
    this.webView = webView;
  }

  @NonNull
  public static WebVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.component_web_based_video_layout, adding it to root only when attachToRoot
    // is true.
    return ViewDataBinding.<WebVideoLayoutBinding>inflateInternal(inflater, R.layout.component_web_based_video_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WebVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<WebVideoLayoutBinding>inflateInternal(inflater, R.layout.component_web_based_video_layout, null, false, component);
  }

  public static WebVideoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebVideoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from R.layout.component_web_based_video_layout.
    return (WebVideoLayoutBinding)bind(component, view, R.layout.component_web_based_video_layout);
  }
}
