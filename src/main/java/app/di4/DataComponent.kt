/*
 * Binds the app's data, storage, licensing, policy and preference interfaces to their
 * implementations, and adds two entries to the set of application lifecycle listeners.
 */
package app.di4

import app.bitmap.SyncManager
import app.data.NotebookDao
import app.data.NotebookDatabase
import app.entity.PackageSignatureValidator
import app.factory.PrefsStore
import app.licensing.LicenceGate
import app.licensing.LicenceManager
import app.policy.PolicyRetriever
import app.prefs.PreferenceStore
import app.provide.HttpStorage
import auth2.TokenFactory
import com.solmetro.gd.factories.DbFactoryImpl
import com.cyneren.gd.factories.DbFactory
import com.cyneren.gd.file.AWFileSystemStorage
import com.cyneren.gd.file.FileSystemRepository
import com.lormevio.solrodor.model.IApplicationLifecycleListener
import dagger.Binds
import dagger.Module
import javax.inject.Singleton
import app.policy.PackageValidator
import dagger.multibindings.IntoSet

/**
 * Including StorageModule and LifecycleModule pulls their bindings into whatever component
 * installs this module.
 */
@Module(includes = [StorageModule::class, LifecycleModule::class])
internal interface DataComponent {
    @Singleton
    @Binds
    fun fileSystemRepository(systemStorage: AWFileSystemStorage): FileSystemRepository

    @Singleton
    @Binds
    fun storageService(helper: NotebookDatabase): NotebookDao

    @Singleton
    @Binds
    fun storageManager(storage: HttpStorage): TokenFactory

    @Singleton
    @Binds
    fun logController(service: LicenceManager): LicenceGate

    @Binds
    @IntoSet
    fun crashLogListener(crashLogger: SyncManager): IApplicationLifecycleListener

    @Binds
    @IntoSet
    fun policyListener(policyRetriever: PolicyRetriever): IApplicationLifecycleListener

    @Singleton
    @Binds
    fun signatureValidator(signatureValidator: PackageSignatureValidator): PackageValidator

    @Singleton
    @Binds
    fun providerService(provider: PrefsStore): PreferenceStore

    @Singleton
    @Binds
    fun dbFactory(solrodorFactory: DbFactoryImpl): DbFactory
}
