package navigation3

import com.lormevio.solrodor.model.UniId

/**
 * Interface for providing the current project ID.
 */
interface ProjectIdProvider {
    /**
     * The ID of the current project.
     */
    val projectId: UniId
}
