/*
 * Builds TaskCreationViewModel objects from six providers: a Context, a UniId used as the default
 * inbox, a FolderProvider, a TaskActionHandler, an AnalyticsSink and a NotebookFlowsListener. get
 * draws one value from each provider when called and passes them in constructor order to
 * newInstance, so each get yields a new view model. create is a static wrapper around the
 * constructor. newInstance builds the view model from ready values.
 */
package app.taskcreation;

import android.content.Context;

import com.lormevio.solrodor.model.UniId;

import app.core.NotebookFlowsListener;
import app.di.AnalyticsSink;
import app.navigation.TaskActionHandler;

import folder.FolderProvider;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TaskCreationFactory implements Factory<TaskCreationViewModel> {

    public final Provider<Context> contextProvider;

    /**
     * Supplies the UniId that newInstance receives as defaultInbox.
     */
    public final Provider<UniId> uniIdProvider;

    public final Provider<FolderProvider> folderProvider;

    /**
     * Supplies the TaskActionHandler, passed fourth to the view model.
     */
    public final Provider<TaskActionHandler> dataProvider;

    /**
     * Supplies the AnalyticsSink, passed fifth.
     */
    public final Provider<AnalyticsSink> formatterProvider;

    /**
     * Supplies the NotebookFlowsListener, passed last.
     */
    public final Provider<NotebookFlowsListener> helperProvider;

    public TaskCreationFactory(
            Provider<Context> contextProvider,
            Provider<UniId> uniIdProvider,
            Provider<FolderProvider> folderProvider,
            Provider<TaskActionHandler> dataProvider,
            Provider<AnalyticsSink> formatterProvider,
            Provider<NotebookFlowsListener> helperProvider) {
        this.contextProvider = contextProvider;
        this.uniIdProvider = uniIdProvider;
        this.folderProvider = folderProvider;
        this.dataProvider = dataProvider;
        this.formatterProvider = formatterProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public TaskCreationViewModel get() {
        // The providers are read in declaration order, which must match newInstance's parameters.
        // If a provider throws, the ones after it are never read.
        return newInstance(contextProvider.get(),
                uniIdProvider.get(),
                folderProvider.get(),
                dataProvider.get(),
                formatterProvider.get(),
                helperProvider.get());
    }

    public static TaskCreationFactory create(
            Provider<Context> contextProvider,
            Provider<UniId> uniIdProvider,
            Provider<FolderProvider> folderProvider,
            Provider<TaskActionHandler> dataProvider,
            Provider<AnalyticsSink> formatterProvider,
            Provider<NotebookFlowsListener> helperProvider) {
        return new TaskCreationFactory(
                contextProvider,
                uniIdProvider,
                folderProvider,
                dataProvider,
                formatterProvider,
                helperProvider);
    }

    public static TaskCreationViewModel newInstance(Context context,
                                                    UniId defaultInbox,
                                                    FolderProvider folderProvider,
                                                    TaskActionHandler taskActionHandler,
                                                    AnalyticsSink analyticsSink,
                                                    NotebookFlowsListener notebookFlowsListener) {
        return new TaskCreationViewModel(
                context,
                defaultInbox,
                folderProvider,
                taskActionHandler,
                analyticsSink,
                notebookFlowsListener);
    }
}
