/*
 * Supplies the notebook UniId for a TemplateViewFragment. Each get() fetches the fragment from its
 * provider and asks TemplateViewNavDeps.getNotebookId for it. NoteListUniIdFactory, by contrast,
 * calls getNotebookIdOrFavourites on a different module and fragment.
 */
package app.di5;

import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.screen.noteview.TemplateViewFragment;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TemplateViewUniIdFactory implements Factory<UniId> {
  public final TemplateViewNavDeps module;

  public final Provider<TemplateViewFragment> fragmentProvider;

  public TemplateViewUniIdFactory(TemplateViewNavDeps module,
      Provider<TemplateViewFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public UniId get() {
    return provide(module, fragmentProvider.get());
  }

  public static TemplateViewUniIdFactory create(TemplateViewNavDeps module,
      Provider<TemplateViewFragment> fragmentProvider) {
    return new TemplateViewUniIdFactory(module, fragmentProvider);
  }

  /**
   * A null notebook id is rejected with an exception, so this binding never delivers null.
   */
  public static UniId provide(TemplateViewNavDeps instance, TemplateViewFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.getNotebookId(fragment));
  }
}
