package app.nav

import com.lormevio.solrodor.ui.screen.settinglist.SettingItemId

/**
 * A settings source with no items whose click handler does nothing.
 */
class EmptySettingsProvider : SettingsProvider {


    override val items: List<SettingListAdapter.Item>
        get() = ArrayList()

    override fun onItemClick(item: SettingItemId, viewModel: SettingListViewModel) {
    }

}
