/*
 * Supplies a UniId for TemplateListFragment by passing the fragment from fragmentProvider to
 * TemplateListNavDeps.getNotebookId; get() and the static provideUniId share this path.
 */
package app.di5;

import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.dialog.templatelist.TemplateListFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TemplateListFragmentUniIdFactory implements Factory<UniId> {
  public final TemplateListNavDeps module;

  public final Provider<TemplateListFragment> fragmentProvider;

  public TemplateListFragmentUniIdFactory(TemplateListNavDeps module,
      Provider<TemplateListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Each call repeats the provider read and the module call, keeping nothing.
   */
  @Override
  public UniId get() {
    return provideUniId(module, fragmentProvider.get());
  }

  public static TemplateListFragmentUniIdFactory create(TemplateListNavDeps module,
      Provider<TemplateListFragment> fragmentProvider) {
    return new TemplateListFragmentUniIdFactory(module, fragmentProvider);
  }

  /**
   * The UniId bound here is the value of getNotebookId, and a null return throws
   * NullPointerException via checkNotNullFromProvides.
   */
  public static UniId provideUniId(TemplateListNavDeps module, TemplateListFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.getNotebookId(fragment));
  }
}
