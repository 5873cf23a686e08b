/*
 * Lazily creates one controller in the base class's shared instance field, with synchronized
 * access, and exposes its graph cast to ObjectGraph. Building the Android injector creates the
 * Dagger app component from the application and passes it to setObjectGraph. The cast in getGraph
 * succeeds only if the stored graph implements ObjectGraph.
 */
package solrodor.di

import app.di.BaseObjectGraphController
import app.di.component.DaggerAppComponent
import com.lormevio.solrodor.core.CoreApplication
import dagger.android.AndroidInjector

open class ObjectGraphController : BaseObjectGraphController() {

    companion object {
        @JvmStatic
        @Synchronized
        fun getInstance(): ObjectGraphController {
            if (BaseObjectGraphController.instance == null) BaseObjectGraphController.instance = ObjectGraphController()
            return BaseObjectGraphController.instance as ObjectGraphController
        }

        @JvmStatic
        fun getGraph(): ObjectGraph {
            return getInstance().getObjectGraph() as ObjectGraph
        }
    }

    override fun androidInjector(application: CoreApplication): AndroidInjector<out CoreApplication> =
            DaggerAppComponent.builder()
                    .setContext(application)
                    .build()
                    .apply { setObjectGraph(this) }
}
