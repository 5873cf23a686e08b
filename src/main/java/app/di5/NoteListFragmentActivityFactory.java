package app.di5;

import androidx.appcompat.app.AppCompatActivity;

import com.lormevio.solrodor.ui.screen.notelist.NoteListFragment;

import javax.inject.Provider;

import inject.BindingFactory;
import inject.GeneratedBinding;
import inject.ProvisionChecks;
import inject.QualifierInfo;
import inject.ScopeInfo;

/**
 * Activity for NoteListFragment, obtained through NoteListNavDeps.toAppCompatActivity; the same
 * shape as the TemplateList factory with a different deps type.
 */
@GeneratedBinding
@QualifierInfo
@ScopeInfo
public final class NoteListFragmentActivityFactory implements BindingFactory<AppCompatActivity> {
  public final NoteListNavDeps module;

  public final Provider<NoteListFragment> fragmentProvider;

  public NoteListFragmentActivityFactory(NoteListNavDeps module,
      Provider<NoteListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public AppCompatActivity get() {
    // Each call takes the fragment from the provider; the constructor never does.
    return provideActivity(module, fragmentProvider.get());
  }

  public static NoteListFragmentActivityFactory create(NoteListNavDeps module,
      Provider<NoteListFragment> fragmentProvider) {
    return new NoteListFragmentActivityFactory(module, fragmentProvider);
  }

  public static AppCompatActivity provideActivity(NoteListNavDeps module,
      NoteListFragment fragment) {
    return ProvisionChecks.requireProvided(module.toAppCompatActivity(fragment));
  }
}
