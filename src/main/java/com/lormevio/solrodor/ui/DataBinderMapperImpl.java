/*
 * Resolves data-binding layouts for the app's screens in two steps. getLayoutId turns a root view
 * tag such as "layout/item_note_0" into a layout resource id through InnerLayoutIdLookup.
 * getDataBinder then turns that layout id into a compact constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the view's tag a second time and builds the matching binding.
 * convertBrIdToString names the two variable ids, and collectDependencies adds the library's base
 * adapters mapper. Each of the 29 layouts appears in four places that must agree: the constants,
 * both lookup tables and the switch, all filled once in static initializers and not changed by any
 * method here.
 */
package com.lormevio.solrodor.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.ProjectDetailBindingImpl;
import app.databinding2.NotificationPermissionBindingImpl;
import app.databinding2.NoteListOrderBindingImpl;
import app.databinding2.FolderListBinding;
import app.databinding2.NotificationPermissionBinding;
import app.databinding2.FolderListBindingImpl;
import app.databinding2.TemplateListBindingImpl;
import app.databinding2.NoteListEmptyStateBindingImpl;
import app.databinding2.FragmentAuthBindingImpl;
import app.databinding2.ExchangeSettingsBinding;
import app.databinding2.FragmentFilterProjectSelectionBindingImpl;
import app.databinding2.NoteListBinding;
import app.databinding2.NotebookListFragmentBindingImpl;
import app.databinding2.FragmentOauthStateBindingImpl;
import app.databinding2.FragmentProjectListBindingImpl;
import app.databinding2.ProjectSelectionBindingImpl;
import app.databinding2.AboutInfoBinding;
import app.databinding2.TaskEditBinding;
import app.databinding2.TaskListBinding;
import app.databinding2.ItemFilterDateBindingImpl;
import app.databinding2.ItemFolderBindingImpl;
import app.databinding2.ItemListTileBindingImpl;
import app.databinding2.ItemNoteBindingImpl;
import app.databinding2.ItemIconTitleBindingImpl;
import app.databinding2.ItemProjectSelectionBindingImpl;
import app.databinding2.TitleItemBinding;
import app.databinding2.ItemSortOptionBindingImpl;
import app.databinding2.SwipeNoteItemBindingImpl;
import app.databinding2.TemplateItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layouts of the app's screens (app.databinding2) to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Compact ids run from 1 to 29, one per layout, in alphabetical order of layout name. They start
   * at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a
   * layout this mapper does not handle.
   */
  public static final int LAYOUT_DIALOG_FILTER_DATE_SELECTION = 1;

  public static final int LAYOUT_DIALOG_FRAGMENT_GOTO_SETTINGS = 2;

  public static final int LAYOUT_DIALOG_FRAGMENT_NOTE_LIST_ORDER = 3;

  public static final int LAYOUT_DIALOG_FRAGMENT_NOTE_MOVING = 4;

  /**
   * The spelling NOTFICATION matches the layout name dialog_fragment_notfication_permission and
   * its tag string, so renaming any one of them alone breaks both lookups.
   */
  public static final int LAYOUT_DIALOG_FRAGMENT_NOTFICATION_PERMISSION = 5;

  public static final int LAYOUT_DIALOG_FRAGMENT_TASK_MOVING = 6;

  public static final int LAYOUT_DIALOG_FRAGMENT_TEMPLATE_LIST = 7;

  public static final int LAYOUT_EMPTYSTATE_NOTE_LIST = 8;

  public static final int LAYOUT_FRAGMENT_AUTH = 9;

  public static final int LAYOUT_FRAGMENT_EXCHANGE_ACCOUNT = 10;

  public static final int LAYOUT_FRAGMENT_FILTER_PROJECT_SELECTION = 11;

  public static final int LAYOUT_FRAGMENT_NOTE_LIST = 12;

  public static final int LAYOUT_FRAGMENT_NOTEBOOK_LIST = 13;

  public static final int LAYOUT_FRAGMENT_OAUTH_STATE = 14;

  public static final int LAYOUT_FRAGMENT_PROJECT_LIST = 15;

  public static final int LAYOUT_FRAGMENT_PROJECT_SELECTION = 16;

  public static final int LAYOUT_FRAGMENT_SETTING_LIST = 17;

  public static final int LAYOUT_FRAGMENT_TASK_EDIT = 18;

  public static final int LAYOUT_FRAGMENT_TASK_LIST = 19;

  public static final int LAYOUT_ITEM_FILTER_DATE = 20;

  public static final int LAYOUT_ITEM_FOLDER = 21;

  public static final int LAYOUT_ITEM_LIST_TILE = 22;

  public static final int LAYOUT_ITEM_NOTE = 23;

  public static final int LAYOUT_ITEM_OPENIN_APP = 24;

  public static final int LAYOUT_ITEM_PROJECT_SELECTION = 25;

  public static final int LAYOUT_ITEM_SETTING = 26;

  public static final int LAYOUT_ITEM_SORT_OPTION = 27;

  public static final int LAYOUT_ITEM_TASK = 28;

  /**
   * The highest id. A new layout would take 30 and would also need an entry in both lookup tables
   * and a case in getDataBinder.
   */
  public static final int LAYOUT_ITEM_TEMPLATE = 29;

  /**
   * Maps layout resource id to compact id. The initial capacity of 29 equals the number of entries
   * put below, and any other layout id looks up as 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Each put pairs a layout resource with its constant. The switch in getDataBinder only sees
    // layouts listed here, so a layout with a case but no entry still gets null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_filter_date_selection, LAYOUT_DIALOG_FILTER_DATE_SELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_goto_settings, LAYOUT_DIALOG_FRAGMENT_GOTO_SETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_note_list_order, LAYOUT_DIALOG_FRAGMENT_NOTE_LIST_ORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_note_moving, LAYOUT_DIALOG_FRAGMENT_NOTE_MOVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_notfication_permission, LAYOUT_DIALOG_FRAGMENT_NOTFICATION_PERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_task_moving, LAYOUT_DIALOG_FRAGMENT_TASK_MOVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_template_list, LAYOUT_DIALOG_FRAGMENT_TEMPLATE_LIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emptystate_note_list, LAYOUT_EMPTYSTATE_NOTE_LIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth, LAYOUT_FRAGMENT_AUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exchange_account, LAYOUT_FRAGMENT_EXCHANGE_ACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter_project_selection, LAYOUT_FRAGMENT_FILTER_PROJECT_SELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_note_list, LAYOUT_FRAGMENT_NOTE_LIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notebook_list, LAYOUT_FRAGMENT_NOTEBOOK_LIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_oauth_state, LAYOUT_FRAGMENT_OAUTH_STATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_project_list, LAYOUT_FRAGMENT_PROJECT_LIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_project_selection, LAYOUT_FRAGMENT_PROJECT_SELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_list, LAYOUT_FRAGMENT_SETTING_LIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task_edit, LAYOUT_FRAGMENT_TASK_EDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task_list, LAYOUT_FRAGMENT_TASK_LIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_date, LAYOUT_ITEM_FILTER_DATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_folder, LAYOUT_ITEM_FOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_tile, LAYOUT_ITEM_LIST_TILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_note, LAYOUT_ITEM_NOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_openin_app, LAYOUT_ITEM_OPENIN_APP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_project_selection, LAYOUT_ITEM_PROJECT_SELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting, LAYOUT_ITEM_SETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sort_option, LAYOUT_ITEM_SORT_OPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task, LAYOUT_ITEM_TASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template, LAYOUT_ITEM_TEMPLATE);
  }

  /**
   * Builds the binding for one inflated root view. For example, layoutId R.layout.item_note looks
   * up as 23, the root tag must then equal "layout/item_note_0", and an ItemNoteBindingImpl is
   * returned. A layout id missing from the table returns null, meaning this mapper does not handle
   * it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 means the layout id is not in the table; every listed id is positive.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is only read for layouts this mapper knows, and each case below compares it to a
      // string of the form "layout/<name>_0".
      final Object tag = view.getTag();
      // For a known layout, an untagged root throws RuntimeException instead of returning null. A
      // caller therefore never gets a binding for a view whose tag went unchecked.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and throws IllegalArgumentException, quoting the
      // received tag, for any other. For example, item_note with tag "layout/item_note_1" is
      // rejected even though its layout id matched.
      switch(localizedLayoutId) {
        // The class built here does not follow the layout name, and the same holds in several
        // cases below: item_task gives SwipeNoteItemBindingImpl and item_setting gives
        // TitleItemBinding. Find a layout's binding class by its case, not by its name.
        case  LAYOUT_DIALOG_FILTER_DATE_SELECTION: {
          if ("layout/dialog_filter_date_selection_0".equals(tag)) {
            return new ProjectDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_filter_date_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_FRAGMENT_GOTO_SETTINGS: {
          if ("layout/dialog_fragment_goto_settings_0".equals(tag)) {
            return new NotificationPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_goto_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_FRAGMENT_NOTE_LIST_ORDER: {
          if ("layout/dialog_fragment_note_list_order_0".equals(tag)) {
            return new NoteListOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_note_list_order is invalid. Received: " + tag);
        }
        // Both moving dialogs use folder list bindings. Note moving builds FolderListBinding, and
        // task moving, further down, builds FolderListBindingImpl.
        case  LAYOUT_DIALOG_FRAGMENT_NOTE_MOVING: {
          if ("layout/dialog_fragment_note_moving_0".equals(tag)) {
            return new FolderListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_note_moving is invalid. Received: " + tag);
        }
        // The goto-settings case above builds NotificationPermissionBindingImpl, while this layout
        // builds NotificationPermissionBinding.
        case  LAYOUT_DIALOG_FRAGMENT_NOTFICATION_PERMISSION: {
          if ("layout/dialog_fragment_notfication_permission_0".equals(tag)) {
            return new NotificationPermissionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_notfication_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_FRAGMENT_TASK_MOVING: {
          if ("layout/dialog_fragment_task_moving_0".equals(tag)) {
            return new FolderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_task_moving is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_FRAGMENT_TEMPLATE_LIST: {
          if ("layout/dialog_fragment_template_list_0".equals(tag)) {
            return new TemplateListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_template_list is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYSTATE_NOTE_LIST: {
          if ("layout/emptystate_note_list_0".equals(tag)) {
            return new NoteListEmptyStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emptystate_note_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_AUTH: {
          if ("layout/fragment_auth_0".equals(tag)) {
            return new FragmentAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth is invalid. Received: " + tag);
        }
        // Classes without the Impl suffix are built here and in the note list, setting list, task
        // edit and task list cases. Like the Impl classes, each must be a ViewDataBinding for the
        // return to compile.
        case  LAYOUT_FRAGMENT_EXCHANGE_ACCOUNT: {
          if ("layout/fragment_exchange_account_0".equals(tag)) {
            return new ExchangeSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exchange_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_FILTER_PROJECT_SELECTION: {
          if ("layout/fragment_filter_project_selection_0".equals(tag)) {
            return new FragmentFilterProjectSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_project_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_NOTE_LIST: {
          if ("layout/fragment_note_list_0".equals(tag)) {
            return new NoteListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_note_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_NOTEBOOK_LIST: {
          if ("layout/fragment_notebook_list_0".equals(tag)) {
            return new NotebookListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notebook_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_OAUTH_STATE: {
          if ("layout/fragment_oauth_state_0".equals(tag)) {
            return new FragmentOauthStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_oauth_state is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_PROJECT_LIST: {
          if ("layout/fragment_project_list_0".equals(tag)) {
            return new FragmentProjectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_project_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_PROJECT_SELECTION: {
          if ("layout/fragment_project_selection_0".equals(tag)) {
            return new ProjectSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_project_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_SETTING_LIST: {
          if ("layout/fragment_setting_list_0".equals(tag)) {
            return new AboutInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_TASK_EDIT: {
          if ("layout/fragment_task_edit_0".equals(tag)) {
            return new TaskEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_task_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_TASK_LIST: {
          if ("layout/fragment_task_list_0".equals(tag)) {
            return new TaskListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_task_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_FILTER_DATE: {
          if ("layout/item_filter_date_0".equals(tag)) {
            return new ItemFilterDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_FOLDER: {
          if ("layout/item_folder_0".equals(tag)) {
            return new ItemFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_LIST_TILE: {
          if ("layout/item_list_tile_0".equals(tag)) {
            return new ItemListTileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_tile is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_NOTE: {
          if ("layout/item_note_0".equals(tag)) {
            return new ItemNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_note is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_OPENIN_APP: {
          if ("layout/item_openin_app_0".equals(tag)) {
            return new ItemIconTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_openin_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_PROJECT_SELECTION: {
          if ("layout/item_project_selection_0".equals(tag)) {
            return new ItemProjectSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_project_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_SETTING: {
          if ("layout/item_setting_0".equals(tag)) {
            return new TitleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_SORT_OPTION: {
          if ("layout/item_sort_option_0".equals(tag)) {
            return new ItemSortOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sort_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_TASK: {
          if ("layout/item_task_0".equals(tag)) {
            return new SwipeNoteItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_TEMPLATE: {
          if ("layout/item_template_0".equals(tag)) {
            return new TemplateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP. Every listed id maps to
    // one of the 29 cases, and each case either returns or throws.
    return null;
  }

  /**
   * Overload for a layout with several root views. A null or empty array returns null. For a known
   * layout, views[0] must carry a tag or RuntimeException is thrown. Even a tagged known layout
   * then returns null, since this overload has no case that builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root view tag back into a layout resource id, for example "layout/fragment_auth_0"
   * gives R.layout.fragment_auth. Null and unknown tags give 0, the same "no layout" value that
   * INTERNAL_LAYOUT_ID_LOOKUP yields for ids it does not hold.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, so the result stays boxed here. Unboxing it
    // straight into the int return would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id: 0 is "_all" and 1 is "viewModel". Any other id gives null,
   * because SparseArray.get has no default value.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns one dependency, the data binding library's own base adapters mapper, so that lookups
   * are also tried against that mapper alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The map lives in a nested static class, so it is filled the first time this class is used, not
   * when DataBinderMapperImpl itself is loaded.
   */
  public static class InnerBrLookup {
    /**
     * A capacity of 2 matches the two ids put below; the keys must match the variable ids the
     * binding classes use.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Maps tag string to layout resource id and is read only by getLayoutId. Each key must equal the
   * tag string checked in the matching getDataBinder case; otherwise a view with that tag resolves
   * to a layout whose case then rejects the tag.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the capacity of 29 up to 32 buckets with a load factor of 0.75. Since 29
     * entries pass the threshold of 24, the table grows once while the block below runs.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Every key has the form "layout/<layout name>_0" and maps to the layout of that same name.
      sKeys.put("layout/dialog_filter_date_selection_0", R.layout.dialog_filter_date_selection);
      sKeys.put("layout/dialog_fragment_goto_settings_0", R.layout.dialog_fragment_goto_settings);
      sKeys.put("layout/dialog_fragment_note_list_order_0", R.layout.dialog_fragment_note_list_order);
      sKeys.put("layout/dialog_fragment_note_moving_0", R.layout.dialog_fragment_note_moving);
      sKeys.put("layout/dialog_fragment_notfication_permission_0", R.layout.dialog_fragment_notfication_permission);
      sKeys.put("layout/dialog_fragment_task_moving_0", R.layout.dialog_fragment_task_moving);
      sKeys.put("layout/dialog_fragment_template_list_0", R.layout.dialog_fragment_template_list);
      sKeys.put("layout/emptystate_note_list_0", R.layout.emptystate_note_list);
      sKeys.put("layout/fragment_auth_0", R.layout.fragment_auth);
      sKeys.put("layout/fragment_exchange_account_0", R.layout.fragment_exchange_account);
      sKeys.put("layout/fragment_filter_project_selection_0", R.layout.fragment_filter_project_selection);
      sKeys.put("layout/fragment_note_list_0", R.layout.fragment_note_list);
      sKeys.put("layout/fragment_notebook_list_0", R.layout.fragment_notebook_list);
      sKeys.put("layout/fragment_oauth_state_0", R.layout.fragment_oauth_state);
      sKeys.put("layout/fragment_project_list_0", R.layout.fragment_project_list);
      sKeys.put("layout/fragment_project_selection_0", R.layout.fragment_project_selection);
      sKeys.put("layout/fragment_setting_list_0", R.layout.fragment_setting_list);
      sKeys.put("layout/fragment_task_edit_0", R.layout.fragment_task_edit);
      sKeys.put("layout/fragment_task_list_0", R.layout.fragment_task_list);
      sKeys.put("layout/item_filter_date_0", R.layout.item_filter_date);
      sKeys.put("layout/item_folder_0", R.layout.item_folder);
      sKeys.put("layout/item_list_tile_0", R.layout.item_list_tile);
      sKeys.put("layout/item_note_0", R.layout.item_note);
      sKeys.put("layout/item_openin_app_0", R.layout.item_openin_app);
      sKeys.put("layout/item_project_selection_0", R.layout.item_project_selection);
      sKeys.put("layout/item_setting_0", R.layout.item_setting);
      sKeys.put("layout/item_sort_option_0", R.layout.item_sort_option);
      sKeys.put("layout/item_task_0", R.layout.item_task);
      // The last entry. After it the table holds the same 29 layouts as INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/item_template_0", R.layout.item_template);
    }
  }
}
