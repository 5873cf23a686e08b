/*
 * Routes data-binding requests for this module's twelve layouts to their generated binding
 * classes. A static table turns a layout resource id into a local index from 1 to 12.
 * getDataBinder switches on that index and checks the root view's tag before it builds the
 * binding. getLayoutId runs the reverse path, from a tag string back to the resource id. Layouts
 * not in the table yield null, which leaves them to the mappers listed by collectDependencies.
 * BindingIdLookup gives the names for numeric binding variable ids, and all tables are filled once
 * in static initializers and only read by the methods here.
 */
package com.lormevio.solrodor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityEditorBindingImpl;
import app.databinding.ActivityPhoneNavigationBindingImpl;
import app.databinding.FilterBinding;
import app.databinding.FontSizePickerItemBindingImpl;
import app.databinding.NavHostFragmentBindingImpl;
import app.databinding.NoteDetailBinding;
import app.databinding.NoteEditorBindingImpl;
import app.databinding.ResolveNoteConflictDialogBindingImpl;
import app.databinding.SettingsBinding;
import app.databinding.TaskCreationDialogBindingImpl;
import app.databinding.TaskDescriptionEditDialogBindingImpl;
import app.databinding.ToolbarDefaultBindingImpl;

import com.lanrilor.notebook.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indexes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 has to
     * mean that a layout is not one of this module's. Each value must stay unique and match
     * exactly one case in getDataBinder.
     */
    public static final int LAYOUT_ID_ACTIVITY_EDITOR = 1;

    public static final int LAYOUT_ID_ACTIVITY_PHONE_NAVIGATION = 2;

    public static final int LAYOUT_ID_DIALOG_AUDIO_DESCRIPTION = 3;

    public static final int LAYOUT_ID_DIALOG_FRAGMENT_RESOLVE_NOTE_CONFLICT = 4;

    public static final int LAYOUT_ID_DIALOG_FRAGMENT_TASK_CREATION = 5;

    public static final int LAYOUT_ID_DIALOG_FRAGMENT_TASK_DESCRIPTION_EDIT = 6;

    public static final int LAYOUT_ID_FRAGMENT_SETTING_GENERAL = 7;

    public static final int LAYOUT_ID_FRAGMENT_SMART_PROJECT = 8;

    public static final int LAYOUT_ID_FRAGMENT_TEMPLATE_VIEW = 9;

    public static final int LAYOUT_ID_ITEM_FONT_SIZE_PICKER = 10;

    public static final int LAYOUT_ID_NAV_HOST_FRAGMENT = 11;

    public static final int LAYOUT_ID_TOOLBAR_DEFAULT = 12;

    /**
     * Keyed by R.layout resource id, not by tag string, and the capacity of 12 matches the twelve
     * entries put below. A layout added here also needs a local index constant, a case in
     * getDataBinder and a tag entry in LayoutIdLookup.
     */
    public static final SparseIntArray LAYOUT_IDS_BY_TAG_KEY = new SparseIntArray(12);

    static {
        LAYOUT_IDS_BY_TAG_KEY.put(R.layout.activity_editor, LAYOUT_ID_ACTIVITY_EDITOR);
        LAYOUT_IDS_BY_TAG_KEY.put(R.layout.activity_phone_navigation, LAYOUT_ID_ACTIVITY_PHONE_NAVIGATION);
        LAYOUT_IDS_BY_TAG_KEY.put(R.layout.dialog_audio_description, LAYOUT_ID_DIALOG_AUDIO_DESCRIPTION);
        LAYOUT_IDS_BY_TAG_KEY.put(R.layout.dialog_fragment_resolve_note_conflict, LAYOUT_ID_DIALOG_FRAGMENT_RESOLVE_NOTE_CONFLICT);
        LAYOUT_IDS_BY_TAG_KEY.put(R.layout.dialog_fragment_task_creation, LAYOUT_ID_DIALOG_FRAGMENT_TASK_CREATION);
        LAYOUT_IDS_BY_TAG_KEY.put(R.layout.dialog_fragment_task_description_edit, LAYOUT_ID_DIALOG_FRAGMENT_TASK_DESCRIPTION_EDIT);
        LAYOUT_IDS_BY_TAG_KEY.put(R.layout.fragment_setting_general, LAYOUT_ID_FRAGMENT_SETTING_GENERAL);
        LAYOUT_IDS_BY_TAG_KEY.put(R.layout.fragment_smart_project, LAYOUT_ID_FRAGMENT_SMART_PROJECT);
        LAYOUT_IDS_BY_TAG_KEY.put(R.layout.fragment_template_view, LAYOUT_ID_FRAGMENT_TEMPLATE_VIEW);
        LAYOUT_IDS_BY_TAG_KEY.put(R.layout.item_font_size_picker, LAYOUT_ID_ITEM_FONT_SIZE_PICKER);
        LAYOUT_IDS_BY_TAG_KEY.put(R.layout.nav_host_fragment, LAYOUT_ID_NAV_HOST_FRAGMENT);
        LAYOUT_IDS_BY_TAG_KEY.put(R.layout.toolbar_default, LAYOUT_ID_TOOLBAR_DEFAULT);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Builds a fresh list of five mappers on every call. They cover layouts and binding ids
        // from other modules, which this mapper answers with null or 0.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.lanrilor.core.DataBinderMapperImpl());
        result.add(new com.lanrilor.pelmetra.core.DataBinderMapperImpl());
        result.add(new com.lormevio.solrodor.ui.DataBinderMapperImpl());
        result.add(new com.vmware.ws1.wha.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Unknown resource ids come back as 0 and skip to the final return null. For example,
        // R.layout.toolbar_default gives 12, so the switch takes the last case, and a root tag of
        // "layout/toolbar_default_0" yields a ToolbarDefaultBindingImpl.
        int localizedLayoutId = LAYOUT_IDS_BY_TAG_KEY.get(layoutId);
        if(localizedLayoutId > 0) {
            // Once the layout id shows that this mapper owns the view, a missing tag throws
            // instead of returning null. A present tag must then equal the exact string expected
            // for that layout.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ID_ACTIVITY_EDITOR: {
                    // Only the tag with the _0 suffix is accepted. Any other tag, such as
                    // "layout/activity_editor_1", falls through to the IllegalArgumentException.
                    if("layout/activity_editor_0".equals(tag)) {
                        return new ActivityEditorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_editor is invalid. Received: " + tag);
                }
                case  LAYOUT_ID_ACTIVITY_PHONE_NAVIGATION: {
                    if("layout/activity_phone_navigation_0".equals(tag)) {
                        return new ActivityPhoneNavigationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_phone_navigation is invalid. Received: " + tag);
                }
                case  LAYOUT_ID_DIALOG_AUDIO_DESCRIPTION: {
                    if("layout/dialog_audio_description_0".equals(tag)) {
                        // This layout is bound by NoteDetailBinding, and several later cases also
                        // use a class whose name differs from the layout name, so each pairing has
                        // to be read from its own case.
                        return new NoteDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_audio_description is invalid. Received: " + tag);
                }
                case  LAYOUT_ID_DIALOG_FRAGMENT_RESOLVE_NOTE_CONFLICT: {
                    if("layout/dialog_fragment_resolve_note_conflict_0".equals(tag)) {
                        return new ResolveNoteConflictDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_resolve_note_conflict is invalid. Received: " + tag);
                }
                case  LAYOUT_ID_DIALOG_FRAGMENT_TASK_CREATION: {
                    if("layout/dialog_fragment_task_creation_0".equals(tag)) {
                        return new TaskCreationDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_task_creation is invalid. Received: " + tag);
                }
                case  LAYOUT_ID_DIALOG_FRAGMENT_TASK_DESCRIPTION_EDIT: {
                    if("layout/dialog_fragment_task_description_edit_0".equals(tag)) {
                        return new TaskDescriptionEditDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_task_description_edit is invalid. Received: " + tag);
                }
                case  LAYOUT_ID_FRAGMENT_SETTING_GENERAL: {
                    if("layout/fragment_setting_general_0".equals(tag)) {
                        return new SettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_setting_general is invalid. Received: " + tag);
                }
                case  LAYOUT_ID_FRAGMENT_SMART_PROJECT: {
                    if("layout/fragment_smart_project_0".equals(tag)) {
                        return new FilterBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_smart_project is invalid. Received: " + tag);
                }
                case  LAYOUT_ID_FRAGMENT_TEMPLATE_VIEW: {
                    if("layout/fragment_template_view_0".equals(tag)) {
                        return new NoteEditorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_template_view is invalid. Received: " + tag);
                }
                case  LAYOUT_ID_ITEM_FONT_SIZE_PICKER: {
                    if("layout/item_font_size_picker_0".equals(tag)) {
                        return new FontSizePickerItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_font_size_picker is invalid. Received: " + tag);
                }
                case  LAYOUT_ID_NAV_HOST_FRAGMENT: {
                    if("layout/nav_host_fragment_0".equals(tag)) {
                        return new NavHostFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for nav_host_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_ID_TOOLBAR_DEFAULT: {
                    if("layout/toolbar_default_0".equals(tag)) {
                        return new ToolbarDefaultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar_default is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in LAYOUT_IDS_BY_TAG_KEY, because every known id
        // either returns a binding or throws above.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, the value that means "no layout". For
        // example, "layout/nav_host_fragment_0" gives R.layout.nav_host_fragment. The null check
        // before unboxing is needed because HashMap.get returns null for a missing key.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.LAYOUT_TAG_TO_ID.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS_BY_TAG_KEY.get(layoutId);
        // For a known layout, the only effect is the tag check on the first view, which throws if
        // the tag is missing. After that check, and for any unknown layout, the result is null.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id outside 0 to 29.
        return BindingIdLookup.BINDING_ID_NAMES.get(localId);
    }

    /**
     * Holds 30 entries with ids 0 to 29, matching the initial capacity. Id 0 is "_all", and the
     * rest name binding variables by their numeric id.
     */
    public static class BindingIdLookup {
        public static final SparseArray<String> BINDING_ID_NAMES = new SparseArray<String>(30);

        static {
            BINDING_ID_NAMES.put(0, "_all");
            BINDING_ID_NAMES.put(1, "actionList");
            BINDING_ID_NAMES.put(2, "backgroundColorStateList");
            BINDING_ID_NAMES.put(3, "cardViewModel");
            BINDING_ID_NAMES.put(4, "contentDescription");
            BINDING_ID_NAMES.put(5, "detailviewmodel");
            BINDING_ID_NAMES.put(6, "disabledStrokeColorList");
            BINDING_ID_NAMES.put(7, "elapsedTime");
            BINDING_ID_NAMES.put(8, "enableClose");
            BINDING_ID_NAMES.put(9, "enableUserInteractionOnBody");
            BINDING_ID_NAMES.put(10, "enableUserInteractionOnFooter");
            BINDING_ID_NAMES.put(11, "label");
            BINDING_ID_NAMES.put(12, "labelIcon");
            BINDING_ID_NAMES.put(13, "labelType");
            BINDING_ID_NAMES.put(14, "metaIcon");
            BINDING_ID_NAMES.put(15, "model");
            BINDING_ID_NAMES.put(16, "onSurfaceColor");
            BINDING_ID_NAMES.put(17, "onSurfaceColorList");
            BINDING_ID_NAMES.put(18, "renderEnabled");
            BINDING_ID_NAMES.put(19, "scaleType");
            BINDING_ID_NAMES.put(20, "sectionviewmodel");
            BINDING_ID_NAMES.put(21, "shouldShowVideoBannerInLongCard");
            BINDING_ID_NAMES.put(22, "showProgress");
            BINDING_ID_NAMES.put(23, "timeElapsed");
            BINDING_ID_NAMES.put(24, "timerElapsed");
            BINDING_ID_NAMES.put(25, "timerRemaining");
            BINDING_ID_NAMES.put(26, "timerRunning");
            BINDING_ID_NAMES.put(27, "viewModel");
            BINDING_ID_NAMES.put(28, "viewmodel");
            BINDING_ID_NAMES.put(29, "vm");
        }
    }

    /**
     * Reverses the tag check in getDataBinder. Each key is exactly the tag string that
     * getDataBinder accepts for its layout, so the two places must change together.
     */
    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> LAYOUT_TAG_TO_ID = new HashMap<String, Integer>(12);

        static {
            LAYOUT_TAG_TO_ID.put("layout/activity_editor_0", R.layout.activity_editor);
            LAYOUT_TAG_TO_ID.put("layout/activity_phone_navigation_0", R.layout.activity_phone_navigation);
            LAYOUT_TAG_TO_ID.put("layout/dialog_audio_description_0", R.layout.dialog_audio_description);
            LAYOUT_TAG_TO_ID.put("layout/dialog_fragment_resolve_note_conflict_0", R.layout.dialog_fragment_resolve_note_conflict);
            LAYOUT_TAG_TO_ID.put("layout/dialog_fragment_task_creation_0", R.layout.dialog_fragment_task_creation);
            LAYOUT_TAG_TO_ID.put("layout/dialog_fragment_task_description_edit_0", R.layout.dialog_fragment_task_description_edit);
            LAYOUT_TAG_TO_ID.put("layout/fragment_setting_general_0", R.layout.fragment_setting_general);
            LAYOUT_TAG_TO_ID.put("layout/fragment_smart_project_0", R.layout.fragment_smart_project);
            LAYOUT_TAG_TO_ID.put("layout/fragment_template_view_0", R.layout.fragment_template_view);
            LAYOUT_TAG_TO_ID.put("layout/item_font_size_picker_0", R.layout.item_font_size_picker);
            LAYOUT_TAG_TO_ID.put("layout/nav_host_fragment_0", R.layout.nav_host_fragment);
            LAYOUT_TAG_TO_ID.put("layout/toolbar_default_0", R.layout.toolbar_default);
        }
    }
}
