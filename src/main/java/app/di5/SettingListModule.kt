/*
 * Supplies SettingListFragment with an empty settings provider, the build type from its arguments,
 * its activity and FragmentManager, and a NavController. Unlike the other navigation modules, the
 * NavController is resolved eagerly.
 */
package app.di5

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.lanrilor.notebook.R
import com.lormevio.solrodor.model.BuildType
import com.lormevio.solrodor.ui.screen.settinglist.SettingListFragment
import dagger.Module
import dagger.Provides
import app.nav.EmptySettingsProvider
import app.nav.SettingListFragmentArgs
import app.nav.SettingsProvider

@Module
internal class SettingListModule {

    /**
     * A new EmptySettingsProvider is built for each injection, whatever the fragment's arguments
     * hold.
     */
    @Provides
    fun provideSettingListDependencies(): SettingsProvider = EmptySettingsProvider()

    /**
     * A non-null bundle without the "CurrentBuildType" key is treated like a missing one. The
     * default goes through Builder and toBundle, so fromBundle always receives a bundle containing
     * that key.
     */
    @Provides
    fun provideBuildType(fragment: SettingListFragment): BuildType {
        // The build type is read from the fragment's arguments, defaulting to "release" when none is set
        return SettingListFragmentArgs.fromBundle(
                fragment.arguments?.takeIf { it.containsKey("CurrentBuildType") }
                        ?: SettingListFragmentArgs.Builder(BuildType("release")).build().toBundle()
        ).currentBuildType
    }

    @Provides
    fun provideAppCompatActivity(fragment: SettingListFragment): AppCompatActivity {
        // The cast throws if activity is null or is not an AppCompatActivity.
        return fragment.activity as AppCompatActivity
    }

    @Provides
    fun provideFragmentManager(fragment: SettingListFragment): FragmentManager {
        return fragment.fragmentManager!!
    }

    /**
     * This is not wrapped in Lazy, so findNavController runs during injection and the activity
     * must already hold the mainNavFragment host.
     */
    @Provides
    fun provideNavController(fragment: SettingListFragment): NavController {
        return Navigation.findNavController(fragment.activity!!, R.id.mainNavFragment)
    }
}
