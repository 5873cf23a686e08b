package notes

import com.lormevio.solrodor.model.UniId

/**
 * A screen that shows the contents of one notebook.
 */
interface NotebookIdProvider {
    val notebookId: UniId
}
