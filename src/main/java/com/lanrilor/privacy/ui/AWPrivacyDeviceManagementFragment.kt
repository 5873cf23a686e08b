/*
 * Shows the device management overview: a heading naming the app, and a fixed, non-scrolling list
 * of three entries, each tagged for the device management details fragment. onAttach stores the
 * host activity as the PrivacyActionListener, then onCreateView inflates the layout and fills the
 * list, heading and toolbar, so the listener is already set when the adapter receives it. The
 * toolbar's home button is routed back through the activity's back handling.
 */
package com.lanrilor.privacy.ui

import app.devicemanagement.PrivacyListAdapter
import app.devicemanagement.PrivacyActionListener
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.privacy.R
import com.lanrilor.privacy.AWPrivacyConfig

/**
 * Hosts the device management overview. The host activity must be an AppCompatActivity that
 * implements PrivacyActionListener.
 */
class AWPrivacyDeviceManagementFragment : Fragment() {
    /**
     * Root view inflated in onCreateView; initializeUI finds every child through it, so it must be
     * assigned before that call.
     */
    private lateinit var mView: View
    /**
     * Set in onAttach, which runs before onCreateView, so initializeUI can pass it to the adapter.
     */
    private lateinit var fragmentCallback: PrivacyActionListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView =
                inflater.inflate(R.layout.gdpr_privacy_device_management_fragment, container, false)
        initializeUI()
        // Without this the home/up item would not reach onOptionsItemSelected.
        setHasOptionsMenu(true)
        return mView
    }

    private fun initializeUI() {
        val dmRecyclerView = mView.findViewById<RecyclerView>(R.id.gdpr_privacy_dm_list)
        // The list itself does not scroll.
        dmRecyclerView.layoutManager = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // Items are rebuilt on every view creation, in the order buildItems adds them.
        dmRecyclerView.adapter = PrivacyListAdapter(activity, buildItems(), fragmentCallback)

        val globalDescriptionTextView = mView.findViewById<TextView>(R.id.gdpr_privacy_dm_text)
        // Requires a "privacyconfigdata" argument holding an AWPrivacyConfig; if it is absent the
        // chain yields null and the cast to the non-null type throws.
        val privacyConfig = arguments?.takeIf { it.containsKey("privacyconfigdata") }
                ?.get("privacyconfigdata") as AWPrivacyConfig
        globalDescriptionTextView.text = getString(
                R.string.gdpr_device_management_header_body,
                privacyConfig.applicationName)

        // The toolbar becomes the activity's support action bar with home-as-up shown, which is
        // what delivers android.R.id.home below; these casts need an AppCompatActivity host.
        val toolbar = mView.findViewById<Toolbar>(R.id.gdpr_privacy_toolbar)
        toolbar.title = getString(R.string.gdpr_mdm_data)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setHomeButtonEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Builds three entries in display order: what is not seen, what is collected, how the user is
     * protected. Each has no description and the same fragmentType, so only itemType tells them
     * apart.
     */
    private fun buildItems(): ArrayList<AWPrivacyData> {
        val privacyDataList = ArrayList<AWPrivacyData>()

        val whatWeCannotSee = AWPrivacyData().apply {
            title = getString(R.string.WhatWeCannotSee)
            description = null
            fragmentType = AWPrivacyFragmentsType.DEVICE_MANAGEMENT_DETAILS_FRAGMENT
            itemType = AWPrivacyData.DeviceManagementItemType.WHAT_WE_CANNOT_SEE
        }
        privacyDataList.add(whatWeCannotSee)
        // One bold Typeface instance is shared by all three entries.
        val boldTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        whatWeCannotSee.typeface = boldTypeface

        val whatDeviceDataWeCollect = AWPrivacyData().apply {
            title = getString(R.string.WhatWeCollect)
            description = null
            fragmentType = AWPrivacyFragmentsType.DEVICE_MANAGEMENT_DETAILS_FRAGMENT
            itemType = AWPrivacyData.DeviceManagementItemType.WHAT_WE_COLLECT
        }
        privacyDataList.add(whatDeviceDataWeCollect)
        whatDeviceDataWeCollect.typeface = boldTypeface

        val howWeCanProtectYou = AWPrivacyData().apply {
            title = getString(R.string.HowWeCanProtectYou)
            description = null
            fragmentType = AWPrivacyFragmentsType.DEVICE_MANAGEMENT_DETAILS_FRAGMENT
            itemType = AWPrivacyData.DeviceManagementItemType.HOW_WE_CAN_PROTECT_YOU
        }
        privacyDataList.add(howWeCanProtectYou)
        howWeCanProtectYou.typeface = boldTypeface
        return privacyDataList
    }

    /**
     * Home/up is treated as a back press and consumed; any other item goes to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            activity?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This throws ClassCastException if the host activity does not implement
        // PrivacyActionListener.
        fragmentCallback = activity as PrivacyActionListener
    }
}
