/*
 * Shows what a device management change added and removed. It reads a ChangeSet.Delta and a change
 * type name from the fragment arguments. For each non-empty side of the delta it reveals a heading
 * and a vertical list: the added side uses the first label from getCollectionStatusLabels, the
 * removed side the second. Both sides turn their MainItem entries into rows through makeViewModels
 * and a PrivacyAdapter. A lookup cache backs findCachedView and is emptied in onDestroyView.
 */
package com.lanrilor.privacy.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrilor.privacy.changeNotification.ChangeSet
import com.lanrilor.privacy.changeNotification.MainItem
import privacy.sdk.core.R
import app.privacy.changes.PrivacyViewModel
import privacy.sdk.core.ui.PrivacyAdapter
import java.util.HashMap

/**
 * AWPrivacyDeviceManagementDetailChangeCommonFragment class implements the functionalities
 * for Device Management Detail common view which is initiated based on type of the action
 * performed.
 */
class AWPrivacyDeviceManagementDetailChangeCommonFragment : Fragment() {

    /**
     * Maps view ids to views found in the current view hierarchy; findCachedView creates it
     * lazily, and it is emptied when the view is destroyed.
     */
    private var viewCache: HashMap<Int, View>? = null


    /**
     * Builds one row model per item, in order, each against the host activity, so the host must be
     * an AppCompatActivity.
     */
    private fun makeViewModels(privacyItems: List<MainItem>): List<PrivacyViewModel> {
        return privacyItems.map { item -> item.makeViewModel(activity as AppCompatActivity) }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dm_changes_common_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.takeIf { it.containsKey("DM_CHANGE_DELTA") }?.apply {

            // Nothing is changed unless the delta parcel is present and its added list is
            // non-empty; otherwise the heading and list stay as inflated.
            getParcelable<ChangeSet.Delta>("DM_CHANGE_DELTA")?.let { delta ->
                delta.added?.takeIf { it.isNotEmpty() }?.apply {

                    view.findViewById<TextView>(R.id.dm_collected_added_text_1).apply {
                        // The label depends on DM_CHANGE_TYPE, which must name a DmChangeType
                        // constant or valueOf throws; if the key is absent, the heading text is
                        // set to null.
                        text = arguments?.takeIf { it.containsKey("DM_CHANGE_TYPE") }?.run {
                            getString("DM_CHANGE_TYPE")?.let {
                                DmChangeType.valueOf(it).getCollectionStatusLabels(requireContext()).first
                            }
                        }
                        visibility = View.VISIBLE
                    }

                    view.findViewById<RecyclerView>(R.id.gdpr_privacy_dm_change_list_1).let {
                        it.visibility = View.VISIBLE
                        // The anonymous manager reports no horizontal scrolling, so the list only
                        // scrolls vertically.
                        it.layoutManager = object : LinearLayoutManager(activity) {
                            override fun canScrollHorizontally(): Boolean {
                                return false
                            }
                        }
                        // Inside the apply block, this refers to the non-empty added list, not the
                        // fragment.
                        it.adapter = PrivacyAdapter(activity as AppCompatActivity, makeViewModels(this))
                    }
                }
            }
        }

        arguments?.takeIf { it.containsKey("DM_CHANGE_DELTA") }?.apply {
            // Repeats the added-side steps for the removed entries, using the second label and the
            // second list.
            getParcelable<ChangeSet.Delta>("DM_CHANGE_DELTA")?.let { delta ->

                delta.removed?.takeIf { it.isNotEmpty() }?.apply {
                    view.findViewById<TextView>(R.id.dm_notCollected_removed_text_2).apply {
                        text = arguments?.takeIf { it.containsKey("DM_CHANGE_TYPE") }?.run {
                            getString("DM_CHANGE_TYPE")?.let {
                                DmChangeType.valueOf(it).getCollectionStatusLabels(requireContext()).second
                            }
                        }
                        visibility = View.VISIBLE
                    }
                    view.findViewById<RecyclerView>(R.id.gdpr_privacy_dm_change_list_2).let {
                        it.visibility = View.VISIBLE
                        it.layoutManager = object : LinearLayoutManager(activity) {
                            override fun canScrollHorizontally(): Boolean {
                                return false
                            }
                        }
                        it.adapter = PrivacyAdapter(activity as AppCompatActivity, makeViewModels(this))
                    }
                }
            }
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
        // The map is created on first use; only views actually found are stored, so a missing id
        // is looked up again on the next call.
        if (viewCache == null) viewCache = HashMap()

        var result = viewCache!![resId]
        if (result == null) {
            // Returns null when the fragment has no view or the id is not in it.
            result = view?.findViewById(resId) ?: return null
            viewCache!![resId] = result
        }

        return result
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Keeps later lookups from returning views of the destroyed hierarchy.
        clearViewCache()
    }

}
