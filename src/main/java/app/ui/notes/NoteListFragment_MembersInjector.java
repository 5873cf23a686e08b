/*
 * Sets the injected fields of a NoteListFragment from seven providers. The constructor, or the
 * static create, stores the providers. injectMembers then takes one value from each in a fixed
 * order and hands it to a static setter that writes the single field named by that setter's
 * InjectedFieldSignature. The android injector belongs to the base fragment, so
 * CoreFragment_MembersInjector sets it. This class writes the other six fields, which belong to
 * NoteListFragment itself. Providers are called again on every injection, so each fragment
 * receives whatever its providers return at that moment, including the notebook id.
 */
package app.ui.notes;

import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.screen.notelist.NoteListFragment;
import com.lormevio.solrodor.ui.screen.notelist.NoteListViewModel;

import app.actions.FolderMenuActions;
import app.actions.NoteActions;
import app.core2.CoreFragment_MembersInjector;
import app.core2.ViewModelFactory;
import app.listeners.PlaybackListener;

import di.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import notes.list.NoteListAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class NoteListFragment_MembersInjector implements MembersInjector<NoteListFragment> {
  /**
   * Yields the dispatching injector that goes into the base-class field, not into a field of
   * NoteListFragment itself.
   */
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Yields the UniId written to the fragment's notebookId field. NoteListViewModel_Factory also
   * takes a Provider<UniId>, for its view model's notebookId argument.
   */
  public final Provider<UniId> notebookIdProvider;

  public final Provider<NoteListAdapter> adapterProvider;

  /**
   * Supplies a PlaybackListener that is stored in the fragment's syncRepository field.
   */
  public final Provider<PlaybackListener> syncRepositoryProvider;

  /**
   * Supplies the NoteActions stored in noteListInteractor; NoteListViewModel_Factory takes the
   * same type for its view model.
   */
  public final Provider<NoteActions> noteListInteractorProvider;

  /**
   * Supplies the FolderMenuActions stored in the notebookListInteractor field.
   */
  public final Provider<FolderMenuActions> notebookListInteractorProvider;

  public final Provider<ViewModelFactory<NoteListViewModel>> viewModelFactoryProvider;

  public NoteListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UniId> notebookIdProvider, Provider<NoteListAdapter> adapterProvider,
      Provider<PlaybackListener> syncRepositoryProvider,
      Provider<NoteActions> noteListInteractorProvider,
      Provider<FolderMenuActions> notebookListInteractorProvider,
      Provider<ViewModelFactory<NoteListViewModel>> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.notebookIdProvider = notebookIdProvider;
    this.adapterProvider = adapterProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.noteListInteractorProvider = noteListInteractorProvider;
    this.notebookListInteractorProvider = notebookListInteractorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(NoteListFragment instance) {
    // The base-class field is set first, then the fragment's own fields. Each setter only assigns,
    // so the order affects nothing unless some provider's get() has side effects.
    CoreFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // get() is called once per provider for each injection, here and on the lines below.
    injectNotebookId(instance, notebookIdProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectSyncRepository(instance, syncRepositoryProvider.get());
    injectNoteListInteractor(instance, noteListInteractorProvider.get());
    injectNotebookListInteractor(instance, notebookListInteractorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static counterpart of the constructor that forwards the seven providers unchanged.
   */
  public static MembersInjector<NoteListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UniId> notebookIdProvider, Provider<NoteListAdapter> adapterProvider,
      Provider<PlaybackListener> syncRepositoryProvider,
      Provider<NoteActions> noteListInteractorProvider,
      Provider<FolderMenuActions> notebookListInteractorProvider,
      Provider<ViewModelFactory<NoteListViewModel>> viewModelFactoryProvider) {
    return new NoteListFragment_MembersInjector(androidInjectorProvider, notebookIdProvider, adapterProvider, syncRepositoryProvider, noteListInteractorProvider, notebookListInteractorProvider, viewModelFactoryProvider);
  }

  /**
   * Each public static setter assigns its argument as given, null included, so a single field can
   * be set without building an injector.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.notelist.NoteListFragment.adapter")
  public static void injectAdapter(NoteListFragment instance, NoteListAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.notelist.NoteListFragment.noteListInteractor")
  public static void injectNoteListInteractor(NoteListFragment instance,
      NoteActions noteListInteractor) {
    instance.noteListInteractor = noteListInteractor;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.notelist.NoteListFragment.notebookId")
  public static void injectNotebookId(NoteListFragment instance, UniId notebookId) {
    instance.notebookId = notebookId;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.notelist.NoteListFragment.notebookListInteractor")
  public static void injectNotebookListInteractor(NoteListFragment instance,
      FolderMenuActions notebookListInteractor) {
    instance.notebookListInteractor = notebookListInteractor;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.notelist.NoteListFragment.syncRepository")
  public static void injectSyncRepository(NoteListFragment instance,
      PlaybackListener syncRepository) {
    instance.syncRepository = syncRepository;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.notelist.NoteListFragment.viewModelFactory")
  public static void injectViewModelFactory(NoteListFragment instance,
      ViewModelFactory<NoteListViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
