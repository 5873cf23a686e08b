/*
 * Dagger factory for TemplateListViewModel. get() takes a UniId, a NoteRepository, a
 * ProjectTaskNavigator and a DispatcherProvider from their providers and passes them, in that
 * order, to the view model's constructor, building a new view model on every call. newInstance
 * does the same with values the caller already holds.
 */
package ui.list;

import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.dialog.templatelist.TemplateListViewModel;

import javax.inject.Provider;

import app.actions.ProjectTaskNavigator;
import app.core2.DispatcherProvider;

import solrodor.notes.repo.NoteRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TemplateListViewModel_Factory implements Factory<TemplateListViewModel> {
    /**
     * Supplies the id passed to the view model as its first constructor argument.
     */
    public final Provider<UniId> idProvider;

    public final Provider<NoteRepository> repositoryProvider;

    public final Provider<ProjectTaskNavigator> useCaseProvider;

    public final Provider<DispatcherProvider> dispatcherProvider;

    public TemplateListViewModel_Factory(Provider<UniId> idProvider,
                                         Provider<NoteRepository> repositoryProvider,
                                         Provider<ProjectTaskNavigator> useCaseProvider,
                                         Provider<DispatcherProvider> dispatcherProvider) {
        this.idProvider = idProvider;
        this.repositoryProvider = repositoryProvider;
        this.useCaseProvider = useCaseProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public TemplateListViewModel get() {
        // Every call asks each provider again; neither the view model nor its arguments are cached
        // here.
        return newInstance(idProvider.get(), repositoryProvider.get(), useCaseProvider.get(), dispatcherProvider.get());
    }

    public static TemplateListViewModel_Factory create(Provider<UniId> idProvider,
                                                       Provider<NoteRepository> repositoryProvider,
                                                       Provider<ProjectTaskNavigator> useCaseProvider,
                                                       Provider<DispatcherProvider> dispatcherProvider) {
        // create only wraps the providers; nothing is fetched from them until get() is called.
        return new TemplateListViewModel_Factory(idProvider, repositoryProvider, useCaseProvider, dispatcherProvider);
    }

    public static TemplateListViewModel newInstance(UniId id, NoteRepository repository,
                                                    ProjectTaskNavigator useCase,
                                                    DispatcherProvider dispatcherProvider) {
        return new TemplateListViewModel(id, repository, useCase, dispatcherProvider);
    }
}
