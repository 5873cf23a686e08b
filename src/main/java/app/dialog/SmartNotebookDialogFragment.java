/*
 * Full-screen form that creates or edits a smart notebook, which is a named set of filters plus a
 * sort order. newInstance puts the mode and the notebook id into the arguments. onViewCreated
 * binds the views, loads the stored folder in edit mode and installs the listeners. The toolbar's
 * menu calls save, which copies the form into a folder object through fillFolder. save then
 * requires a name and at least one filter before it updates or inserts through dataManager. A
 * successful insert also raises the stored smart-folder count, tracks analytics, dismisses the
 * form and opens the new folder.
 */
package app.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.NotebookFlows;
import com.lormevio.solrodor.analytics.AnalyticsProperty;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.NBSmartFolder;
import com.lormevio.solrodor.model.SortCriteria;
import com.lormevio.solrodor.model.SortDirection;
import com.lormevio.solrodor.model.SortOrder;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.view.ObservableScrollView;
import com.lormevio.solrodor.view.SortView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import app.actions.AuthNavigator;
import app.core.NotebookFlowsListener;
import app.core2.FullScreenDialogFragment;
import app.data.SolrodorDataManager;
import app.di.AnalyticsSink;
import app.di.NotebookAnalyticsContext;
import app.feedback.KeyboardUtils;
import app.fontsize.ScrollViewListener;
import app.settings.SettingsStore;

public class SmartNotebookDialogFragment extends FullScreenDialogFragment{

    /**
     * These are the argument keys. The id key is read only when the edit-mode flag is true.
     */
    public static final String SMART_NOTEBOOK_ID_KEY = "SMART_NOTEBOOK_ID";
    public static final String EDIT_MODE_KEY = "IS_EDIT_MODE";
    /**
     * dataManager does the insert and update, and solrodorDataManager does the lookup. They are
     * separate injections of the same type.
     */
    @Inject
    public SolrodorDataManager dataManager;
    @Inject
    public SolrodorDataManager solrodorDataManager;
    @Inject
    public SettingsStore userPreferencesRepository;
    @Inject
    public AuthNavigator navigationInteractor;
    @Inject
    public AnalyticsSink superColliderAnalytics;
    @Inject
    public NotebookFlowsListener flowReporter;
    /**
     * These view fields stay null until onViewCreated binds them (toolbar is bound inside
     * setupToolbar). Any method that touches them must therefore run after that point.
     */
    public ObservableScrollView scrollView;
    public EditText nameEditText;
    public SortView sortView;
    public EditText filterTextEditText;
    public CheckBox favCheckBox;
    public CheckBox audioCheckBox;
    public CheckBox imageCheckBox;
    public CheckBox videoCheckBox;
    public CheckBox documentCheckBox;
    public CheckBox sharedByMeCheckBox;
    public CheckBox sharedWithMeCheckBox;
    /**
     * Holds the loaded folder in edit mode and stays null in create mode. onResume uses that null
     * to decide whether to raise the keyboard.
     */
    public NBSmartFolder smartFolder;
    public ViewGroup sharingArea;
    public View focusView; /* used to pull focus away from the edit text when scrolling */
    public Toolbar toolbar;


    /**
     * No-argument constructor; all per-instance state comes from the arguments bundle.
     */
    public SmartNotebookDialogFragment() {
    }

    /**
     * Example: newInstance(42, true) opens the form for smart notebook 42 in edit mode. With
     * editMode false the id is still stored but never read.
     */
    public static SmartNotebookDialogFragment newInstance(long smartNotebookId, boolean editMode) {
        SmartNotebookDialogFragment fragment = new SmartNotebookDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(EDIT_MODE_KEY, editMode);
        args.putLong(SMART_NOTEBOOK_ID_KEY, smartNotebookId);
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isEditMode() {
        // getArguments is null when the fragment was not built through newInstance, and this call
        // then throws.
        return getArguments().getBoolean(EDIT_MODE_KEY);
    }

    /**
     * Empty hook, called from onViewCreated after the folder is loaded and before the listeners
     * are set.
     */
    public final void onCreateSetup() {

    }

    public void save() {
        // An empty name stops the save and shows the error. The name is not trimmed, so a name
        // made only of spaces passes this check.
        if (nameEditText.getText().toString().isEmpty()) {
            showNameError(getString(R.string.filemanager_the_folder_name_cant_be_empty));
        } else if (isEditMode()) {
            // The loaded folder is overwritten in place, so after a failed filter check
            // smartFolder already holds the form's values.
            fillFolder(smartFolder);
            if (hasAnyFilter(smartFolder)) {
                trackSave();
                dataManager.updateSmartFolder(smartFolder);
                dismiss();
            } else {
                showFilterError();
            }
        } else {
            // New smart notebooks are always created with the StickyNote class.
            NBSmartFolder newFolder = new NBSmartFolder(FolderClass.StickyNote);
            fillFolder(newFolder);
            if (hasAnyFilter(newFolder)) {
                // After the insert, the smart folder count rises, the save is tracked, the dialog is
                // dismissed, and then the new folder is opened by its smart id.
                long newFolderId = dataManager.insertSmartFolder(newFolder);
                userPreferencesRepository.incrementSmartFolderCount();
                trackSave();
                dismiss();
                navigationInteractor.openFolder(UniId.Companion.fromSmartId(newFolderId));
            } else {
                showFilterError();
            }
        }
    }

    public void showNameError(String error) {
        // The scroll comes before setError, because the callback installed by setupScrollListener
        // clears any non-empty name error when it runs.
        scrollView.scrollTo(0, 0);
        nameEditText.setError(error);
    }

    public final void showFilterError() {
        // Shows a message with an OK button that only closes the alert; the form stays open with
        // its values.
        new AlertDialog.Builder(getContext()).setMessage(getString(R.string.set_at_least_one_filter))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Copies every control into the given folder. Only the filter text is trimmed, so a filter of
     * three spaces becomes empty and does not count in hasAnyFilter.
     */
    public void fillFolder(NBSmartFolder smartFolder) {
        smartFolder.setName(nameEditText.getText().toString());
        smartFolder.setSort(sortView.getSortOrder());
        smartFolder.setFilterText(filterTextEditText.getText().toString().trim());
        smartFolder.setFilterFav(favCheckBox.isChecked());
        smartFolder.setFilterAudio(audioCheckBox.isChecked());
        smartFolder.setFilterImage(imageCheckBox.isChecked());
        smartFolder.setFilterVideo(videoCheckBox.isChecked());
        smartFolder.setFilterDocument(documentCheckBox.isChecked());
        smartFolder.setFilterSharedByMe(sharedByMeCheckBox.isChecked());
        smartFolder.setFilterSharedWithMe(sharedWithMeCheckBox.isChecked());
    }

    /**
     * Copies the folder's values into the controls. OK is enabled only when the stored name is
     * non-empty, and after that the name watcher keeps it in step with edits.
     */
    public void populateFields(NBSmartFolder smartFolder) {
        nameEditText.setText(smartFolder.getName());

        sortView.setSortOrder(smartFolder.getSort());
        filterTextEditText.setText(smartFolder.getFilterText());
        favCheckBox.setChecked(smartFolder.isFilterFav());
        audioCheckBox.setChecked(smartFolder.isFilterAudio());
        imageCheckBox.setChecked(smartFolder.isFilterImage());
        videoCheckBox.setChecked(smartFolder.isFilterVideo());
        documentCheckBox.setChecked(smartFolder.isFilterDocument());
        // The check listeners are already installed when this runs. If both sharing flags were
        // stored true, checking sharedByMe second unchecks sharedWithMe, and only sharedByMe stays
        // on.
        sharedWithMeCheckBox.setChecked(smartFolder.isFilterSharedWithMe());
        sharedByMeCheckBox.setChecked(smartFolder.isFilterSharedByMe());

        toolbar.getMenu().findItem(R.id.actionOk).setEnabled(!smartFolder.getName().isEmpty());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts the cursor after the last character of the name.
        nameEditText.setSelection(nameEditText.getText().length());

        // show keyboard for new Smart Notebook
        if (smartFolder == null) {
            nameEditText.requestFocusFromTouch();
            DialogHelper.showKeyboardOnResume(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The views are looked up here, after onCreateView has inflated the layout.
        scrollView = (ObservableScrollView) view.findViewById(R.id.scroll_view);
        nameEditText = (EditText) view.findViewById(R.id.editNotebookName);
        sortView = (SortView) view.findViewById(R.id.sort_view);
        filterTextEditText = (EditText) view.findViewById(R.id.editFilterText);
        favCheckBox = (CheckBox) view.findViewById(R.id.checkFilterFav);
        audioCheckBox = (CheckBox) view.findViewById(R.id.checkFilterAudio);
        imageCheckBox = (CheckBox) view.findViewById(R.id.checkFilterImage);
        videoCheckBox = (CheckBox) view.findViewById(R.id.checkFilterVideo);
        documentCheckBox = (CheckBox) view.findViewById(R.id.checkFilterDocument);
        sharedByMeCheckBox = (CheckBox) view.findViewById(R.id.checkFilterSharedByMe);
        sharedWithMeCheckBox = (CheckBox) view.findViewById(R.id.checkFilterSharedWithMe);
        sharingArea = (ViewGroup) view.findViewById(R.id.sharingArea);
        focusView = view.findViewById(R.id.focus_view);

        if (isEditMode()) {
            // Loading happens before the setup calls because populateFields reads smartFolder
            // further down.
            long id = getArguments().getLong(SMART_NOTEBOOK_ID_KEY);
            smartFolder = solrodorDataManager.getSmartFolderById(id);
        }

        // Order matters. setupCheckListeners runs before populateFields, so loading stored values
        // already applies the one-of-two sharing rule. setupToolbar runs before populateFields,
        // which reads the toolbar menu.
        onCreateSetup();
        setupCheckListeners();
        setupSortView();
        setupScrollListener();
        setupToolbar(view);
        if (isEditMode()) {
            populateFields(smartFolder);
            // In edit mode the title card is hidden after the fields are filled.
            view.findViewById(R.id.titleCardView).setVisibility(View.GONE);
        } else {
            // A new smart notebook starts sorted by title in ascending order.
            SortOrder sortOrder = new SortOrder(SortCriteria.SORT_BY_TITLE, SortDirection.SORT_ASC);
            sortView.setSortOrder(sortOrder);
        }
    }

    public NotebookAnalyticsContext createAnalyticsEvent(boolean isEditMode) {
        // Only the create branch reports the CREATE_SMART_NOTEBOOK flow, and it does so each time
        // an event is built. save builds one on each successful save through trackSave.
        if (isEditMode) {
            return new NotebookAnalyticsContext(AnalyticsProperty.EDITED_SMART_NOTEBOOK);
        } else {
            flowReporter.onFlows(NotebookFlows.CREATE_SMART_NOTEBOOK);
            return new NotebookAnalyticsContext(AnalyticsProperty.CREATED_SMART_NOTEBOOK);
        }
    }

    /**
     * The two sharing filters count here too. For example, sharedByMe true with everything else
     * false and empty filter text gives true.
     */
    public final boolean hasAnyFilter(NBSmartFolder smartFolder) {
        // The filter text is tested with TextUtils.isEmpty, so a null text counts as no filter
        // just like an empty one.
        return smartFolder.isFilterFav() || smartFolder.isFilterAudio() || smartFolder.isFilterImage() || smartFolder.isFilterVideo()
                || smartFolder.isFilterDocument() || smartFolder.isFilterSharedByMe() || smartFolder.isFilterSharedWithMe()
                || !TextUtils.isEmpty(smartFolder.getFilterText());
    }

    /**
     * Makes the two sharing boxes exclusive: checking one clears the other, while unchecking one
     * leaves the other as it is. Both may be off together.
     */
    public void setupCheckListeners() {
        sharedByMeCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sharedWithMeCheckBox.setChecked(false);
                }
            }
        });
        sharedWithMeCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sharedByMeCheckBox.setChecked(false);
                }
            }
        });
    }

    public final void setupToolbar(@NonNull View view) {
        // OK starts disabled, and the watcher below enables it whenever the name has at least one
        // character. The title shows which mode the form is in.
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_bottom_sheet_dialog);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        toolbar.setOnMenuItemClickListener(this::onMenuItemClick);
        toolbar.getMenu().findItem(R.id.actionOk).setEnabled(false);
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                toolbar.getMenu().findItem(R.id.actionOk).setEnabled(!s.toString().isEmpty());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        if (isEditMode()) {
            toolbar.setTitle(R.string.filter);
        } else {
            toolbar.setTitle(R.string.smart_notebook);
        }
    }

    /**
     * Any item in the inflated menu triggers save, not only actionOk. Returning true marks the
     * click as handled.
     */
    private boolean onMenuItemClick(MenuItem menuItem) {
        save();
        return true;
    }

    private void onNavigationClick(View view) {
        dismissDialog();
    }

    /**
     * Closes the form without saving, so whatever was typed is dropped.
     */
    public void dismissDialog() {
        dismiss();
    }

    public void trackSave() {
        // The event type follows the mode stored in the arguments; see createAnalyticsEvent.
        superColliderAnalytics.track(createAnalyticsEvent(isEditMode()));
    }

    // Consumes every editor action of the given field, so the Enter key does nothing
    public void disableEnterKey(EditText editText) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return true;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot true and a non-null container, inflate adds the layout to the
        // container and returns the container itself.
        return inflater.inflate(R.layout.fragment_smart_notebook, container, true);
    }

    public void setupSortView() {
        // The sort view is configured for the StickyNote folder class, the same class save gives
        // new folders.
        sortView.setSmartFolder(FolderClass.StickyNote);
    }

    public void setupScrollListener() {
        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {

                // Any scroll clears a name error that is being shown.
                if (!TextUtils.isEmpty(nameEditText.getError())) {
                    nameEditText.setError(null);
                }

                // Move focus away from the EditText when scrolling
                KeyboardUtils.toggleKeyboard(getActivity(), getDialog().getCurrentFocus());
                // The focus view takes focus, so the name or filter field loses it.
                focusView.requestFocusFromTouch();
            }
        });
    }
}
