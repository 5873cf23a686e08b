/*
 * Extends the splash login chain with extra steps when the application object implements
 * GatewayInfo, and loads the network library Koin modules after the base onCreate. initController
 * creates one TunnelConfigurationHandler and wires it into two places. It is inserted after the
 * last ConfigurationSdkHandler together with a PacURLHandler. It is also handed to the
 * TunnelSetupVerificationHandler added before the details step, so verification works on the same
 * instance that performed configuration.
 */
package com.lanrilor.gateway.ui;

import android.os.Bundle;

import com.lanrilor.login.ui.activity.SDKSplashActivity;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners.Callback;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners.GatewayInfo;
import com.lanrilor.sdk.context.awsdkcontext.handlers.FipsRotateOnUpgradeHandler;
import com.lanrilor.sdk.context.awsdkcontext.handlers.GatewayConfigurationHandler;

import java.util.ArrayList;
import java.util.List;

import app.discovery.CommonIdentityHandler;
import app.handlers.ConfigurationSdkHandler;
import app.handlers.OpenWebPageHandler;
import app.handlers.PacURLHandler;
import app.handlers.SdkBaseHandler;
import app.handlers.TunnelConfigurationHandler;
import app.handlers.TunnelSetupVerificationHandler;

import app.nwlib.di.NWLibKoin;
import app.util.Logger;

import login.chain.SplashLoginChain;

public class GatewaySplashActivity extends SDKSplashActivity {
    public static final String TAG = "GatewaySplashActivity";

    @Override
    public void initController(SplashLoginChain loginChain, Callback callback) {
        // Apps whose application class does not implement GatewayInfo get the chain unchanged.
        if (this.getApplicationContext() instanceof GatewayInfo) {
            Logger.debug(TAG, "getAppExtraSteps called");
            TunnelConfigurationHandler tunnelConfigurationHandler = new TunnelConfigurationHandler();

            int configurationHandlerIndex = loginChain.lastIndexOfHandler(ConfigurationSdkHandler.class);
            // An index of 0 or a negative result skips the insertion, so the PAC and tunnel
            // handlers are added only when a ConfigurationSdkHandler sits after the first
            // position; for example, index 3 passes 4 as the position.
            if (configurationHandlerIndex > 0) {
                List<SdkBaseHandler> handlers = new ArrayList<>();
                handlers.add(new PacURLHandler());
                handlers.add(tunnelConfigurationHandler);
                loginChain.insertHandlers(handlers, configurationHandlerIndex + 1);
            }

            List<SdkBaseHandler> handlers = new ArrayList<>();
            handlers.add(new FipsRotateOnUpgradeHandler(callback, this.getApplicationContext()));
            handlers.add(new GatewayConfigurationHandler(callback, (GatewayInfo) getApplicationContext()));
            handlers.add(new CommonIdentityHandler(this.getApplicationContext(), callback));
            // Receives the same tunnel handler instance created above, even when its insertion
            // into the chain was skipped.
            handlers.add(new TunnelSetupVerificationHandler(tunnelConfigurationHandler, callback));
            handlers.add(new OpenWebPageHandler());

            loginChain.addHandlersBeforeDetails(handlers);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //load NW lib koin modules
        NWLibKoin.INSTANCE.loadModules();
    }
}
