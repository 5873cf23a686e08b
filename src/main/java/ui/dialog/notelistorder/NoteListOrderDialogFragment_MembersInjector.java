package ui.dialog.notelistorder;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import di.MembersInjector;

import dialog.DialogFragmentInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class NoteListOrderDialogFragment_MembersInjector implements MembersInjector<NoteListOrderDialogFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<SortOrderAdapter> adapterProvider;

  public NoteListOrderDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SortOrderAdapter> adapterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<NoteListOrderDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SortOrderAdapter> adapterProvider) {
    return new NoteListOrderDialogFragment_MembersInjector(androidInjectorProvider, adapterProvider);
  }

  @Override
  public void injectMembers(NoteListOrderDialogFragment instance) {
    // androidInjector is set through DialogFragmentInjector's setter, before the adapter field.
    DialogFragmentInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // A new get() is called on each injection. If the provider is NoteListOrderAdapterFactory,
    // each fragment gets its own adapter.
    injectAdapter(instance, adapterProvider.get());
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.dialog.notelistorder.NoteListOrderDialogFragment.adapter")
  public static void injectAdapter(NoteListOrderDialogFragment instance, SortOrderAdapter adapter) {
    instance.adapter = adapter;
  }
}
