/*
 * Holds the app bar, recycler view and toolbar of the dialog_fragment_note_list_order layout. It
 * offers static factories that either inflate that layout or wrap a view that is already inflated.
 * The three short factories add DataBindingUtil's default binding component and forward to the
 * deprecated overloads. Those overloads pass the fixed layout id to ViewDataBinding. A subclass
 * looks up the views and hands them in through the constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormevio.solrodor.ui.AppResources;

public abstract class NoteListOrderBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * The views arrive already found and cast by the subclass. _localFieldCount is the number of
   * observable slots the base class reserves, and NoteListOrderBindingImpl passes zero.
   */
  public NoteListOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.google.android.material.appbar.AppBarLayout appBar
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , androidx.appcompat.widget.Toolbar toolbar
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
  // 提供的全部三种inflater创建Bindind的方式.
  @NonNull
  public static NoteListOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // the layout parameters for the view's layout_ attributes.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NoteListOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static NoteListOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  //==================================================下面是实现
  @Deprecated
  @NonNull
  public static NoteListOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NoteListOrderBinding>inflateInternal(inflater, AppResources.layout.dialog_fragment_note_list_order
      , root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NoteListOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not resolved against any container
    // and the view is returned unattached.
    return ViewDataBinding.<NoteListOrderBinding>inflateInternal(inflater, AppResources.layout.dialog_fragment_note_list_order
      , null, false, component);
  }

  @Deprecated
  public static NoteListOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast, so the layout id must resolve to a subclass of this type.
    return (NoteListOrderBinding)bind(component, view, AppResources.layout.dialog_fragment_note_list_order);
  }
}
