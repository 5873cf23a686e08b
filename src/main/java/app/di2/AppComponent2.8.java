package app.di2;

import android.content.Context;
import appnavigation.AppNavigationChannels;
import app.injectors.LockSafeActivityInjector;
import com.lanrilor.notebook.MainActivity;
import com.lanrilor.notebook.exchangeAuth.ExchangeAuthenticationActivity;
import com.cyneren.gd.file.FileSystemRepository;
import com.lormevio.solrodor.activity.SettingsDetailsActivity;
import com.lormevio.solrodor.activity.SourceWebViewActivity;
import com.lormevio.solrodor.app.dialog.ShareAcceptRejectDialog;
import com.lormevio.solrodor.data.storage.provider.AttachmentProvider;
import com.lormevio.solrodor.ui.deeplink.createNote.CreateNoteActivity;
import com.lormevio.solrodor.ui.deeplink.createTask.CreateTaskActivity;
import com.lormevio.solrodor.ui.dialog.notebookselection.NotebookSelectionDialogFragment;
import com.lormevio.solrodor.ui.dialog.tasklistorder.TaskListOrderDialogFragment;
import com.lormevio.solrodor.ui.dialog.fendatix.FendaTixDialogFragment;
import com.lormevio.solrodor.ui.screen.navigation.PhoneNavigationActivity;
import com.lormevio.solrodor.ui.screen.notebooklist.NotebookListFragment;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorAreaFragment;
import com.lormevio.solrodor.ui.screen.notelist.NoteListFragment;
import com.lormevio.solrodor.ui.screen.projectlist.ProjectListFragment;
import com.lormevio.solrodor.ui.screen.settinglist.SettingListFragment;
import com.lormevio.solrodor.ui.screen.taskedit.TaskEditFragment;
import com.lormevio.solrodor.ui.screen.tasklist.TaskListFragment;
import config.ConfigModule;
import content.ContentFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import data.DataManager;
import app.dialog.AudioDescriptionDialog;
import app.dialog.BaseDialogFragment_MembersInjector;
import app.dialog.DeleteFolderDialog;
import app.dialog.DeleteSmartFolderDialog;
import app.dialog.RenameFolderDialog;
import app.dialog.RenameNoteDialog;
import app.dialog.RenameSmartFolderDialog;
import app.dialog.RenameTemplateNoteDialog;
import ui.dialog.notelistorder.SortOrderDialogFragment;
import dialog.SortOrderDialogFragment_MembersInjector;
import exchangeauth.ExchangeAuthenticationMembersInjector;
import fm.FmController;
import modules.AnalyticsModule;
import modules.AppModule;
import modules.AppModule_ProvideSettingsStoreFactory;
import app.di4.ApplicationLifecycleModule;
import modules.AttachmentProviderBindingModule.AttachmentProviderSubcomponent;
import modules.AudioDescriptionDialogBindingModule.AudioDescriptionDialogSubcomponent;
import modules.ContentFragmentBindingModule.ContentFragmentSubcomponent;
import modules.CreateNoteBindingModule.CreateNoteActivitySubcomponent;
import modules.CreateTaskBindingModule.CreateTaskActivitySubcomponent;
import modules.DeleteFolderDialogBindingModule.DeleteFolderDialogSubcomponent;
import modules.DeleteSmartFolderDialogBindingModule.DeleteSmartFolderDialogSubcomponent;
import modules.EditorActivityBindingModule.EditorActivitySubcomponent;
import modules.EditorModule;
import modules.ExchangeAuthenticationBindingModule.ExchangeAuthenticationSubcomponent;
import app.di4.LifecycleModule;
import app.di4.LoggerModule;
import modules.MainActivityBindingModule.MainActivitySubcomponent;
import modules.NoteListFragmentBindingModule.NoteListFragmentSubcomponent;
import modules.NotebookListFragmentBindingModule.NotebookListFragmentSubcomponent;
import modules.NotebookSelectionDialogBindingModule.NotebookSelectionDialogSubcomponent;
import app.di4.OAuthModule;
import modules.PhoneNavigationBindingModule.PhoneNavigationActivitySubcomponent;
import modules.ProjectListFragmentBindingModule.ProjectListFragmentSubcomponent;
import modules.RenameFolderDialogBindingModule.RenameFolderDialogSubcomponent;
import modules.RenameNoteDialogBindingModule.RenameNoteDialogSubcomponent;
import modules.RenameSmartFolderDialogBindingModule.RenameSmartFolderDialogSubcomponent;
import modules.RenameTemplateNoteDialogBindingModule.RenameTemplateNoteDialogSubcomponent;
import modules.SettingListFragmentBindingModule.SettingListFragmentSubcomponent;
import modules.SettingsDetailsBindingModule.SettingsDetailsActivitySubcomponent;
import modules.ShareAcceptRejectDialogBindingModule.ShareAcceptRejectDialogSubcomponent;
import modules.SortOrderDialogBindingModule.SortOrderDialogSubcomponent;
import modules.SourceWebViewBindingModule.SourceWebViewActivitySubcomponent;
import app.di4.StorageModule;
import modules.TaskEditFragmentBindingModule.TaskEditFragmentSubcomponent;
import modules.TaskListFragmentBindingModule.TaskListFragmentSubcomponent;
import modules.TaskListOrderDialogBindingModule.TaskListOrderDialogSubcomponent;
import modules.TaskListOrderModule;
import modules.TaskMovingDialogBindingModule.TaskMovingDialogSubcomponent;
import navigation.NavigationChannels;
import provider.AttachmentProvider_MembersInjector;
import reporting.ErrorReporter;
import app.di4.EditorActivityModule;
import screens.EditorAreaFragmentBindingModule.EditorAreaFragmentSubcomponent;
import screens.NoteListModule;
import app.di5.NotebookListModule;
import screens.PhoneNavigationModule;
import app.di5.ProjectListModule;
import app.di5.SettingListModule;
import app.di5.TaskEditModule;
import screens.TaskListModule;
import screens.TaskMovingModule;
import sync.SyncManager;

// Dagger component: subcomponent factories and their injectors, plus the component builder.
@DaggerGenerated
public final class AppComponent2 {

    public static final class AttachmentProviderSubcomponentImpl implements AttachmentProviderSubcomponent {
        public final AttachmentProviderSubcomponentImpl self = this;
        public final AppComponentImpl component;

        /**
         * Fills the provider's four fields from the app component. DataManager,
         * FileSystemRepository and ErrorReporter are fetched with get() on every injection, so
         * whether two providers share one instance depends on those providers' scope, not on this
         * method. Attachment storage comes from a direct accessor on the component instead of a
         * provider.
         */
        public final AttachmentProvider injectAttachmentProvider(AttachmentProvider provider) {
            AttachmentProvider_MembersInjector.injectDataManager(provider, (DataManager) AppComponentImpl.dataManagerProvider(component).get());
            AttachmentProvider_MembersInjector.injectFileSystemRepository(provider, (FileSystemRepository) AppComponentImpl.fileSystemRepositoryProvider(component).get());
            AttachmentProvider_MembersInjector.injectAttachmentStorage(provider, AppComponentImpl.attachmentStorage(component));
            AttachmentProvider_MembersInjector.injectErrorReporter(provider, (ErrorReporter) AppComponentImpl.errorReporterProvider(component).get());
            return provider;
        }

        public AttachmentProviderSubcomponentImpl(AppComponentImpl component, AttachmentProvider provider) {
            this.component = component;
        }

        /**
         * The object is filled in place, and the returned reference is dropped because the caller
         * already holds it.
         */
        @Override
        public void inject(AttachmentProvider provider) {
            injectAttachmentProvider(provider);
        }
    }

    public static final class SortOrderDialogSubcomponentImpl implements SortOrderDialogSubcomponent {
        public final SortOrderDialogSubcomponentImpl self = this;
        public final AppComponentImpl component;

        /**
         * Members are set in class-hierarchy order: first the call ahead of the BaseDialogFragment
         * lines, then the three base-class fields, and last the SortOrderDialogFragment field.
         * Keep new subclass fields after the base ones so the assignment order stays the same.
         */
        public final SortOrderDialogFragment injectSortOrderDialogFragment(SortOrderDialogFragment dialog) {
            qv.e_2.b(dialog, AppComponentImpl.dispatchingAndroidInjector(component));
            // SyncManager and DataManager go through get() on each injection, so any sharing
            // between dialogs comes from the providers' scope. FmController comes from a direct
            // accessor.
            BaseDialogFragment_MembersInjector.injectSyncManager(dialog, (SyncManager) AppComponentImpl.syncManagerProvider(component).get());
            BaseDialogFragment_MembersInjector.injectDataManager(dialog, (DataManager) AppComponentImpl.dataManagerProvider(component).get());
            BaseDialogFragment_MembersInjector.injectFmController(dialog, AppComponentImpl.fmController(component));
            // This is the only field declared by the sort-order dialog itself. Its injector is
            // SortOrderDialogFragment_MembersInjector, not the base-class one.
            SortOrderDialogFragment_MembersInjector.injectAppNavigationChannels(dialog, (AppNavigationChannels) AppComponentImpl.appNavigationChannelsProvider(component).get());
            return dialog;
        }

        public SortOrderDialogSubcomponentImpl(AppComponentImpl component, SortOrderDialogFragment dialog) {
            this.component = component;
        }

        @Override
        public void inject(SortOrderDialogFragment dialog) {
            injectSortOrderDialogFragment(dialog);
        }
    }

    public static final class ExchangeAuthenticationSubcomponentImpl implements ExchangeAuthenticationSubcomponent {
        public final ExchangeAuthenticationSubcomponentImpl self = this;
        public final AppComponentImpl component;

        /**
         * The same base-first order applies here. LockSafeActivityInjector sets the android
         * injector and the privacy helper before the activity's own navigation channels and
         * settings store.
         */
        public final ExchangeAuthenticationActivity injectExchangeAuthenticationActivity(ExchangeAuthenticationActivity activity) {
            LockSafeActivityInjector.injectAndroidInjector(activity, AppComponentImpl.dispatchingAndroidInjector(component));
            LockSafeActivityInjector.injectPrivacyHelper(activity, AppComponentImpl.privacyHelper(component));
            ExchangeAuthenticationMembersInjector.injectNavigationChannels(activity, (NavigationChannels) AppComponentImpl.navigationChannelsProvider(component).get());
            // The settings store comes from calling the module's provide method directly on each
            // injection, not from a provider. Nothing in this class keeps it between two
            // activities, and every injection gets whatever that method returns at that moment.
            ExchangeAuthenticationMembersInjector.injectSettingsStore(activity, AppModule_ProvideSettingsStoreFactory.provideSettingsStore(AppComponentImpl.appModule(component)));
            return activity;
        }

        public ExchangeAuthenticationSubcomponentImpl(AppComponentImpl component, ExchangeAuthenticationActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(ExchangeAuthenticationActivity activity) {
            injectExchangeAuthenticationActivity(activity);
        }
    }

    /**
     * Each factory keeps only the app component and makes one subcomponent for each instance it is
     * given. create() checks for null before building anything, so a null activity, fragment or
     * dialog throws NullPointerException here and never reaches the subcomponent constructor.
     */
    public static final class MainActivitySubcomponentFactory implements MainActivitySubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public MainActivitySubcomponent create(MainActivity activity) {
            Preconditions.checkNotNull(activity);
            return new MainActivitySubcomponentImpl(component, activity);
        }

        public MainActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class SortOrderDialogSubcomponentFactory implements SortOrderDialogSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public SortOrderDialogSubcomponent create(SortOrderDialogFragment dialog) {
            Preconditions.checkNotNull(dialog);
            return new SortOrderDialogSubcomponentImpl(component, dialog);
        }

        public SortOrderDialogSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class AudioDescriptionDialogSubcomponentFactory implements AudioDescriptionDialogSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public AudioDescriptionDialogSubcomponent create(AudioDescriptionDialog dialog) {
            Preconditions.checkNotNull(dialog);
            return new AudioDescriptionDialogSubcomponentImpl(component, dialog);
        }

        public AudioDescriptionDialogSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * This factory, and the TaskList, ProjectList, FendaTix, NoteList, NotebookList,
     * SettingList, TaskEdit, EditorActivity and PhoneNavigation factories below, also build a
     * module object. The other factories pass only the component and the instance.
     */
    public static final class TaskListOrderDialogSubcomponentFactory implements TaskListOrderDialogSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public TaskListOrderDialogSubcomponent create(TaskListOrderDialogFragment fragment) {
            Preconditions.checkNotNull(fragment);
            // A fresh TaskListOrderModule is made on every create() call. Each dialog's
            // subcomponent therefore has its own module object, and no module state is carried
            // from one dialog to the next.
            return new TaskListOrderDialogSubcomponentImpl(component, new TaskListOrderModule(), fragment);
        }

        public TaskListOrderDialogSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class ContentFragmentSubcomponentFactory implements ContentFragmentSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public ContentFragmentSubcomponent create(ContentFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ContentFragmentSubcomponentImpl(component, fragment);
        }

        public ContentFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class TaskListFragmentSubcomponentFactory implements TaskListFragmentSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public TaskListFragmentSubcomponent create(TaskListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            // Same rule as for the task-list-order dialog: each fragment gets its own
            // TaskListModule object.
            return new TaskListFragmentSubcomponentImpl(component, new TaskListModule(), fragment);
        }

        public TaskListFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class DeleteFolderDialogSubcomponentFactory implements DeleteFolderDialogSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public DeleteFolderDialogSubcomponent create(DeleteFolderDialog dialog) {
            Preconditions.checkNotNull(dialog);
            return new DeleteFolderDialogSubcomponentImpl(component, dialog);
        }

        public DeleteFolderDialogSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class DeleteSmartFolderDialogSubcomponentFactory implements DeleteSmartFolderDialogSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public DeleteSmartFolderDialogSubcomponent create(DeleteSmartFolderDialog dialog) {
            Preconditions.checkNotNull(dialog);
            return new DeleteSmartFolderDialogSubcomponentImpl(component, dialog);
        }

        public DeleteSmartFolderDialogSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class RenameSmartFolderDialogSubcomponentFactory implements RenameSmartFolderDialogSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public RenameSmartFolderDialogSubcomponent create(RenameSmartFolderDialog dialog) {
            Preconditions.checkNotNull(dialog);
            return new RenameSmartFolderDialogSubcomponentImpl(component, dialog);
        }

        public RenameSmartFolderDialogSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class RenameNoteDialogSubcomponentFactory implements RenameNoteDialogSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public RenameNoteDialogSubcomponent create(RenameNoteDialog dialog) {
            Preconditions.checkNotNull(dialog);
            return new RenameNoteDialogSubcomponentImpl(component, dialog);
        }

        public RenameNoteDialogSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class RenameFolderDialogSubcomponentFactory implements RenameFolderDialogSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public RenameFolderDialogSubcomponent create(RenameFolderDialog dialog) {
            Preconditions.checkNotNull(dialog);
            return new RenameFolderDialogSubcomponentImpl(component, dialog);
        }

        public RenameFolderDialogSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class ShareAcceptRejectDialogSubcomponentFactory implements ShareAcceptRejectDialogSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public ShareAcceptRejectDialogSubcomponent create(ShareAcceptRejectDialog dialog) {
            Preconditions.checkNotNull(dialog);
            return new ShareAcceptRejectDialogSubcomponentImpl(component, dialog);
        }

        public ShareAcceptRejectDialogSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class ProjectListFragmentSubcomponentFactory implements ProjectListFragmentSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public ProjectListFragmentSubcomponent create(ProjectListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ProjectListFragmentSubcomponentImpl(component, new ProjectListModule(), fragment);
        }

        public ProjectListFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class FendaTixDialogSubcomponentFactory implements TaskMovingDialogSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public TaskMovingDialogSubcomponent create(FendaTixDialogFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new FendaTixDialogSubcomponentImpl(component, new TaskMovingModule(), fragment);
        }

        public FendaTixDialogSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class NotebookSelectionDialogSubcomponentFactory implements NotebookSelectionDialogSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public NotebookSelectionDialogSubcomponent create(NotebookSelectionDialogFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new NotebookSelectionDialogSubcomponentImpl(component, fragment);
        }

        public NotebookSelectionDialogSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class NoteListFragmentSubcomponentFactory implements NoteListFragmentSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public NoteListFragmentSubcomponent create(NoteListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new NoteListFragmentSubcomponentImpl(component, new NoteListModule(), fragment);
        }

        public NoteListFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class NotebookListFragmentSubcomponentFactory implements NotebookListFragmentSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public NotebookListFragmentSubcomponent create(NotebookListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new NotebookListFragmentSubcomponentImpl(component, new NotebookListModule(), fragment);
        }

        public NotebookListFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class RenameTemplateNoteDialogSubcomponentFactory implements RenameTemplateNoteDialogSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public RenameTemplateNoteDialogSubcomponent create(RenameTemplateNoteDialog dialog) {
            Preconditions.checkNotNull(dialog);
            return new RenameTemplateNoteDialogSubcomponentImpl(component, dialog);
        }

        public RenameTemplateNoteDialogSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class SourceWebViewActivitySubcomponentFactory implements SourceWebViewActivitySubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public SourceWebViewActivitySubcomponent create(SourceWebViewActivity activity) {
            Preconditions.checkNotNull(activity);
            return new SourceWebViewActivitySubcomponentImpl(component, activity);
        }

        public SourceWebViewActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class SettingsDetailsActivitySubcomponentFactory implements SettingsDetailsActivitySubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public SettingsDetailsActivitySubcomponent create(SettingsDetailsActivity activity) {
            Preconditions.checkNotNull(activity);
            return new SettingsDetailsActivitySubcomponentImpl(component, activity);
        }

        public SettingsDetailsActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class SettingListFragmentSubcomponentFactory implements SettingListFragmentSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public SettingListFragmentSubcomponent create(SettingListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SettingListFragmentSubcomponentImpl(component, new SettingListModule(), fragment);
        }

        public SettingListFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class TaskEditFragmentSubcomponentFactory implements TaskEditFragmentSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public TaskEditFragmentSubcomponent create(TaskEditFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TaskEditFragmentSubcomponentImpl(component, new TaskEditModule(), fragment);
        }

        public TaskEditFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class ExchangeAuthenticationSubcomponentFactory implements ExchangeAuthenticationSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public ExchangeAuthenticationSubcomponent create(ExchangeAuthenticationActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ExchangeAuthenticationSubcomponentImpl(component, activity);
        }

        public ExchangeAuthenticationSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class CreateTaskActivitySubcomponentFactory implements CreateTaskActivitySubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public CreateTaskActivitySubcomponent create(CreateTaskActivity activity) {
            Preconditions.checkNotNull(activity);
            return new CreateTaskActivitySubcomponentImpl(component, activity);
        }

        public CreateTaskActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class CreateNoteActivitySubcomponentFactory implements CreateNoteActivitySubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public CreateNoteActivitySubcomponent create(CreateNoteActivity activity) {
            Preconditions.checkNotNull(activity);
            return new CreateNoteActivitySubcomponentImpl(component, activity);
        }

        public CreateNoteActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Of all the factories here, only this one holds a second parent, the editor activity's
     * subcomponent. Fragment subcomponents are built as children of that specific activity
     * subcomponent, so this factory must be created from the subcomponent of the activity that
     * hosts the fragment, not from the app component alone.
     */
    public static final class EditorAreaFragmentSubcomponentFactory implements EditorAreaFragmentSubcomponent.Factory {
        public final AppComponentImpl component;
        public final EditorActivitySubcomponentImpl editorActivitySubcomponentImpl;

        @Override
        public EditorAreaFragmentSubcomponent create(EditorAreaFragment fragment) {
            Preconditions.checkNotNull(fragment);
            // The app component and the editor activity subcomponent are passed through unchanged.
            // The fragment subcomponent reaches app-wide and activity-level objects through these
            // two references.
            return new EditorAreaFragmentSubcomponentImpl(component, editorActivitySubcomponentImpl, fragment);
        }

        public EditorAreaFragmentSubcomponentFactory(AppComponentImpl component, EditorActivitySubcomponentImpl editorActivitySubcomponentImpl) {
            this.component = component;
            this.editorActivitySubcomponentImpl = editorActivitySubcomponentImpl;
        }
    }

    public static final class EditorActivitySubcomponentFactory implements EditorActivitySubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public EditorActivitySubcomponent create(EditorActivity activity) {
            Preconditions.checkNotNull(activity);
            // Each editor activity gets a new EditorActivityModule. The EditorAreaFragment factory
            // above depends on the subcomponent built here, so a fragment's graph is tied to the
            // activity instance that created it.
            return new EditorActivitySubcomponentImpl(component, new EditorActivityModule(), activity);
        }

        public EditorActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class PhoneNavigationActivitySubcomponentFactory implements PhoneNavigationActivitySubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public PhoneNavigationActivitySubcomponent create(PhoneNavigationActivity activity) {
            Preconditions.checkNotNull(activity);
            // Each phone navigation activity gets its own PhoneNavigationModule object. Nothing in
            // that module is shared between two activity instances.
            return new PhoneNavigationActivitySubcomponentImpl(component, new PhoneNavigationModule(), activity);
        }

        public PhoneNavigationActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Context is the only value a caller supplies. All modules are created inside build(), so
     * callers cannot pass in their own module objects through this builder.
     */
    public static final class AppComponentBuilder implements AppComponent.Builder {
        public Context context;

        public AppComponentBuilder() {}

        @Override
        public AppComponent build() {
            // Throws IllegalStateException when setContext was never called, so a missing context
            // is reported at build() and not later, when something first asks the graph for a
            // dependency.
            Preconditions.checkBuilderRequirement(context, Context.class);
            // The arguments are positional and must match the order of AppComponentImpl's
            // constructor parameters. Swapping two modules of different types fails to compile,
            // but the order must still be kept in step with the constructor. Every build() call
            // makes new module objects and a new component. Calling build() twice on one builder
            // therefore gives two independent graphs that share only the same Context.
            return new AppComponentImpl(new AppModule(), new StorageModule(), new LifecycleModule(), new LoggerModule(), new ApplicationLifecycleModule(), new EditorModule(),
                    new ConfigModule(), new OAuthModule(), new AnalyticsModule(), context);
        }

        @Override
        public AppComponentBuilder setContext(Context context) {
            // A null context is rejected here with NullPointerException, so the error shows up at
            // the setter and not at build(). Calling setContext again replaces the stored context,
            // and only the last value is used by build(). Returning this allows the setter and
            // build() to be chained.
            this.context = Preconditions.checkNotNull(context);
            return this;
        }
    }
}
