package app.nav

import com.lormevio.solrodor.ui.screen.settinglist.SettingItemId

/**
 * A contract for a settings list: the items to show and a click handler that acts through the
 * screen's view model.
 */
interface SettingsProvider {
    val items: List<SettingListAdapter.Item>

    fun onItemClick(id: SettingItemId, viewModel: SettingListViewModel)
}
