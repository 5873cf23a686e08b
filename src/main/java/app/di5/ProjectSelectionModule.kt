/*
 * Exposes ProjectSelectionFragment's currentProjectId as the UniId binding, read when injection
 * runs.
 */
package app.di5

import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.dialog.projectselection.ProjectSelectionFragment
import dagger.Module
import dagger.Provides

@Module
internal class ProjectSelectionModule {

    @Provides
    fun provideProjectId(fragment: ProjectSelectionFragment): UniId {
        return fragment.currentProjectId
    }
}
