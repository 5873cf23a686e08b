/*
 * Presents a pending ChangeSet as swipeable pages, one per change category present, with an accept
 * button below. onViewCreated reads the ChangeSet and an optional AWPrivacyConfig from the
 * arguments. It groups the deltas with buildDeltaMap and gives that map to a
 * DeviceManagementPagerAdapter on the pager. Tabs appear only for more than one category.
 * Accepting asks the hosting activity, which must implement PrivacyActionListener, to navigate to
 * the device management change detail fragment.
 */
package app.devicemanagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lanrilor.privacy.AWPrivacyConfig
import com.lanrilor.privacy.changeNotification.ChangeSet
import com.lanrilor.privacy.ui.AWPrivacyFragmentsType
import com.lanrilor.privacy.ui.DmChangeType
import com.google.android.material.tabs.TabLayout
import app.privacy.AppResources

class DmChangesTabsFragment : Fragment() {

    private lateinit var changeSet: ChangeSet
    /**
     * Set from the hosting activity in onViewCreated, before the accept button gets its click
     * listener.
     */
    private lateinit var fragmentCallback: PrivacyActionListener
    private lateinit var viewPager: androidx.viewpager.widget.ViewPager

    private fun onAcceptClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val type = AWPrivacyFragmentsType.DEVICE_MANAGEMENT_DETAIL_CHANGE_FRAGMENT
        fragmentCallback.navigateToFragment(true, type, type)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
                AppResources.Layouts.gdpr_privacy_device_management_changes_fragment,
                container,
                false
        )
        return view
    }

    /**
     * Keys are DmChangeType names and null categories are skipped, so the map holds zero to three
     * entries in insertion order. Example: a change set with only app permission and data
     * collection deltas yields APP_PERMISSIONS then DATA_COLLECTION.
     */
    private fun buildDeltaMap(): Map<String, ChangeSet.Delta> = mutableMapOf<String, ChangeSet.Delta>().apply {

        changeSet.deviceManagementItems?.let {
            put(DmChangeType.DEVICE_MANAGEMENT.name, it)
        }

        changeSet.appPermissionItems?.let {
            put(DmChangeType.APP_PERMISSIONS.name, it)
        }

        changeSet.dataCollectionItems?.let {
            put(DmChangeType.DATA_COLLECTION.name, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The arguments must carry a ChangeSet under CHANGE_SET_KEY, otherwise the null result
        // fails the cast.
        changeSet = arguments?.takeIf {
            it.containsKey(CHANGE_SET_KEY)
        }?.run {
            get(CHANGE_SET_KEY)
        } as ChangeSet

        val config = arguments?.takeIf {
            it.containsKey("privacyconfigdata")
        }?.run {
            get("privacyconfigdata") as AWPrivacyConfig?
        }

        val map = buildDeltaMap()
        val fragmentManager: FragmentManager = childFragmentManager
        // Pages are child fragments of this fragment, and only the visible page is moved to the
        // resumed state.
        val adapter = DeviceManagementPagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, map, requireContext())
        viewPager = view.findViewById<ViewPager>(AppResources.Ids.pager)
        viewPager.adapter = adapter

        val names = map.keys.toList()

        // With one category or none, the tab strip is not set up and keeps its layout visibility.
        if (names.size > 1) {
            view.findViewById<TabLayout>(AppResources.Ids.tab_layout).apply {
                visibility = View.VISIBLE
                setupWithViewPager(viewPager, true)
            }
        }

        fragmentCallback = activity as PrivacyActionListener

        view.findViewById<Button>(AppResources.Ids.gdpr_accept_button).apply {
            setOnClickListener {
                onAcceptClick(it)
            }
            // Applied only when the config supplies a theme button colour, converted with toInt
            // before use.
            config?.theme?.buttonBackgroundColor?.let {
                setBackgroundColor(it.toInt())
            }
        }

        view.findViewById<TextView>(AppResources.Ids.gdpr_privacy_dm_text)
                .setText(
                        getString(
                                AppResources.Strings.gdpr_device_management_header_body,
                                config?.applicationName
                        )
                )
    }
}
