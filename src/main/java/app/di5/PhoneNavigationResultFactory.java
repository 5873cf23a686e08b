/*
 * Supplies a Lazy<NavController> bound to a PhoneNavigationActivity rather than a fragment: get()
 * fetches the activity from its provider and passes it with the stored PhoneNavigationModule to
 * the static provideResult, which calls the module's provideNavController.
 */
package app.di5;

import com.lormevio.solrodor.ui.screen.navigation.PhoneNavigationActivity;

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
public final class PhoneNavigationResultFactory implements Factory<Lazy<NavController>> {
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

  public static Lazy<NavController> provideResult(PhoneNavigationModule module,
      PhoneNavigationActivity activity) {
    // The not-null check covers only the Lazy wrapper; a null wrapper throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideNavController(activity));
  }

  @Override
  public Lazy<NavController> get() {
    // Each call fetches the activity again; no result is kept between calls.
    return provideResult(module, activityProvider.get());
  }
}
