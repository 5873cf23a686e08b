/*
 * Exposes FilterProjectSelectionFragment's currentProjectId as the UniId binding, read once at
 * injection time.
 */
package app.di5

import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.dialog.filterprojectselection.FilterProjectSelectionFragment
import dagger.Module
import dagger.Provides

@Module
internal class FilterProjectSelectionModule {

    @Provides
    fun provideProjectId(fragment: FilterProjectSelectionFragment): UniId {
        return fragment.currentProjectId
    }
}
