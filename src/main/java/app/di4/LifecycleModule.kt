/*
 * Adds a listener to the application lifecycle listener set; in onCreate it sets
 * AppClipDataProvider as the implementation behind the rich-text editor's shared clipboard.
 */
package app.di4

import android.app.Application
import android.content.Context
import app.clipboard.AppClipDataProvider
import com.sytevel.richtexteditor.clipboard.UniversalClipboard
import com.lormevio.solrodor.model.IApplicationLifecycleListener
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
class LifecycleModule {

    @Singleton
    @IntoSet
    @Provides
    fun provideLifecycleListener(context: Context): IApplicationLifecycleListener {
        return ClipboardLifecycleListener(context)
    }

    private class ClipboardLifecycleListener(
        private val context: Context
    ) : IApplicationLifecycleListener {

        override fun onCreate(app: Application) {
            // Both the clipboard instance and the provider use the injected context, not the app
            // passed to onCreate.
            UniversalClipboard.getInstance(context)
                .setClipboardImplementation(AppClipDataProvider(context))
        }
    }
}
