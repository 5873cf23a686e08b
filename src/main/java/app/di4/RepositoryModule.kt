/*
 * Dagger keys each binding by its return type, so the method names play no part in resolution;
 * read each signature as "implementation supplies interface". @Binds reuses the implementation's
 * own binding rather than a provider body, and Dagger checks at compile time that each parameter
 * type is a subtype of the return type. Most bindings are @Singleton; provideSyncInteractor and
 * provideHistoryStorage are not.
 */
package app.di4

import app.actions.SuspendAction
import app.policy.DefaultPolicies
import app.attachment2.AttachmentRepository
import app.attachment2.DefaultAttachmentRepository
import auth.AuthRefresher
import app.credential.CredentialValidator
import dagger.Binds
import dagger.Module
import app.email.EmailSendPort
import app.email.EmailStorage
import app.inject.factory.EnrollmentActions
import app.inject.factory.EnrollmentAdapter
import app.inject.factory.SdkEnrollment
import app.inject.factory.SdkEnrollmentActions
import factory.StorageAuth
import app.folders.FolderRepository
import app.folders.SmartFolderRepository
import javax.inject.Singleton
import app.integration.AuthStateRefresher
import app.integration.OpenInBoxerRepo
import app.integration.OpenInStorage
import app.data.ExchangeAccountStorage
import app.data.JalraVoRepository
import app.data.NoteFolderProvider
import app.data.NoteRepository
import app.data.StickyNoteFolderRepository
import app.data.TaskFolderProvider
import app.data.TaskFolderRepository
import app.data.TaskRepository
import app.navigation.LogEmailSender
import app.di.core.SnackNotifier
import app.noteopen.NoteAppLauncher
import app.noteopen.NoteOpener
import app.listeners.PlaybackListener
import repository.DefaultPolicyRepository
import app.injection.repository.PrefsSettings
import di.factory.EnabledPreference
import exchange.ExchangeAccountStore
import app.audio.AlarmReminderScheduler
import app.settings.NoOpFlagSource
import app.settings.SettingsStore
import app.settings.SuspendBooleanSource
import folder.FolderProvider
import folder.SmartFolderProvider
import app.sync.SyncOperations
import app.timer.TickListener
import app.toggle.Toggleable

/**
 * Binds repository and storage implementations to the interfaces they are injected as.
 */
@Module
interface RepositoryModule {

    @Singleton
    @Binds
    fun provideMailboxStorage(storage: ExchangeAccountStorage): ExchangeAccountStore

    /**
     * The parameter is app.data.TaskRepository; the bound key is data.tasks.TaskRepository, so the
     * two are distinct keys.
     */
    @Singleton
    @Binds
    fun provideCalendarStorage(storage: TaskRepository): data.tasks.TaskRepository

    /**
     * StickyNoteFolderRepository supplies FolderRepository.
     */
    @Singleton
    @Binds
    fun provideContactStorage(storage: StickyNoteFolderRepository): FolderRepository

    @Singleton
    @Binds
    fun provideCredentialStorage(storage: EmailStorage): EmailSendPort

    @Singleton
    @Binds
    fun provideNoteRepository(repo: DefaultAttachmentRepository): AttachmentRepository

    @Singleton
    @Binds
    fun provideTaskStorage(storage: OpenInStorage): NoteAppLauncher

    /**
     * Unscoped: each SuspendAction request yields whatever LogEmailSender's own binding supplies,
     * a new instance unless that class carries a scope.
     */
    @Binds
    fun provideSyncInteractor(interactor: LogEmailSender): SuspendAction

    /**
     * EnabledPreference supplies Toggleable as one shared instance.
     */
    @Singleton
    @Binds
    fun provideAccountStorage(storage: EnabledPreference): Toggleable

    /**
     * Two types share the name SnackNotifier: app.di.core.SnackNotifier supplies
     * app.snack.SnackNotifier.
     */
    @Singleton
    @Binds
    fun provideAttachmentStorage(storage: SnackNotifier): app.snack.SnackNotifier

    /**
     * NoteFolderProvider supplies SmartFolderRepository.
     */
    @Singleton
    @Binds
    fun provideDraftStorage(storage: NoteFolderProvider): SmartFolderRepository

    /**
     * Here app.data.NoteRepository supplies solrodor.notes.repo.NoteRepository.
     */
    @Singleton
    @Binds
    fun provideLabelStorage(storage: NoteRepository): solrodor.notes.repo.NoteRepository

    @Singleton
    @Binds
    fun provideActionDispatcher(actions: SdkEnrollmentActions): SdkEnrollment

    /**
     * TaskFolderProvider supplies SmartFolderProvider.
     */
    @Singleton
    @Binds
    fun provideReminderStorage(storage: TaskFolderProvider): SmartFolderProvider

    @Singleton
    @Binds
    fun provideRecordStorage(storage: EnrollmentAdapter): EnrollmentActions

    /**
     * AlarmReminderScheduler is the one TickListener in the graph, so every TickListener consumer
     * gets the same scheduler.
     */
    @Singleton
    @Binds
    fun provideFolderStorage(storage: AlarmReminderScheduler): TickListener

    @Singleton
    @Binds
    fun provideSortStorage(storage: NoOpFlagSource): SuspendBooleanSource

    /**
     * SyncOperations supplies PlaybackListener.
     */
    @Singleton
    @Binds
    fun provideFileStorage(storage: SyncOperations): PlaybackListener

    /**
     * TaskFolderRepository supplies FolderProvider.
     */
    @Singleton
    @Binds
    fun provideCacheStorage(storage: TaskFolderRepository): FolderProvider

    /**
     * OpenInBoxerRepo supplies NoteOpener.
     */
    @Singleton
    @Binds
    fun provideProfileStorage(storage: OpenInBoxerRepo): NoteOpener

    @Singleton
    @Binds
    fun provideTagStorage(storage: PrefsSettings): SettingsStore

    /**
     * Here app.data.JalraVoRepository supplies jalravo.JalraVoRepository.
     */
    @Singleton
    @Binds
    fun provideMediaStorage(storage: JalraVoRepository): jalravo.JalraVoRepository

    /**
     * Unscoped like provideSyncInteractor: AuthRefresher consumers share an AuthStateRefresher
     * only if that class is scoped.
     */
    @Binds
    fun provideHistoryStorage(storage: AuthStateRefresher): AuthRefresher

    /**
     * DefaultPolicies supplies DefaultPolicyRepository.
     */
    @Singleton
    @Binds
    fun provideSecurityStorage(storage: DefaultPolicies): DefaultPolicyRepository

    /**
     * StorageAuth supplies CredentialValidator as a singleton.
     */
    @Singleton
    @Binds
    fun provideAuthStorage(storageAuth: StorageAuth): CredentialValidator
}
