/*
 * Supplies the IApplicationLifecycleListener binding by asking EditorModule.provideEditorListener
 * for it. The scope metadata is empty, so get keeps no instance and every request calls the module
 * method again.
 */
package app.di4;

import com.lormevio.solrodor.model.IApplicationLifecycleListener;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplicationLifecycleListenerFactory implements Factory<IApplicationLifecycleListener> {
  public final EditorModule module;

  public ApplicationLifecycleListenerFactory(EditorModule module) {
    this.module = module;
  }

  @Override
  public IApplicationLifecycleListener get() {
    return provideApplicationLifecycleListener(module);
  }

  public static ApplicationLifecycleListenerFactory create(EditorModule module) {
    return new ApplicationLifecycleListenerFactory(module);
  }

  public static IApplicationLifecycleListener provideApplicationLifecycleListener(
      EditorModule module) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null listener never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(module.provideEditorListener());
  }
}
