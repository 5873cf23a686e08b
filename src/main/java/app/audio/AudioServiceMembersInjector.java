/*
 * Fills the injectable members of an AudioService instance from three providers given at
 * construction. injectMembers asks each provider for a value at call time, then hands the intent
 * queue and app state to LockSafeServiceInjector's static setters and writes the attachment file
 * provider straight into the service's storage field. The static create method only wraps the
 * constructor. injectAttachmentFileProvider can be called alone to set storage without touching
 * the other two members.
 */
package app.audio;

import com.lanrilor.integration.app.AppState;
import com.lormevio.solrodor.service.AudioService;

import app.attachment3.AttachmentFileProvider;
import app.injectors.IntentQueue;
import app.injectors.LockSafeServiceInjector;

import javax.inject.Provider;

import di.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class AudioServiceMembersInjector implements MembersInjector<AudioService> {

    public final Provider<IntentQueue> clientProvider;

    public final Provider<AppState> appStateProvider;

    public final Provider<AttachmentFileProvider> attachmentFileProviderProvider;

    public AudioServiceMembersInjector(
            Provider<IntentQueue> clientProvider,
            Provider<AppState> appStateProvider,
            Provider<AttachmentFileProvider> attachmentFileProviderProvider) {
        this.clientProvider = clientProvider;
        this.appStateProvider = appStateProvider;
        this.attachmentFileProviderProvider = attachmentFileProviderProvider;
    }

    @Override
    public void injectMembers(AudioService instance) {
        // The intent queue and app state go through LockSafeServiceInjector, and only storage is
        // set here. If a provider throws, the members after it stay unset.
        LockSafeServiceInjector.injectIntentQueue(instance, clientProvider.get());
        LockSafeServiceInjector.injectAppState(instance, appStateProvider.get());
        injectAttachmentFileProvider(instance, attachmentFileProviderProvider.get());
    }

    public static MembersInjector<AudioService> create(
            Provider<IntentQueue> clientProvider,
            Provider<AppState> appStateProvider,
            Provider<AttachmentFileProvider> attachmentFileProviderProvider) {
        return new AudioServiceMembersInjector(
                clientProvider, appStateProvider, attachmentFileProviderProvider);
    }

    /**
     * The signature string names the AudioService storage field that this setter writes, so it has
     * to follow that field if it is renamed or moved.
     */
    @InjectedFieldSignature("com.lormevio.solrodor.service.AudioService.storage")
    public static void injectAttachmentFileProvider(AudioService instance,
                                                    AttachmentFileProvider attachmentFileProvider) {
        instance.storage = attachmentFileProvider;
    }
}
