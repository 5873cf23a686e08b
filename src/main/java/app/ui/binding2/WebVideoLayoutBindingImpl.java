/*
 * Concrete binding for the web video layout that only locates views and binds no data. The static
 * id table maps four view ids to slots 1 to 4, and mapBindings fills those slots. The constructor
 * then passes the four views to the base class and keeps the root frame. With no variables and no
 * observed fields, executeBindings only clears the dirty mask.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.pelmetra.core.R;
import com.lanrilor.pelmetra.ui.components.video.WebBasedVideoView;

public class WebVideoLayoutBindingImpl extends WebVideoLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to array slots: webViewForVideo to 1, waitForVideoView to 2, errorLoadingVideo
    // to 3 and videoViewClickInterceptor to 4; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.webViewForVideo, 1);
    sViewsWithIds.put(R.id.waitForVideoView, 2);
    sViewsWithIds.put(R.id.errorLoadingVideo, 3);
    sViewsWithIds.put(R.id.videoViewClickInterceptor, 4);
  }
  @NonNull
  public final FrameLayout rootLayout;

  public long dirtyFlags = -1L;

  public WebVideoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills 5 slots: the root plus the four views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public WebVideoLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0, since this binding observes nothing.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[3]
        , (ImageView) bindings[4]
        , (AppCompatImageView) bindings[2]
        , (WebBasedVideoView) bindings[1]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this binding uses, and it means a full rebind.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the mask is the whole pass, after which hasPendingBindings reports false.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
