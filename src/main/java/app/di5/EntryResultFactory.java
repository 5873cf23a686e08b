/*
 * Supplies a Lazy<NavController> tied to a CreateFolderDialog by passing the dialog from
 * modelProvider to GenericNavModule.provideNavController. get() calls the static
 * provideEntryResult with the stored module and a freshly fetched dialog each time.
 */
package app.di5;

import app.dialog.CreateFolderDialog;

import androidx.navigation.NavController;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.Lazy;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EntryResultFactory implements Factory<Lazy<NavController>> {
  public final GenericNavModule module;

  public final Provider<CreateFolderDialog> modelProvider;

  public EntryResultFactory(GenericNavModule module,
      Provider<CreateFolderDialog> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static EntryResultFactory create(GenericNavModule module,
      Provider<CreateFolderDialog> modelProvider) {
    return new EntryResultFactory(module, modelProvider);
  }

  public static Lazy<NavController> provideEntryResult(GenericNavModule module,
      CreateFolderDialog dialog) {
    // Only the returned Lazy is null-checked; a null wrapper throws NullPointerException, while
    // the controller it wraps is not touched here.
    return Preconditions.checkNotNullFromProvides(module.provideNavController(dialog));
  }

  @Override
  public Lazy<NavController> get() {
    return provideEntryResult(module, modelProvider.get());
  }
}
