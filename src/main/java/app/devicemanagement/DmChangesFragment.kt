/*
 * Shows which device management items a change added and which it removed, as two headed lists.
 * onViewCreated reads a ChangeSet.Delta and a DmChangeType name from the arguments under DELTA_KEY
 * and TYPE_KEY. It fills each section only when its side of the delta is non-empty. Each section
 * converts its MainItem entries through toViewModels and hands them to a PrivacyItemAdapter. Its
 * header comes from the pair returned by getCollectionStatusLabels: first for added, second for
 * removed.
 */
package app.devicemanagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.privacy.AppResources
import com.lanrilor.privacy.changeNotification.ChangeSet
import com.lanrilor.privacy.changeNotification.MainItem
import com.lanrilor.privacy.ui.AWPrivacyFragmentListView
import com.lanrilor.privacy.ui.DmChangeType

class DmChangesFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
                AppResources.Layouts.dm_changes_common_view,
                container,
                false
        )
        return view
    }

    /**
     * Each item builds its own view model from the hosting activity, which must be an
     * AppCompatActivity.
     */
    private fun toViewModels(privacyItems: List<MainItem>) =
            privacyItems.map { it.makeViewModel(activity as AppCompatActivity) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val stateKey = DELTA_KEY
        val changeSetTypeKey = TYPE_KEY

        // Missing arguments or a missing key leave delta null, so neither section is filled.
        val delta = arguments?.takeIf {
            it.containsKey(stateKey)
        }?.run {
            getParcelable<ChangeSet.Delta?>(stateKey)
        }

        val dmChangeType = arguments?.takeIf {
            it.containsKey(changeSetTypeKey)
        }?.run {
            getString(changeSetTypeKey)
        }

        // An empty or absent list leaves its header and list untouched, so they keep whatever
        // visibility the layout gives them.
        delta?.added
                ?.takeIf { it.isNotEmpty() }
                ?.let { list ->

                    val text = view.findViewById<TextView>(AppResources.Ids.dm_collected_added_text_1)
                    // With no type argument the header text is set to null. A type that is present
                    // must match a DmChangeType constant name, or valueOf throws.
                    val headerText: String? = dmChangeType?.run {
                        val changeType = DmChangeType.valueOf(this)
                        changeType.getCollectionStatusLabels(requireContext()).first
                    }

                    text.text = headerText
                    text.visibility = View.VISIBLE

                    val listView = view.findViewById<AWPrivacyFragmentListView>(AppResources.Ids.gdpr_privacy_dm_change_list_1)
                    listView.visibility = View.VISIBLE
                    listView.adapter = PrivacyItemAdapter(
                            activity as AppCompatActivity,
                            toViewModels(list)
                    )
                }

        // Same steps as the added section, using the second label, header and list.
        delta?.removed
                ?.takeIf { it.isNotEmpty() }
                ?.let { list ->

                    val notCollectedListHeader = view.findViewById<TextView>(AppResources.Ids.dm_notCollected_removed_text_2)
                    val headerText: String? = dmChangeType?.run {
                        val changeType = DmChangeType.valueOf(this)
                        changeType.getCollectionStatusLabels(requireContext()).second
                    }

                    notCollectedListHeader.text = headerText
                    notCollectedListHeader.visibility = View.VISIBLE

                    val listView = view.findViewById<AWPrivacyFragmentListView>(AppResources.Ids.gdpr_privacy_dm_change_list_2)
                    listView.visibility = View.VISIBLE
                    listView.adapter = PrivacyItemAdapter(
                            activity as AppCompatActivity,
                            toViewModels(list)
                    )
                }
    }
}
