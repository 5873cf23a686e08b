/*
 * Builds a DescriptionDialogPresenter from one Fragment supplied by a provider. Each get() fetches
 * the fragment and wraps it in a new presenter through the static providePresenter.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FragmentPresenterFactory implements Factory<DescriptionDialogPresenter> {
  public final Provider<Fragment> fragmentProvider;

  public FragmentPresenterFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public DescriptionDialogPresenter get() {
    // The Fragment is fetched on each call rather than at construction, so the presenter gets
    // whatever the provider returns at that moment.
    return providePresenter(fragmentProvider.get());
  }

  public static FragmentPresenterFactory create(Provider<Fragment> fragmentProvider) {
    return new FragmentPresenterFactory(fragmentProvider);
  }

  public static DescriptionDialogPresenter providePresenter(Fragment fragment) {
    return new DescriptionDialogPresenter(fragment);
  }
}
