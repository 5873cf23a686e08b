package injection;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;

/**
 * Sets the android injector of an InjectingDialogFragment, the field its Dagger base declares.
 */
public final class InjectingDialogFragmentInjector {
  private InjectingDialogFragmentInjector() {
  }

  public static void injectAndroidInjector(InjectingDialogFragment instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjector);
  }
}
