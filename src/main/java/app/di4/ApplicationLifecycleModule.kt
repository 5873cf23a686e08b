package app.di4

import android.app.Application
import app.bitmap.FileLogger
import com.lormevio.solrodor.model.IApplicationLifecycleListener
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
class ApplicationLifecycleModule {

    @Singleton
    @IntoSet
    @Provides
    fun provideStartupListener(): IApplicationLifecycleListener {
        return ApplicationStartListener()
    }

    /**
     * Contributes to the same lifecycle listener set; on onCreate it passes a FileLogger built
     * from the app to f20.b_2.a.F.
     */
    private class ApplicationStartListener : IApplicationLifecycleListener {
        override fun onCreate(app: Application) {
            f20.b_2.a.F(
                FileLogger(
                    application = app
                )
            )
        }
    }
}
