package app.core

import com.lormevio.solrodor.NotebookFlows

/**
 * Told each time the user goes through one of the notebook flows.
 */
interface NotebookFlowsListener {
    fun onFlows(flow: NotebookFlows)
}
