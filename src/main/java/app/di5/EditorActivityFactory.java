/*
 * Exposes the EditorActivity as a plain AppCompatActivity: get() pulls the activity from its
 * provider and passes it through EditorModule.provideAppCompatActivity via the static
 * provideActivity. The factory keeps no result, so each get() repeats the provider and module
 * calls.
 */
package app.di5;

import androidx.appcompat.app.AppCompatActivity;

import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EditorActivityFactory implements Factory<AppCompatActivity> {
  public final EditorModule module;

  public final Provider<EditorActivity> activityProvider;

  public EditorActivityFactory(EditorModule module, Provider<EditorActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static EditorActivityFactory create(EditorModule module,
      Provider<EditorActivity> activityProvider) {
    return new EditorActivityFactory(module, activityProvider);
  }

  /**
   * Static, so it can run without a factory instance. The module's result goes through Preconditions.f
   * before it is returned.
   */
  public static AppCompatActivity provideActivity(EditorModule module, EditorActivity activity) {
    // The check throws NullPointerException when the module returns null, so a caller of get()
    // never receives a null activity.
    return Preconditions.checkNotNullFromProvides(module.provideAppCompatActivity(activity));
  }

  @Override
  public AppCompatActivity get() {
    return provideActivity(module, activityProvider.get());
  }
}
