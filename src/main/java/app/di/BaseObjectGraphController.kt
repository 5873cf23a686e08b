package app.di

import com.lormevio.solrodor.core.CoreApplication
import dagger.android.AndroidInjector

/**
 * Holds the one graph controller of the process and the object graph it built.
 */
abstract class BaseObjectGraphController {

    private var graph: Any? = null

    fun getObjectGraph(): Any? = graph

    fun setObjectGraph(objectGraph: Any) {
        graph = objectGraph
    }

    /**
     * Builds the application's injector.
     */
    abstract fun androidInjector(application: CoreApplication): AndroidInjector<out CoreApplication>

    companion object {
        @JvmStatic
        var instance: BaseObjectGraphController? = null
    }
}
