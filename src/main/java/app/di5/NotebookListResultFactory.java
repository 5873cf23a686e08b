/*
 * Supplies a Lazy<NavController> for the notebook list: get() fetches a NotebookListFragment and
 * passes it with the stored NotebookListModule to the static provideListResult, which calls the
 * module's provideNavController. The same module instance serves every call, while the fragment is
 * fetched again each time.
 */
package app.di5;

import com.lormevio.solrodor.ui.screen.notebooklist.NotebookListFragment;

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
public final class NotebookListResultFactory implements Factory<Lazy<NavController>> {
  public final NotebookListModule module;

  public final Provider<NotebookListFragment> fragmentProvider;

  public NotebookListResultFactory(NotebookListModule module,
      Provider<NotebookListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static NotebookListResultFactory create(NotebookListModule module,
      Provider<NotebookListFragment> fragmentProvider) {
    return new NotebookListResultFactory(module, fragmentProvider);
  }

  public static Lazy<NavController> provideListResult(NotebookListModule module,
      NotebookListFragment fragment) {
    // Throws NullPointerException if the module gives back a null Lazy; the controller inside is
    // not checked.
    return Preconditions.checkNotNullFromProvides(module.provideNavController(fragment));
  }

  @Override
  public Lazy<NavController> get() {
    return provideListResult(module, fragmentProvider.get());
  }
}
