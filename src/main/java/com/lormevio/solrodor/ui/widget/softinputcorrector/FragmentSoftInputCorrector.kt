package com.lormevio.solrodor.ui.widget.softinputcorrector

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import javax.inject.Inject

/**
 * Switches the activity's soft input mode to resize while the fragment exists
 * and restores the previous mode when the fragment is destroyed.
 */

class FragmentSoftInputCorrector @Inject constructor(
    private val activity: FragmentActivity,
    private val fragment: Fragment
) : LifecycleObserver {

    /**
     * Stays null if ON_CREATE never ran or there was no window, and then nothing is restored.
     */
    private var savedSoftInputMode: Int? = null

    init {
        fragment.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun replaceSoftInput() {
        // The mode is saved before it is replaced, so the value restored on ON_DESTROY is the
        // activity's earlier mode.
        savedSoftInputMode = activity.window?.attributes?.softInputMode
        activity.window?.setSoftInputMode(16) // WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun restoreSoftInput() {
        savedSoftInputMode?.let { activity.window?.setSoftInputMode(it) }
        fragment.lifecycle.removeObserver(this)
    }
}
