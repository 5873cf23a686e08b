/*
 * Provides a FragmentManager for the notebook list by handing the NotebookListFragment from its
 * provider to NotebookListModule.provideFragmentManager. get() and the static
 * provideFragmentManager share one path, so the result is the same whether a caller holds a
 * factory or calls the static method with its own module and fragment. Nothing is cached.
 */
package app.di5;

import androidx.fragment.app.FragmentManager;

import com.lormevio.solrodor.ui.screen.notebooklist.NotebookListFragment;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NotebookFragmentManagerFactory implements Factory<FragmentManager> {
  public final NotebookListModule module;

  public final Provider<NotebookListFragment> fragmentProvider;

  public NotebookFragmentManagerFactory(NotebookListModule module,
      Provider<NotebookListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static NotebookFragmentManagerFactory create(NotebookListModule module,
      Provider<NotebookListFragment> fragmentProvider) {
    return new NotebookFragmentManagerFactory(module, fragmentProvider);
  }

  public static FragmentManager provideFragmentManager(NotebookListModule module,
      NotebookListFragment fragment) {
    // Rejects a null result from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideFragmentManager(fragment));
  }

  @Override
  public FragmentManager get() {
    return provideFragmentManager(module, fragmentProvider.get());
  }
}
