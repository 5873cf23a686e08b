package component;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.crypto.CryptoStore;
import app.handlers.SdkBaseHandler;

import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;

/**
 * The settings and start-up steps the application supplies to the SDK, beside the capabilities
 * AppDelegate aggregates; its getPassword is the key password the SDK's stores read.
 */
public interface AppComponent extends SDKContextListeners.PasswordProvider {
    boolean isSecureModeEnabled();
    boolean isTestMode();
    @DrawableRes int getNotificationIconRes();
    int getCheckInterval();
    int getNightMode();
    void logMessage(String message);
    @Nullable CryptoStore getCertificateStore();
    @NonNull byte[] getPassword();
    Intent getMainIntent();
    @Nullable Intent getStartIntent();
    @NonNull List<SdkBaseHandler> getPendingActions(SDKContextListeners.Callback callback);

    /**
     * Start-up steps, run in this order by the delegate's onCreate when shouldInitialize() is true.
     */
    void initKoin(@NonNull Application application);
    void initLogging();
    void initializeFeatureModule();
    void initOperationalData();
    void initialize();
    void onPostCreate();
}
