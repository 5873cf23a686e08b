/*
 * Dagger member injector for ResolveNoteConflictDialog, built over four providers. injectMembers
 * first sets the Android dispatching injector through InjectingDialogFragmentInjector. It then
 * sets the data manager, sync dispatcher and note repository, calling get once on each provider
 * per injection. It uses its own static setters for all three fields and takes no folder
 * controller provider.
 */
package app.dialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.android.DispatchingAndroidInjector;

import app.data.SolrodorDataManager;

import di.MembersInjector;

import injection.InjectingDialogFragmentInjector;

import javax.inject.Provider;

import solrodor.notes.repo.NoteRepository;
import app.sync2.ItemSyncDispatcher;

@DaggerGenerated
@QualifierMetadata
public final class ResolveNoteConflictDialog_MembersInjector
    implements MembersInjector<ResolveNoteConflictDialog> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<SolrodorDataManager> dataManagerProvider;

  public final Provider<ItemSyncDispatcher> syncManagerProvider;

  public final Provider<NoteRepository> notesRepositoryProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until injectMembers.
   */
  public ResolveNoteConflictDialog_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<SolrodorDataManager> dataManagerProvider,
      Provider<ItemSyncDispatcher> syncManagerProvider,
      Provider<NoteRepository> notesRepositoryProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.notesRepositoryProvider = notesRepositoryProvider;
  }

  @Override
  public void injectMembers(ResolveNoteConflictDialog instance) {
    // Each injection resolves every provider again, so sharing between dialogs depends on the
    // providers' scoping.
    InjectingDialogFragmentInjector.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectSyncManager(instance, syncManagerProvider.get());
    injectNotesRepository(instance, notesRepositoryProvider.get());
  }

  /**
   * Static factory with the same parameter order as the constructor.
   */
  public static MembersInjector<ResolveNoteConflictDialog> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<SolrodorDataManager> dataManagerProvider,
      Provider<ItemSyncDispatcher> syncManagerProvider,
      Provider<NoteRepository> notesRepositoryProvider) {
    return new ResolveNoteConflictDialog_MembersInjector(
        dispatchingInjectorProvider, dataManagerProvider, syncManagerProvider, notesRepositoryProvider);
  }

  /**
   * Public static setter for one field; the annotation records the field's qualified name.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.app.dialog.ResolveNoteConflictDialog.dataManager")
  public static void injectDataManager(
      ResolveNoteConflictDialog instance, SolrodorDataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * Assigns the note repository field directly; no other setter here touches it.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.app.dialog.ResolveNoteConflictDialog.notesRepository")
  public static void injectNotesRepository(
      ResolveNoteConflictDialog instance, NoteRepository notesRepository) {
    instance.notesRepository = notesRepository;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.app.dialog.ResolveNoteConflictDialog.syncManager")
  public static void injectSyncManager(
      ResolveNoteConflictDialog instance, ItemSyncDispatcher syncManager) {
    instance.syncManager = syncManager;
  }
}
