/*
 * Dagger factory that resolves a SolrodorDataManager and a NotebookDao from its providers and
 * passes them, in that order, to the JalraVoRepository constructor.
 */
package app.data;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Despite the class name, this produces JalraVoRepository; unscoped, so a new one is built
 * for each get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotebookServiceFactory implements Factory<JalraVoRepository> {
  public final Provider<SolrodorDataManager> sourceProvider;

  public final Provider<NotebookDao> daoProvider;

  public NotebookServiceFactory(
      Provider<SolrodorDataManager> sourceProvider, Provider<NotebookDao> daoProvider) {
    this.sourceProvider = sourceProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public JalraVoRepository get() {
    // Each provider is called once per get(), so the repository receives new or shared
    // dependencies according to how those bindings are scoped.
    return newInstance(sourceProvider.get(), daoProvider.get());
  }

  public static NotebookServiceFactory create(Provider<SolrodorDataManager> sourceProvider,
      Provider<NotebookDao> daoProvider) {
    return new NotebookServiceFactory(sourceProvider, daoProvider);
  }

  /**
   * Static form used by get() and by callers that already hold both dependencies.
   */
  public static JalraVoRepository newInstance(SolrodorDataManager source, NotebookDao dao) {
    return new JalraVoRepository(source, dao);
  }
}
