package app.di5;

import androidx.appcompat.app.AppCompatActivity;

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
public final class EditorActivityFactory implements h_2<AppCompatActivity> {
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
   * Static, so it can run without a factory instance. The module's result goes through p_2.f
   * before it is returned.
   */
  public static AppCompatActivity provideActivity(EditorModule module, EditorActivity activity) {
    return p_2.f(module.provideAppCompatActivity(activity));
  }

  @Override
  public AppCompatActivity get() {
    return provideActivity(module, activityProvider.get());
  }
}
