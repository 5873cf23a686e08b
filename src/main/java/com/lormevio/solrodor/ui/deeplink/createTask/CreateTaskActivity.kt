/*
 * Handles a share intent by creating a task and showing it inside a navigation host. After
 * inflating the nav layout, it routes the view model's navigation events to the controller. It
 * then passes the intent's subject and text to createTask, and finishes the activity whenever the
 * injected navigation channel emits a message.
 */
package com.lormevio.solrodor.ui.deeplink.createTask

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.annotation.Keep
import app.core2.DispatcherProvider
import app.core2.ViewModelFactory
import app.injection2.TaskViewModel
import com.lanrilor.integration.app.LockSafeActivity
import com.lanrilor.notebook.R
import app.databinding.NavHostFragmentBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.NavigationChannels
import navigation2.navigate

class CreateTaskActivity : LockSafeActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<TaskViewModel>

    @Inject
    lateinit var navigationModel: NavigationChannels

    @Inject
    lateinit var coroutineContextProvider: DispatcherProvider

    private val viewModel: TaskViewModel by viewModels(factoryProducer = { viewModelFactory })

    @Keep
    lateinit var navController: NavController
    private lateinit var binding: NavHostFragmentBinding

    override fun onAppReady(savedInstanceState: Bundle?) {
        super.onAppReady(savedInstanceState)

        // The nav host fragment comes from this layout, so the layout must be set before the
        // lookup below.
        binding = DataBindingUtil.setContentView(this, R.layout.nav_host_fragment)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.mainNavFragment) as NavHostFragment

        navController = navHostFragment.navController

        viewModel.navigationEvents.observe(this) {
            // Each emitted bundle is passed to the navigate extension with the task edit
            // destination as popUpTo.
            navController.navigate(popUpTo = R.id.navigationTaskEdit, bundle = it)
        }

        intent.apply {
            viewModel.createTask(
                getStringExtra(Intent.EXTRA_SUBJECT) ?: "",
                getStringExtra(Intent.EXTRA_TEXT) ?: ""
            )
        }

        // Collection runs on the IO dispatcher, but finish is switched to the main dispatcher
        // before it is called.
        lifecycleScope.launch(coroutineContextProvider.ioDispatcher) {
            navigationModel.messages.collect {
                withContext(coroutineContextProvider.mainDispatcher) {
                    finish()
                }
            }
        }
    }
}
