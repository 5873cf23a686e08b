/*
 * Full-screen activity shown while access is blocked, acting as the view for a shared
 * BlockUIPresenter. The presenter is fetched in onStart, attached in onResume and detached in
 * onPause, so it drives the screen only while the screen is in the foreground. The presenter calls
 * block with BlockViewData to update the screen, or unblock to close it. The primary button shows
 * progress and asks the presenter to refresh status.
 */
package com.vmware.ws1.wha.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.vmware.ws1.wha.R
import com.vmware.ws1.wha.databinding.BlockerUiBinding
import com.vmware.ws1.wha.AndroidWorkHoursAccessControllerKt
import com.vmware.ws1.wha.ui.BlockViewData.Layout

internal class BlockerActivity : AppCompatActivity(), BlockUIView {

    companion object {
        internal fun launch(context: Context) {
            with(Intent(context, BlockerActivity::class.java)) {
                // NEW_TASK lets callers start this from a non-activity context such as a service.
                flags += Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(this)
            }
        }
    }

    private lateinit var viewBindings: BlockerUiBinding
    private lateinit var presenter: BlockUIPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBindings = BlockerUiBinding.inflate(layoutInflater)
        setContentView(viewBindings.root)
    }

    override fun onBackPressed() {
        // discard
    }

    override fun onPause() {
        super.onPause()
        presenter.detach(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.attach(this)
    }

    override fun onStart() {
        super.onStart()
        // This throws when no default presenter exists. onStart runs before onResume, so presenter
        // is set before attach uses it.
        presenter = AndroidWorkHoursAccessControllerKt.getDefaultPresenter() ?: throw IllegalArgumentException("Invalid Presenter instance")
        with(viewBindings.blockedState) {
            setPrimaryActionClickListener {
                bindInProgressState(true)
                presenter.refreshStatus()
            }
        }
    }

    override fun unblock() {
        finish()
    }

    override fun block(data: BlockViewData) {
        with(viewBindings.blockedState) {
            setHeaderText(data.title ?: getString(R.string.access_unavailable))
            setSubHeaderText(
                data.blockMessage ?: getString(R.string.availableDuringScheduledHours)
            )
            bindGraph(data)
        }
    }

    private fun bindGraph(data: BlockViewData) {
        when (data.layout) {
            Layout.SYNCING -> with(viewBindings.blockedState) {
                // While syncing, the lock image is reset and the spinner stopped only if a button
                // press had started it.
                if (getPrimaryActionInProgress()) bindInProgressState(false)
            }
            Layout.DEFAULT -> bindInProgressState(false)
            // OUT_SYNC stops progress and shows the out-of-sync image instead of the lock image.
            Layout.OUT_SYNC -> with(viewBindings.blockedState) {
                setPrimaryActionInProgress(false)
                setPrimaryActionAddtionalInfoText(null)
                setImage(R.drawable.ic_data_out_sync)
            }
        }
    }

    private fun bindInProgressState(isProgress: Boolean) {
        with(viewBindings.blockedState) {
            setPrimaryActionInProgress(isProgress)
            setPrimaryActionAddtionalInfoText(null)
            setImage(R.drawable.ic_lock_state)
        }
    }
}
