/*
 * Runs the full-screen dialog that creates or edits a task smart folder, which is a saved set of
 * filters (date, text, project, completion, priority, reminder, sharing) plus a sort order.
 * onCreateView builds the FilterTaskViewModel and the data-bound layout, and onViewCreated then
 * finds the widgets, loads the folder in edit mode, wires the listeners and toolbar, and fills the
 * form. The date, date range and project choices live in the view model's LiveData, which the
 * child selection dialogs update through onSelected and onFolderSelected. Saving copies the form
 * and view-model state into an NBSmartFolder with fillFolderFromForm, then either updates the
 * loaded folder or, for a new folder with at least one filter, inserts it and opens it.
 */
package app.dorterel;

import android.content.Context;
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.NotebookFlows;
import com.lormevio.solrodor.analytics.AnalyticsProperty;
import com.lormevio.solrodor.model.DateRange;
import com.lormevio.solrodor.model.FilterDate;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.FolderType;
import com.lormevio.solrodor.model.IFolder;
import com.lormevio.solrodor.model.NBSmartFolder;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.dialog.filterdateselection.FilterDateSelectionDialog;
import com.lormevio.solrodor.ui.dialog.filterprojectselection.FilterProjectSelectionFragment;
import com.lormevio.solrodor.view.ObservableScrollView;
import com.lormevio.solrodor.view.SortView;

import app.actions.AuthNavigator;
import app.core.NotebookFlowsListener;
import app.core2.ConsumableEvent;
import app.core2.FullScreenDialogFragment;
import app.core2.ViewModelFactory;
import app.data.SolrodorDataManager;
import app.databinding.DorteRelBinding;
import app.dialog.DialogHelper;
import app.di.AnalyticsSink;
import app.di.NotebookAnalyticsContext;
import app.di.dialogs.FilterDateListener;
import app.feedback.KeyboardUtils;
import app.fontsize.ScrollViewListener;
import app.settings.SettingsStore;
import app.viewmodel.note.FolderSelectionListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

public class DorteRelDialogFragment extends FullScreenDialogFragment
        implements FilterDateListener, FolderSelectionListener {

    /**
     * Request codes handed to setTargetFragment when the date and project selection dialogs are
     * opened.
     */
    public static final int REQUEST_FILTER_DATE = 101;
    public static final int REQUEST_FILTER_PROJECT = 102;

    /**
     * Argument keys written by newInstance; ARG_PROJECT_ID carries the smart folder id that
     * onViewCreated loads in edit mode.
     */
    public static final String ARG_PROJECT_ID = "SMART_PROJECT_ID";
    public static final String ARG_EDIT_MODE = "IS_EDIT_MODE";

    /**
     * Set by the members injector; viewModelFactory is already read in onCreateView, so injection
     * must happen before the view is created.
     */
    @Inject public SolrodorDataManager dataManager;
    @Inject public SettingsStore userPreferencesRepository;
    @Inject public AuthNavigator navigationInteractor;
    @Inject public ViewModelFactory<FilterTaskViewModel> viewModelFactory;
    @Inject public AnalyticsSink superColliderAnalytics;
    @Inject public NotebookFlowsListener flowReporter;

    /**
     * The view model is assigned in onCreateView; the widget fields below stay null until
     * onViewCreated looks them up.
     */
    public FilterTaskViewModel viewModel;
    public Toolbar toolbar;
    public ObservableScrollView scrollView;
    public EditText nameInput;
    public SortView sortView;
    public TextView dateRangeLabel;
    public EditText filterTextInput;
    public CheckBox completedCheck;
    public CheckBox incompletedCheck;
    public CheckBox highPriorityCheck;
    public CheckBox normalPriorityCheck;
    public CheckBox lowPriorityCheck;
    public CheckBox withReminderCheck;
    public CheckBox withoutReminderCheck;
    public CheckBox sharedByMeCheck;
    public CheckBox sharedWithMeCheck;
    public ViewGroup sharingArea;
    /**
     * True while a reminder listener is unchecking the other reminder box, so that box's own
     * listener returns at once instead of reacting.
     */
    public boolean ignoreCheckEvents = false;
    /**
     * Loaded only in edit mode and null while creating; onResume uses the null to decide whether
     * to focus the name field and show the keyboard.
     */
    public NBSmartFolder smartFolder;
    /**
     * Takes focus whenever the form scrolls, which pulls focus off whichever field held it.
     */
    public View focusView;

    /**
     * Reads the flag stored by newInstance; a fragment built without those arguments has no bundle
     * to read.
     */
    public boolean isEditMode() {
        return getArguments().getBoolean(ARG_EDIT_MODE);
    }

    public final void setupAdditionalViews() {
    }

    /**
     * Also reports the create-smart-list flow when not in edit mode (see createAnalyticsEvent), so
     * each save should call this once.
     */
    public void trackSave() {
        superColliderAnalytics.track(createAnalyticsEvent(isEditMode()));
    }

    public void setupSortView() {
        sortView.setSmartFolder(FolderClass.Task);
    }

    /**
     * Makes the two sharing boxes exclusive: checking one unchecks the other, while unchecking
     * leaves the other alone, so both may end up empty. The nested callback sees isChecked false
     * and does nothing, so no guard is needed.
     */
    public void setupSharingCheckListeners() {
        sharedByMeCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                sharedWithMeCheck.setChecked(false);
            }
        });

        sharedWithMeCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                sharedByMeCheck.setChecked(false);
            }
        });
    }

    /**
     * Same exclusivity for completed and incompleted; both can be unchecked, never both checked
     * through the UI.
     */
    public void setupCompletionCheckListeners() {
        completedCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                incompletedCheck.setChecked(false);
            }
        });

        incompletedCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                completedCheck.setChecked(false);
            }
        });
    }

    /**
     * Same exclusivity for the reminder pair, but guarded by ignoreCheckEvents. Checking "with
     * reminder" sets the flag, unchecks "without reminder", whose listener sees the flag and
     * returns, and then the flag is cleared.
     */
    public void setupReminderCheckListeners() {
        withReminderCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (ignoreCheckEvents) {
                return;
            }

            ignoreCheckEvents = true;
            if (isChecked) {
                withoutReminderCheck.setChecked(false);
            }
            ignoreCheckEvents = false;
        });

        withoutReminderCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (ignoreCheckEvents) {
                return;
            }

            ignoreCheckEvents = true;
            if (isChecked) {
                withReminderCheck.setChecked(false);
            }
            ignoreCheckEvents = false;
        });
    }

    /**
     * On any scroll change this clears a pending name error, calls KeyboardUtils.toggleKeyboard
     * for the view that currently has focus, and moves focus to focusView.
     */
    public void setupScrollListener() {
        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX,
                    int oldY) {
                if (!TextUtils.isEmpty(nameInput.getError())) {
                    nameInput.setError(null);
                }
                KeyboardUtils.toggleKeyboard(getHostActivity(), getDialog().getCurrentFocus());
                focusView.requestFocusFromTouch();
            }
        });
    }

    /**
     * Opens the date selection dialog only when the event still yields content, seeded with the
     * current filter date and range; this fragment is its target, and the choice comes back
     * through onSelected.
     */
    private void showDateFilterDialog(ConsumableEvent event) {
        if (event.getContentIfNotHandled() != null) {
            KeyboardUtils.toggleKeyboard(getHostActivity(), nameInput);
            FilterDateSelectionDialog dialog = FilterDateSelectionDialog.Companion.newInstance(
                    viewModel.getFilterDate().getValue(),
                    viewModel.getDateRange().getValue());
            dialog.setTargetFragment(this, REQUEST_FILTER_DATE);
            dialog.show(getFragmentManager(), "FilterDateSelectionDialog");
        }
    }

    /**
     * Same dialog as showDateFilterDialog, driven by the view model's refresh event.
     */
    private void showDateFilterDialogOnChange(ConsumableEvent event) {
        if (event.getContentIfNotHandled() != null) {
            KeyboardUtils.toggleKeyboard(getHostActivity(), nameInput);
            FilterDateSelectionDialog dialog = FilterDateSelectionDialog.Companion.newInstance(
                    viewModel.getFilterDate().getValue(),
                    viewModel.getDateRange().getValue());
            dialog.setTargetFragment(this, REQUEST_FILTER_DATE);
            dialog.show(getFragmentManager(), "FilterDateSelectionDialog");
        }
    }

    /**
     * Opens project selection seeded with the view model's current folder id; the pick arrives
     * through onFolderSelected.
     */
    private void showProjectFilterDialog(ConsumableEvent event) {
        if (event.getContentIfNotHandled() != null) {
            UniId folderId = viewModel.getFolderId().getValue();
            FilterProjectSelectionFragment fragment = FilterProjectSelectionFragment.Companion.newInstance(folderId);
            fragment.setTargetFragment(this, REQUEST_FILTER_PROJECT);
            fragment.show(getFragmentManager(), "FilterProjectSelectionFragment");
        }
    }

    /**
     * Only builds the arguments; in create mode the stored id is written but never read.
     */
    public static DorteRelDialogFragment newInstance(long smartFolderId, boolean editMode) {
        Bundle arguments = new Bundle();
        arguments.putBoolean(ARG_EDIT_MODE, editMode);
        arguments.putLong(ARG_PROJECT_ID, smartFolderId);

        DorteRelDialogFragment fragment = new DorteRelDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Picks the edited or created analytics property; the create branch also reports the
     * create-smart-list flow as a side effect, before returning.
     */
    public NotebookAnalyticsContext createAnalyticsEvent(boolean editMode) {
        if (editMode) {
            return new NotebookAnalyticsContext(AnalyticsProperty.EDITED_SMART_TASK_LISTS);
        } else {
            flowReporter.onFlows(NotebookFlows.CREATE_SMART_lIST);
            return new NotebookAnalyticsContext(AnalyticsProperty.CREATED_SMART_TASK_LISTS);
        }
    }

    /**
     * Sort order does not count as a filter; the sharing boxes do. For example, a folder with only
     * "shared by me" checked returns true.
     */
    public final boolean hasAnyFilter(NBSmartFolder folder) {
        // Only the filter date is compared; a stored date range alone does not count as a filter.
        boolean hasDateFilter = folder.getFilterDate() != FilterDate.NONE;
        boolean hasTextFilter = !TextUtils.isEmpty(folder.getFilterText());
        boolean hasPriorityFilter =
                folder.isFilterLowPriority() || folder.isFilterNormalPriority()
                        || folder.isFilterHighPriority();
        boolean hasCompletionFilter =
                folder.isFilterIncompleted() || folder.isFilterCompleted();
        boolean hasReminderFilter =
                folder.isFilterWithReminder() || folder.isFilterWithoutReminder();
        // Non-null only when fillFolderFromForm saw a folder other than TASKS_ALL.
        boolean hasProjectFilter = (folder.getFilterFolderId() != null);
        boolean hasSharingFilter = folder.isFilterSharedByMe() || folder.isFilterSharedWithMe();

        // Any single flag is enough. For example, a new folder with a name and the default form
        // passes, because onViewCreated checks "incompleted" by default, which makes
        // hasCompletionFilter true.
        return hasProjectFilter || hasDateFilter || hasTextFilter || hasPriorityFilter
                || hasCompletionFilter || hasReminderFilter || hasSharingFilter;
    }

    /**
     * Needs nameInput already bound, since the watcher is attached to it here; onViewCreated finds
     * the widgets before it calls this.
     */
    public final void setupToolbar(@NonNull View view) {
        toolbar = view.findViewById(R.id.toolbar);

        toolbar.inflateMenu(R.menu.menu_bottom_sheet_dialog);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        toolbar.setOnMenuItemClickListener(this::onMenuItemClick);
        // OK starts disabled; the watcher below and fillFormFromFolder turn it on once a name
        // exists.
        toolbar.getMenu().findItem(R.id.actionOk).setEnabled(false);

        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only names count as non-empty here and in onSaveClicked alike, so "
                // " can be saved as a name.
                toolbar.getMenu().findItem(R.id.actionOk).setEnabled(!s.toString().isEmpty());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        if (isEditMode()) {
            toolbar.setTitle(R.string.filter);
        } else {
            toolbar.setTitle(R.string.smart_list);
        }
    }

    /**
     * Returning true marks every IME action as consumed, so Done or Enter on the given field does
     * nothing further.
     */
    public void suppressEditorAction(EditText editText) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return true;
            }
        });
    }

    /**
     * Reached from the toolbar OK item. An empty name stops here with an error; otherwise edit
     * mode overwrites the loaded folder, and create mode builds a new folder that is saved only if
     * it has a filter.
     */
    public void onSaveClicked() {
        if (nameInput.getText().toString().isEmpty()) {
            showNameError(getString(R.string.filemanager_the_project_name_cant_be_empty));
            return;
        }

        FragmentActivity context = getHostActivity();

        // Edit mode skips the hasAnyFilter check, so an existing folder can be saved with every
        // filter cleared.
        if (isEditMode()) {
            fillFolderFromForm(context, smartFolder);

            trackSave();
            dataManager.updateSmartFolder(smartFolder);

            dismiss();
        } else {
            // The new folder is built as a task folder before the form values are copied onto it.
            NBSmartFolder folder = new NBSmartFolder(FolderClass.Task);
            fillFolderFromForm(context, folder);

            if (hasAnyFilter(folder)) {
                long folderId = dataManager.insertSmartFolder(folder);
                userPreferencesRepository.incrementSmartFolderCount();

                trackSave();

                // The dialog is dismissed before navigating; the id returned by insertSmartFolder
                // is wrapped with fromSmartId to open the new folder.
                dismiss();
                navigationInteractor.openProject(UniId.Companion.fromSmartId(folderId));
            } else {
                // The dialog stays open with the user's input, so they can add a filter and save
                // again.
                showAtLeastOneFilterError();
            }
        }
    }

    /**
     * Scrolls to the top first so the name field carrying the error is on screen.
     */
    public void showNameError(String error) {
        scrollView.scrollTo(0, 0);
        nameInput.setError(error);
    }

    /**
     * A plain alert with only an OK button; it changes nothing in the form.
     */
    public final void showAtLeastOneFilterError() {
        new AlertDialog.Builder(getContext()).setMessage(getString(R.string.set_at_least_one_filter))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Scoped to this fragment and built with the injected factory; it must exist before the
        // binding receives it and before onViewCreated observes its events.
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(FilterTaskViewModel.class);

        DorteRelBinding dialogBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_smart_project, container, true);
        dialogBinding.setViewModel(viewModel);
        // Without a lifecycle owner the layout's LiveData expressions would not refresh when the
        // view model's values change.
        dialogBinding.setLifecycleOwner(this);

        return dialogBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Move the cursor to the end of the name
        nameInput.setSelection(nameInput.getText().length());

        // A null smartFolder means create mode, so the name field gets focus and the keyboard is
        // requested.
        if (smartFolder == null) {
            nameInput.requestFocusFromTouch();
            DialogHelper.showKeyboardOnResume(this);
        }
    }

    /**
     * The order matters: widgets are found, the folder is loaded, the listeners are installed, and
     * setupToolbar runs before fillFormFromFolder, which touches the toolbar menu. Because the
     * exclusivity listeners are already active while filling, a folder stored with both completed
     * and incompleted set comes back with only incompleted checked.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView = view.findViewById(R.id.scroll_view);
        nameInput = view.findViewById(R.id.editNotebookName);
        sortView = view.findViewById(R.id.sort_view);
        dateRangeLabel = view.findViewById(R.id.label_date_range);
        filterTextInput = view.findViewById(R.id.editFilterText);
        completedCheck = view.findViewById(R.id.checkFilterCompleted);
        incompletedCheck = view.findViewById(R.id.checkFilterIncompleted);
        highPriorityCheck = view.findViewById(R.id.checkFilterHighPriority);
        normalPriorityCheck = view.findViewById(R.id.checkFilterNormalPriority);
        lowPriorityCheck = view.findViewById(R.id.checkFilterLowPriority);
        withReminderCheck = view.findViewById(R.id.checkFilterWithReminder);
        withoutReminderCheck = view.findViewById(R.id.checkFilterWithoutReminder);
        sharedByMeCheck = view.findViewById(R.id.checkFilterSharedByMe);
        sharedWithMeCheck = view.findViewById(R.id.checkFilterSharedWithMe);
        sharingArea = view.findViewById(R.id.sharingArea);
        focusView = view.findViewById(R.id.focus_view);

        if (isEditMode()) {
            // The id comes from the arguments written by newInstance.
            long smartFolderId = getArguments().getLong(ARG_PROJECT_ID);
            smartFolder = dataManager.getSmartFolderById(smartFolderId);
        }

        FragmentActivity context = getHostActivity();

        setupAdditionalViews();
        setupSharingCheckListeners();
        setupCompletionCheckListeners();
        setupSortView();
        setupReminderCheckListeners();
        setupScrollListener();
        setupToolbar(view);

        if (isEditMode()) {
            fillFormFromFolder(context, smartFolder);
            // Hides titleCardView when editing.
            view.findViewById(R.id.titleCardView).setVisibility(View.GONE);
        } else {
            // Set defaults
            incompletedCheck.setChecked(true);
        }
        // The navigate and refresh events both open the date dialog, and the dismiss event opens
        // the project dialog; all three are observed with this fragment as the owner.
        viewModel.getNavigateEvent().observe(this, event->showDateFilterDialog(event));
        viewModel.getRefreshEvent().observe(this, event->showDateFilterDialogOnChange(event));
        viewModel.getDismissEvent().observe(this, event->showProjectFilterDialog(event));
    }

    @Override
    public void onSelected(@org.jetbrains.annotations.NotNull FilterDate type, @Nullable DateRange range) {
        viewModel.getFilterDate().setValue(type);
        // A null range from the date dialog is stored as DateRange.TODAY.
        viewModel.getDateRange().setValue((range == null ? DateRange.TODAY : range));
    }

    /**
     * Copies the form into the folder; the name is kept as typed, while the filter text is
     * trimmed, so "  milk " becomes "milk".
     */
    public void fillFolderFromForm(Context context, NBSmartFolder folder) {
        folder.setName(nameInput.getText().toString());
        folder.setSort(sortView.getSortOrder());
        folder.setFilterText(filterTextInput.getText().toString().trim());
        folder.setFilterSharedByMe(sharedByMeCheck.isChecked());
        folder.setFilterSharedWithMe(sharedWithMeCheck.isChecked());
        folder.setFilterDate(viewModel.getFilterDate().getValue());
        folder.setFilterDateRange(viewModel.getDateRange().getValue());

        // The view model's folder id must hold a value here, as its folder type is read directly.
        UniId folderId = viewModel.getFolderId().getValue();
        // Choosing the all-tasks folder means no project filter, so null is stored and
        // hasAnyFilter ignores it.
        if (folderId.getFolderType() == FolderType.TASKS_ALL) {
            folder.setFilterFolderId(null);
        } else {
            folder.setFilterFolderId(folderId.getLocalId());
        }

        folder.setFilterCompleted(completedCheck.isChecked());
        folder.setFilterIncompleted(incompletedCheck.isChecked());
        folder.setFilterHighPriority(highPriorityCheck.isChecked());
        folder.setFilterNormalPriority(normalPriorityCheck.isChecked());
        folder.setFilterLowPriority(lowPriorityCheck.isChecked());
        folder.setFilterWithReminder(withReminderCheck.isChecked());
        folder.setFilterWithoutReminder(withoutReminderCheck.isChecked());
    }

    /**
     * The reverse of fillFolderFromForm; each setChecked here passes through the exclusivity
     * listeners installed earlier.
     */
    public void fillFormFromFolder(Context context, final NBSmartFolder folder) {
        nameInput.setText(folder.getName());
        filterTextInput.setText(folder.getFilterText());
        sharedWithMeCheck.setChecked(folder.isFilterSharedWithMe());
        sharedByMeCheck.setChecked(folder.isFilterSharedByMe());

        sortView.setSortOrder(smartFolder.getSort());

        Long folderId = folder.getFilterFolderId();
        // With no stored project the view model keeps whatever folder id it already held.
        if (folderId != null) {
            viewModel.getFolderId().setValue(UniId.Companion.fromServerId(folderId));
        }

        completedCheck.setChecked(folder.isFilterCompleted());
        incompletedCheck.setChecked(folder.isFilterIncompleted());
        highPriorityCheck.setChecked(folder.isFilterHighPriority());
        normalPriorityCheck.setChecked(folder.isFilterNormalPriority());
        lowPriorityCheck.setChecked(folder.isFilterLowPriority());
        withReminderCheck.setChecked(folder.isFilterWithReminder());
        withoutReminderCheck.setChecked(folder.isFilterWithoutReminder());

        // Matches the toolbar's OK state to the stored name; setText above also triggers the name
        // watcher.
        toolbar.getMenu().findItem(R.id.actionOk).setEnabled(!folder.getName().isEmpty());

        // The date values go back into the view model, which the layout and the date dialog read
        // from.
        viewModel.getFilterDate().setValue(folder.getFilterDate());
        viewModel.getDateRange().setValue(folder.getFilterDateRange());
    }

    @Override
    public void onFolderSelected(@org.jetbrains.annotations.NotNull IFolder folder) {
        // Stores the picked folder's id; fillFolderFromForm turns it into a filter at save time.
        viewModel.getFolderId().setValue(folder.getUniId());
    }

    /**
     * The navigation icon calls this, so closing discards every unsaved change.
     */
    public void close() {
        dismiss();
    }

    private void onNavigationClick(View view) {
        close();
    }

    private boolean onMenuItemClick(MenuItem item) {
        // Every menu item click saves, and returning true marks the click as handled.
        onSaveClicked();
        return true;
    }
}
