/*
 * Provides the FragmentManager the editor uses, obtained by giving the EditorActivity from its
 * provider to EditorModule.provideFragmentManager. get() routes through the static
 * provideFragmentManager, which can also be called directly without an instance.
 */
package app.di5;

import androidx.fragment.app.FragmentManager;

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
public final class EditorFragmentManagerFactory implements Factory<FragmentManager> {
  public final EditorModule module;

  public final Provider<EditorActivity> activityProvider;

  public EditorFragmentManagerFactory(EditorModule module,
      Provider<EditorActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static EditorFragmentManagerFactory create(EditorModule module,
      Provider<EditorActivity> activityProvider) {
    return new EditorFragmentManagerFactory(module, activityProvider);
  }

  public static FragmentManager provideFragmentManager(EditorModule module,
      EditorActivity activity) {
    // A null manager from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideFragmentManager(activity));
  }

  @Override
  public FragmentManager get() {
    // No caching: each call fetches the activity and asks the module again.
    return provideFragmentManager(module, activityProvider.get());
  }
}
