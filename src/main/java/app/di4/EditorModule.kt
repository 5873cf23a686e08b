/*
 * Contributes a lifecycle listener that hands the rich text editor's CustomEditText the
 * application context when the app is created.
 */
package app.di4

import android.app.Application
import com.sytevel.richtexteditor.editor.CustomEditText
import com.lormevio.solrodor.model.IApplicationLifecycleListener
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class EditorModule{
    @Provides
    @IntoSet
    fun provideEditorListener(): IApplicationLifecycleListener {
        // This provider is unscoped, so a new listener is built each time the set is provided.
        return EditorInitializer()
    }
    class EditorInitializer: IApplicationLifecycleListener{
        override fun onCreate(app: Application) {
            CustomEditText.setStaticContext(app.applicationContext)
        }
    }
}
