package app.navigation;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;

import sv.e_2;
import sv.h_2;
import sv.r_2;
import sv.s_2;

@s_2
@r_2
@e_2
public final class FragmentPresenterFactory implements h_2<DescriptionDialogPresenter> {
  public final Provider<Fragment> fragmentProvider;

  public FragmentPresenterFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * The Fragment is fetched on every call, so each presenter is bound to the fragment the provider
   * returns at that moment.
   */
  @Override
  public DescriptionDialogPresenter get() {
    return providePresenter(fragmentProvider.get());
  }

  public static FragmentPresenterFactory create(Provider<Fragment> fragmentProvider) {
    return new FragmentPresenterFactory(fragmentProvider);
  }

  /**
   * Static, so a presenter can be built directly from a Fragment without a factory.
   */
  public static DescriptionDialogPresenter providePresenter(Fragment fragment) {
    return new DescriptionDialogPresenter(fragment);
  }
}
