package app.di4

import android.app.Application
import app.bitmap.FileLogger
import com.lormevio.solrodor.model.IApplicationLifecycleListener
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton
import timber.log.Timber

@Module
class ApplicationLifecycleModule {

    @Singleton
    @IntoSet
    @Provides
    fun provideStartupListener(): IApplicationLifecycleListener {
        return ApplicationStartListener()
    }

    /**
     * Contributes to the same lifecycle listener set; on onCreate it plants a FileLogger built
     * from the app in Timber.
     */
    private class ApplicationStartListener : IApplicationLifecycleListener {
        override fun onCreate(app: Application) {
            Timber.plant(
                FileLogger(app)
            )
        }
    }
}
