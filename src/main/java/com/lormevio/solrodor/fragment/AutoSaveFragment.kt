package com.lormevio.solrodor.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * Written for EditorActivity, its only user, with just the member it calls; the class exists
 * nowhere else in the tree. The editor layout declares it as R.id.fragment_autosave, and its view
 * is the text view where io.AutoSaveTimer shows the seconds left before the next automatic save.
 */
class AutoSaveFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): TextView =
        TextView(inflater.context)

    fun getMessageView(): TextView = requireView() as TextView
}
