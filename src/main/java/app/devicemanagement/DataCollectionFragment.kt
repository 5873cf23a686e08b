/*
 * Shows the device management items of one type in a list, with a progress bar until items arrive.
 * Inflating the view calls setupToolbar, which first calls observeViewModel. So the item type is
 * pushed into an activity-scoped DeviceManagementDetailsViewModel, a refresh is requested and
 * itemsLiveData is observed, all before onCreateView returns. Each emitted list goes through
 * onDataChanged, which either keeps the spinner or swaps in the scroll view with a new
 * PrivacyItemAdapter. The toolbar's home arrow goes back through the activity.
 */
package app.devicemanagement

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
import app.privacy.AppResources
import app.privacy.changes.PrivacyViewModel
import com.lanrilor.privacy.ui.AWPrivacyData
import com.lanrilor.privacy.ui.AWPrivacyFragmentListView
import com.lanrilor.privacy.ui.AWPrivacyMainActivity

class DataCollectionFragment : Fragment() {

    /**
     * Root view inflated in onCreateView; every other method looks up its children here, so none
     * of them may run before inflation.
     */
    private lateinit var mView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(
                AppResources.Layouts.gdpr_data_collection_fragment,
                container,
                false
        )
        setupToolbar()
        // Without this flag the fragment is not asked to handle menu items, and the home arrow
        // would never reach onOptionsItemSelected.
        setHasOptionsMenu(true)
        return mView
    }

    private fun onDataChanged(
        progressBar: ProgressBar,
        scrollView: ScrollView,
        privacyViews: List<PrivacyViewModel>
    ) {
        // A non-empty list replaces the adapter with a new one built from that list. An empty list
        // hides the scroll view again, so a later empty emission brings the spinner back.
        privacyViews
            .takeIf { it.isNotEmpty() }
            ?.let {
                progressBar.visibility = View.GONE
                scrollView.visibility = View.VISIBLE
                mView.findViewById<AWPrivacyFragmentListView>(
                        AppResources.Ids.gdpr_data_collection_list
                ).run {
                    adapter = PrivacyItemAdapter(
                            activity as AppCompatActivity,
                            it
                    )
                }
            }
            // no items yet: keep showing the progress bar
            ?: run {
                progressBar.visibility = View.VISIBLE
                scrollView.visibility = View.GONE
            }
    }


    private fun observeViewModel() {
        val deviceManagementItemType: String? = arguments?.getString("DEVICE_MANAGEMENT_ITEM_TYPE")

        // Scoped to the hosting activity, so fragments of that activity share this view model and
        // its live data.
        val viewModel = ViewModelProviders.of(activity as AWPrivacyMainActivity).get(DeviceManagementDetailsViewModel::class.java)

        val progressBar = mView.findViewById<ProgressBar>(AppResources.Ids.dmDataFetchProgressBar)

        val scrollView = mView.findViewById<ScrollView>(AppResources.Ids.gdpr_data_collection_scroll_view)

        // The argument must be the exact name of a DeviceManagementItemType constant, because
        // valueOf throws IllegalArgumentException for any other string.
        viewModel.itemTypeLiveData.value = AWPrivacyData.DeviceManagementItemType.valueOf(deviceManagementItemType ?: "")

        viewModel.refreshItems()

        // Observed with this fragment's view as the lifecycle owner, so updates stop once the
        // view is destroyed.
        viewModel.itemsLiveData.observe(viewLifecycleOwner, Observer {
            onDataChanged(progressBar, scrollView, it)
        })

        viewModel.subscribeToDmMitaNoFetch()
    }

    private fun setupToolbar() {
        observeViewModel()
        mView.findViewById<Toolbar>(AppResources.Ids.gdpr_privacy_toolbar).apply {
            // Falls back to the gdpr_mdm_data string when no title argument was passed.
            title = arguments?.getString("DEVICE_MANAGEMENT_DETAILS_TITLE") ?: getString(AppResources.Strings.gdpr_mdm_data)
            (activity as AppCompatActivity).setSupportActionBar(this)
            (activity as AppCompatActivity).supportActionBar?.setHomeButtonEnabled(true)
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home/up arrow acts like the back button; every other item goes to the default
        // handling.
        return if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            return true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
