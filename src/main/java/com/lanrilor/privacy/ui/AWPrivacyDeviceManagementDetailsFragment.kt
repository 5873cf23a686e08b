/*
 * Shows the device management data for one item type in a vertical list, with a progress bar until
 * rows arrive. onCreateView inflates the layout into mView and then runs setUpToolbar.
 * setUpToolbar starts observeDataCollectionDetails before it configures the toolbar, so mView must
 * be assigned first. The item type comes from the fragment arguments and is written into a
 * DeviceManagementDetailsViewModel scoped to the host AWPrivacyMainActivity, whose itemsLiveData
 * drives the list. The home button returns through the activity's back handling.
 */
package com.lanrilor.privacy.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import privacy.sdk.core.R
import app.privacy.changes.PrivacyViewModel
import privacy.sdk.core.ui.PrivacyAdapter
import app.devicemanagement.DeviceManagementDetailsViewModel
import java.util.HashMap

/**
 * AWPrivacyDeviceManagementDetailsFragment class implements the functionalities
 * for showing the Device Management Details.
 */
class AWPrivacyDeviceManagementDetailsFragment : Fragment() {

    /**
     * Root of the inflated layout; it is set in onCreateView before any method here reads it.
     */
    private lateinit var mView: View
    private var viewCache: HashMap<Int, View>? = null

    private fun observeDataCollectionDetails() {
        val selectedItem = arguments?.getString("DEVICE_MANAGEMENT_ITEM_TYPE") ?: ""
        // The view model is scoped to the activity, so fragments of the same AWPrivacyMainActivity
        // share it; the host must be that activity.
        val viewModel = ViewModelProviders.of(activity as AWPrivacyMainActivity).get(DeviceManagementDetailsViewModel::class.java)
        val progressBar: ProgressBar = mView.findViewById(R.id.dmDataFetchProgressBar)
        val scrollView: ScrollView = mView.findViewById(R.id.gdpr_data_collection_scroll_view)
        // The type is written before refreshItems is called; the argument must name a
        // DeviceManagementItemType constant or valueOf throws.
        viewModel.itemTypeLiveData.value = AWPrivacyData.DeviceManagementItemType.valueOf(selectedItem)
        viewModel.refreshItems()
        // The list is observed with the view lifecycle owner, so updates stop once the view is
        // destroyed.
        viewModel.itemsLiveData.observe(viewLifecycleOwner, Observer { list: List<PrivacyViewModel>? ->
            if (list.isNullOrEmpty()) {
                // A null or empty list counts as not yet loaded: the progress bar shows and the
                // scroll view is hidden.
                progressBar.visibility = View.VISIBLE
                scrollView.visibility = View.GONE
                return@Observer
            }
            progressBar.visibility = View.GONE
            scrollView.visibility = View.VISIBLE
            mView.findViewById<RecyclerView>(R.id.gdpr_data_collection_list).let {
                it.layoutManager = object : LinearLayoutManager(activity) {
                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }
                }
                // A new adapter is attached on every non-empty emission.
                it.adapter = PrivacyAdapter(activity as AppCompatActivity, list)
            }
        })
        viewModel.subscribeToDmMitaNoFetch()
    }

    private fun setUpToolbar() {
        observeDataCollectionDetails()
        val toolbar: Toolbar = mView.findViewById(R.id.gdpr_privacy_toolbar)

        // The title falls back to the gdpr_mdm_data string when no title argument is given.
        toolbar.title = arguments?.getString("DEVICE_MANAGEMENT_DETAILS_TITLE")
                ?: getString(R.string.gdpr_mdm_data)

        val host = activity as AppCompatActivity
        host.setSupportActionBar(toolbar)
        host.supportActionBar?.setHomeButtonEnabled(true)
        host.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.gdpr_data_collection_fragment, container, false)
        setUpToolbar()
        // This lets onOptionsItemSelected receive the home button press.
        setHasOptionsMenu(true)
        return mView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Returning true marks the up press as handled.
                activity?.onBackPressed(); true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Used for getting view from the view cached.
     * @param resId View cached id
     */
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) viewCache = HashMap()

        var result = viewCache!![resId]
        if (result == null) {
            result = view?.findViewById(resId) ?: return null
            viewCache!![resId] = result
        }

        return result
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears cached views so that none from the destroyed hierarchy are returned later.
        clearViewCache()
    }

}
