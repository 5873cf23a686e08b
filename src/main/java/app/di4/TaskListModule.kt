/*
 * Supplies the project id and sort order held by TaskListOrderDialogFragment, unscoped, so they
 * are read from the fragment each time they are injected.
 */
package app.di4

import com.lormevio.solrodor.model.SortOrder
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.dialog.tasklistorder.TaskListOrderDialogFragment
import dagger.Module
import dagger.Provides

@Module
class TaskListModule {

    @Provides
    fun provideProjectId(fragment: TaskListOrderDialogFragment): UniId {
        return fragment.projectId
    }

    @Provides
    fun provideSortOrder(fragment: TaskListOrderDialogFragment): SortOrder {
        return fragment.sorOrder
    }
}
