package app.di5;

import com.lormevio.solrodor.ui.screen.navigation.PhoneNavigationActivity;

import j7.t_2;

import javax.inject.Provider;

import sv.e_2;
import sv.h_2;
import sv.p_2;
import sv.r_2;
import sv.s_2;

import zw.x_2;

@e_2
@r_2
@s_2
public final class PhoneNavigationResultFactory implements h_2<x_2<t_2>> {
  public final PhoneNavigationModule module;

  public final Provider<PhoneNavigationActivity> activityProvider;

  public PhoneNavigationResultFactory(PhoneNavigationModule module,
      Provider<PhoneNavigationActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static PhoneNavigationResultFactory create(PhoneNavigationModule module,
      Provider<PhoneNavigationActivity> activityProvider) {
    return new PhoneNavigationResultFactory(module, activityProvider);
  }

  public static x_2<t_2> provideResult(PhoneNavigationModule module,
      PhoneNavigationActivity activity) {
    return p_2.f(module.provideNavController(activity));
  }

  @Override
  public x_2<t_2> get() {
    return provideResult(module, activityProvider.get());
  }
}
