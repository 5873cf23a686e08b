/*
 * Generates Dagger Android injectors for the SecureFileProvider and AttachmentProvider content
 * providers and includes the support injection module they are registered with.
 */
package app.di4

import com.lormevio.solrodor.data.storage.provider.AttachmentProvider
import com.lormevio.solrodor.data.storage.provider.SecureFileProvider
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = [dagger.android.support.AndroidSupportInjectionModule::class])
internal interface FileProviderComponent {
    @ContributesAndroidInjector
    fun secureFileProvider(): SecureFileProvider

    @ContributesAndroidInjector
    fun attachmentProvider(): AttachmentProvider
}
