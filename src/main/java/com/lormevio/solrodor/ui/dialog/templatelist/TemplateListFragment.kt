/*
 * Inflates the template list layout with data binding, gives it a view model built from the
 * injected factory, and attaches the injected note adapter to its recycler view. The toolbar's
 * navigation button pops the back stack through the navigation controller found from this
 * fragment's view.
 */
package com.lormevio.solrodor.ui.dialog.templatelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding2.DialogFragmentTemplateListBinding
import com.lormevio.solrodor.ui.R
import com.lormevio.solrodor.ui.extension.factory
import app.core2.InjectedFragment
import app.core2.ViewModelFactory
import javax.inject.Inject
import ui.list.NoteAdapter
import androidx.navigation.Navigation

class TemplateListFragment : InjectedFragment() {
	@Inject
	lateinit var viewModelFactory: ViewModelFactory<TemplateListViewModel>
	
	private val viewModel: TemplateListViewModel by factory { viewModelFactory }
	
	@Inject
	lateinit var adapter: NoteAdapter
	
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View? {
		val binding: DialogFragmentTemplateListBinding = DataBindingUtil.inflate(
				inflater,
				R.layout.dialog_fragment_template_list, container,
				false
			)
		// Binding to the view lifecycle lets LiveData used in the layout update while the view
		// exists and stop once it is destroyed.
		binding.lifecycleOwner = viewLifecycleOwner
		binding.viewModel = viewModel
		
		binding.toolbar.setNavigationOnClickListener(this::navigateUp)
		binding.recyclerView.adapter = adapter
		
		return binding.root
	}
	
	private fun navigateUp(view: View) {
		Navigation.findNavController(this.view!!).navigateUp()
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
	}
}
