/*
 * Yields the UniId for FilterProjectSelectionFragment by handing the fragment from
 * fragmentProvider to FilterProjectSelectionModule.provideProjectId and passing the result through
 * Dagger's null check.
 */
package app.di5;

import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.dialog.filterprojectselection.FilterProjectSelectionFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FilterProjectSelectionFragmentUniIdFactory implements Factory<UniId> {
  /**
   * Used by every get() on this factory; only the fragment is fetched per call.
   */
  public final FilterProjectSelectionModule module;

  public final Provider<FilterProjectSelectionFragment> fragmentProvider;

  public FilterProjectSelectionFragmentUniIdFactory(FilterProjectSelectionModule module,
      Provider<FilterProjectSelectionFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public UniId get() {
    return provideUniId(module, fragmentProvider.get());
  }

  public static FilterProjectSelectionFragmentUniIdFactory create(
      FilterProjectSelectionModule module,
      Provider<FilterProjectSelectionFragment> fragmentProvider) {
    return new FilterProjectSelectionFragmentUniIdFactory(module, fragmentProvider);
  }

  /**
   * The module method is provideProjectId, so the UniId bound here is whatever that method
   * returns; a null return raises NullPointerException instead of being injected.
   */
  public static UniId provideUniId(FilterProjectSelectionModule module,
      FilterProjectSelectionFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideProjectId(fragment));
  }
}
