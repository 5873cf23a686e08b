/*
 * Shows the general settings screen: onCreateView inflates a data-bound layout and gives it a
 * GeneralSettingViewModel built by the injected factory, then onViewCreated wires up the toolbar
 * and the view-model events. binding is lateinit, so onViewCreated relies on onCreateView having
 * set it first.
 */
package com.lormevio.solrodor.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.core2.InjectedFragment
import app.core2.ViewModelFactory
import app.databinding.GeneralSettingBinding
import app.ui.extension.observeEvents
import com.lanrilor.notebook.R
import com.lormevio.solrodor.activity.SourceWebViewActivity
import notes.editor.GeneralSettingViewModel
import javax.inject.Inject

class GeneralSettingFragment : InjectedFragment() {
  /**
   * viewModels reads this factory only when viewModel is first used, so the factory must be
   * injected before then.
   */
  @Inject lateinit var viewModelFactory: ViewModelFactory<GeneralSettingViewModel>
  lateinit var binding: GeneralSettingBinding
  val viewModel by viewModels<GeneralSettingViewModel>(
    ownerProducer = { this },
    factoryProducer = { viewModelFactory }
  )

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting_general, container, false)
    // Without this, the layout's bindings cannot observe live data on this fragment's lifecycle.
    binding.lifecycleOwner = this
    binding.viewModel = viewModel

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.toolbar.setNavigationOnClickListener {
      requireActivity().finish()
    }

    // Each event opens the source web page
    observeEvents(viewModel.events, this) {
      val intent = Intent(context, SourceWebViewActivity::class.java)
      startActivity(intent)
    }
  }
}
