package app.di5;

import androidx.fragment.app.FragmentManager;

import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity;

import javax.inject.Provider;

import sv.e_2;
import sv.h_2;
import sv.p_2;
import sv.r_2;
import sv.s_2;

@e_2
@r_2
@s_2
public final class EditorFragmentManagerFactory implements h_2<FragmentManager> {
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
    return p_2.f(module.provideFragmentManager(activity));
  }

  @Override
  public FragmentManager get() {
    return provideFragmentManager(module, activityProvider.get());
  }
}
