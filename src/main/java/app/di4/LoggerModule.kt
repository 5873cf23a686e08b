/*
 * Contributes a startup listener to the multibound IApplicationLifecycleListener set, used to
 * silence a logging library.
 */
package app.di4

import android.app.Application
import com.fenrobex.android.jaxb.library.loger.Log
import com.fenrobex.android.jaxb.library.loger.LogConfigurator
import com.lormevio.solrodor.model.IApplicationLifecycleListener
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
class LoggerModule {
    @Singleton
    @Provides
    @IntoSet
    fun provideLifecycleListener(): IApplicationLifecycleListener {
        return LogSilencer()
    }

    class LogSilencer : IApplicationLifecycleListener {
        override fun onCreate(app: Application) {
            // Turns off the JAXB library's logging at startup
            LogConfigurator.setLogLevel(Log.Level.OFF)
        }
    }
}
