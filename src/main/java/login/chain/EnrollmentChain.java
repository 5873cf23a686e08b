package login.chain;

import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl;

import java.lang.ref.WeakReference;

import app.handlers.SdkBaseHandler;

import app.discovery.EmailDiscoveryHandler;
import app.discovery.ServerDetailsValidationHandler;
import app.discovery.QrCodeDetailsHandler;

/**
 * Chain that resolves enrollment server details from a server URL, an email address or a scan
 * result.
 */

public class EnrollmentChain
{

    public SDKDataModel dataModel;

    public WeakReference<SDKContextListeners.Callback> callbackRef;

    public EnrollmentChain(SDKContextListeners.Callback callBack)
    {
        callbackRef = new WeakReference<>(callBack);
        // Built without a context, unlike the data models of the other chains.
        dataModel = new AwSdkDataModelImpl();
    }

    /**
     * Stores the server URL and group id in the data model, then runs the server details handler.
     * Failures are reported through the callback.
     * @param serverUrl URL of the server.
     * @param groupId group id for enrolling.
     */
    public void submitServer(String serverUrl, String groupId)
    {

        // The validation handler is given no URL, so these values must be in the model before it
        // runs.
        dataModel.setServerConfig(serverUrl, groupId);

        // A new handler is built for each submission, but the data model is reused by every
        // submission on this instance.
        SdkBaseHandler serverDetailsValidationHandler = new ServerDetailsValidationHandler(callbackListener);

        //add the success callback as a final call in the chain
        serverDetailsValidationHandler.setNextHandler(finalHandler);

        //kick-off the chain
        serverDetailsValidationHandler.handle(dataModel);
    }

    /**
     * Runs email discovery for the address, followed by the server details handler.
     * Failures are reported through the callback.
     * @param emailAddress address to discover information for enrollment.
     */
    public void submitEmail(String emailAddress)
    {
        SdkBaseHandler emailDiscoveryHandler = new EmailDiscoveryHandler(callbackListener, emailAddress);
        SdkBaseHandler serverDetailsHandler = new ServerDetailsValidationHandler(callbackListener);
        // Every entry path ends with server details validation followed by finalHandler.
        emailDiscoveryHandler.setNextHandler(serverDetailsHandler);
        serverDetailsHandler.setNextHandler(finalHandler);

        //kick-off the chain
        emailDiscoveryHandler.handle(dataModel);
    }

    /**
     * Processes a scan result, followed by the server details handler.
     */
    public void submitScanResult(String scanResult)
    {

        SdkBaseHandler handler = new QrCodeDetailsHandler(callbackListener, scanResult);
        SdkBaseHandler serverDetailsHandler = new ServerDetailsValidationHandler(callbackListener);
        handler.setNextHandler(serverDetailsHandler);
        serverDetailsHandler.setNextHandler(finalHandler);

        handler.handle(dataModel);
    }

    public SDKContextListeners.Callback callbackListener = new SDKContextListeners.Callback()
    {
        @Override
        public void onSuccess(int requestCode, Object result)
        {
            //no-op
        }

        @Override
        public void onFailed(LanriLorSDKException e)
        {
            SDKContextListeners.Callback callback = callbackRef.get();
            if (callback != null) {
                callback.onFailed(e);
            }
        }
    };

    public SdkBaseHandler finalHandler = new SdkBaseHandler()
    {
        @Override
        public void handle(SDKDataModel dataModel)
        {
            SDKContextListeners.Callback callback = callbackRef.get();
            if (callback != null) {
                // Unlike the other chains, success here carries the validated server and group id.
                callback.onSuccess(1, dataModel.getServerConfig());
            }
        }
    };
}
