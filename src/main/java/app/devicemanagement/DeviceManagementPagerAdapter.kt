/*
 * Supplies one DmChangesFragment page for each entry of the delta map, in the map's iteration
 * order. getItem gives the fragment that entry's delta and key as arguments, and getPageTitle
 * turns the same key into a label through DmChangeType, so a page and its title come from the same
 * index. With a single entry no title is returned.
 */
package app.devicemanagement

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lanrilor.privacy.changeNotification.ChangeSet
import com.lanrilor.privacy.ui.DmChangeType

class DeviceManagementPagerAdapter(
    fragmentMgr: FragmentManager,
    behaviour: Int,
    private val dmDeltaMap: Map<String, ChangeSet.Delta>,
    private val context: Context
) : FragmentStatePagerAdapter(
    fragmentMgr,
    behaviour
) {

    override fun getCount(): Int {
        return dmDeltaMap.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val keysList = dmDeltaMap.keys.toList()
        // Titles are only shown when there is more than one tab
        return if (keysList.size > 1) DmChangeType.valueOf(keysList[position]).getLabel(
            context
        ) else null
    }

    override fun getItem(position: Int): Fragment {
        val fragment = DmChangesFragment()
        val data = if (dmDeltaMap.isNullOrEmpty()) null else dmDeltaMap
        data?.let {
            val bundle = Bundle()
            // For position 1 of a two-entry map, the second entry's delta goes in here and its key
            // on the next line.
            bundle.putParcelable("DM_CHANGE_DELTA", dmDeltaMap.toList()[position].second)
            bundle.putString("DM_CHANGE_TYPE", dmDeltaMap.toList()[position].first)
            fragment.arguments = bundle
        }
        return fragment
    }
}
