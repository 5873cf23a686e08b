/*
 * Holds one process-wide ObjectGraphController, created lazily on first request; its graph
 * provider must be assigned before getSharedObjectGraph is read.
 */
package app.di6

open class ObjectGraphController {
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var _objectGraph: ObjectGraphProvider


    companion object {

        private var instance: ObjectGraphController? = null

        @JvmStatic
        @Synchronized
        fun getOrCreateInstance(): ObjectGraphController = instance.takeIf {
            it != null
        } ?: ObjectGraphController().also {
            instance = it
        }

        @JvmStatic
        fun getSharedObjectGraph() = getOrCreateInstance()._objectGraph

        @JvmStatic
        fun peekInstance(): ObjectGraphController? = instance

        /**
         * Replaces the shared instance; later getOrCreateInstance calls return it.
         */
        @JvmStatic
        fun setInstance(objectGraphController: ObjectGraphController) {
            instance = objectGraphController
        }
    }
}
