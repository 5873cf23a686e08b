/*
 * Injects a SortOrderDialogFragment. create stores two providers, and each injectMembers call
 * takes one value from each and writes it into the fragment. The Android injector is set first,
 * through the dialog-fragment helper from dagger.android, and the note sort-order adapter is set
 * next through injectAdapter. The adapter comes from whichever Provider the caller passes in.
 */
package ui.dialog.notelistorder;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import di.MembersInjector;

import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class NoteListOrderDialogFragment_MembersInjector implements MembersInjector<SortOrderDialogFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<NoteSortOrderAdapter> adapterProvider;

  public NoteListOrderDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NoteSortOrderAdapter> adapterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<SortOrderDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NoteSortOrderAdapter> adapterProvider) {
    return new NoteListOrderDialogFragment_MembersInjector(androidInjectorProvider, adapterProvider);
  }

  @Override
  public void injectMembers(SortOrderDialogFragment instance) {
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * injectAdapter is static and writes the field directly, so a caller can set the adapter by hand
   * without going through the providers.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.ui.dialog.notelistorder.NoteListOrderDialogFragment.adapter")
  public static void injectAdapter(SortOrderDialogFragment instance, NoteSortOrderAdapter adapter) {
    instance.adapter = adapter;
  }
}
