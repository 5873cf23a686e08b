package login.chain;

import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;

import android.content.Context;
import android.text.TextUtils;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl;

import sdk.prefs.SdkContextHolder;

import app.discovery.DetailsListener;
import app.discovery.DetailsHandler;
import app.discovery.P2PServerDetailsHandler;
import app.discovery.AutoDiscoveryHandler;
import app.discovery.RemoteAppHmacHandler;
import app.discovery.SettingsCheckHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.handlers.AnchorSsoRecoverUiHandler;
import app.handlers.CertificatesFetchHandler;
import app.handlers.ComplianceSettingsFetchHandler;
import app.handlers.ConfigurationSdkHandler;
import app.handlers.ConsoleSolleNoHandler;
import app.handlers.CopyPasteHandler;
import app.handlers.DeviceSolleNoHandler;
import app.handlers.DeviceIdHandler;
import app.handlers.EmmValidationHandler;
import app.handlers.EnrollmentConfigUrlHandler;
import app.handlers.EulaCheckHandler;
import app.handlers.EulaUiHandler;
import app.handlers.InitCommonIdHandler;
import app.handlers.LocalDetailsHandler;
import app.handlers.MasterHmacValidationHandler;
import app.handlers.MdmStatusHandler;
import app.handlers.PasscodeExpiryHandler;
import app.handlers.PasscodeUiHandler;
import app.handlers.PbeChannelChangeHandler;
import app.handlers.PhoneStateHandler;
import app.handlers.RegisterByAnchorHandler;
import app.handlers.SdkBaseHandler;
import app.handlers.ServerConfigCheckHandler;
import app.handlers.UserInformationFetchHandler;
import app.handlers.UserInputRotationHandler;
import app.util.Logger;

import app.p2p.ChannelRegistry;

import app.keysetup.ProgressHandler;
import app.keysetup.PrisaBexHandler;

import sso.anchor.FetchPasswordAndCheckGroupHandler;
import sso.anchor.FetchServerDetailsHandler;

import com.lanrilor.vidm.VidmSettingsFetchHandler;

/**
 * Builds and runs the handler chain of the SDK login splash flow.
 */

public class SplashLoginChain
{

    /**
     * Tag passed to the logger when a chain failure is reported.
     */
    public static final String TAG = "SDKLoginSplashChain";

    public ChainDataProvider appConfiguration;
    public List<SdkBaseHandler> handlers;
    public SdkBaseHandler detailsHandler;
    public SDKDataModel dataModel;

    /**
     * Caller objects are held weakly so the chain does not keep them alive. Once one has been
     * collected, events meant for it are dropped without notice.
     */
    public WeakReference<SDKContextListeners.Callback> callbackRef;
    public WeakReference<DetailsHandler.DetailsCollector> detailsCollectorRef;
    public WeakReference<SdkBaseHandler.ProgressListener> progressRef;


    /**
     * Set by startChain and cleared on failure or on completion. It can also be written through
     * setProgressing.
     */
    public boolean progressing;

    public SplashLoginChain(SDKContextListeners.Callback callBack, DetailsHandler.DetailsCollector detailsCollector, ChainDataProvider appConfiguration, SdkBaseHandler.ProgressListener progressCallBack)
    {

        callbackRef = new WeakReference<>(callBack);
        detailsCollectorRef = new WeakReference<>(detailsCollector);
        progressRef = new WeakReference<>(progressCallBack);
        dataModel = new AwSdkDataModelImpl(appConfiguration.getContext());
        this.appConfiguration = appConfiguration;
        // This must exist before buildHandlerChain, which appends it as the last handler. Field
        // initializers have already run, so detailsCollectorWithWeakRef is not null here.
        detailsHandler = new PasscodeUiHandler(detailsCollectorWithWeakRef, appConfiguration);

        buildHandlerChain();

        //hand the configuration's context to the shared context holder
        SdkContextHolder.getContext().initializeContext(appConfiguration.getContext());

    }

    /**
     * Adds handlers to the chain right before the initial details handler
     * (app.handlers.PasscodeUiHandler). If that handler is not found after the first
     * position, the handlers are appended to the end of the chain.
     * @param handlerChain the handlers to insert. These will be added as a group in the order
     *                     specified.
     */
    public void addHandlersBeforeDetails(List<SdkBaseHandler> handlerChain)
    {
        // A result of 0 (first position) or -1 (absent) falls through to appending. Each insert
        // shifts the details handler one place right, so the index advances to keep the group in
        // order. For example, with the details handler at 33, inserting A and B puts A at 33, B at
        // 34 and the details handler at 35.
        int beforeDetails = handlers.indexOf(detailsHandler);
        for(SdkBaseHandler handler : handlerChain) {
            if (beforeDetails > 0) {
                handlers.add(beforeDetails, handler);
                beforeDetails++;
            } else {
                handlers.add(handler);
            }
        }
    }

    /**
     * Add a set of custom handlers anywhere in the chain.
     * For adding handlers before the initial details collector, see
     * {@link #addHandlersBeforeDetails(List)}.
     * @param handlerChain the handlers to insert. These will be added as a group in the order
     *                     specified.
     * @param index position at which the group is inserted; values past the end of the chain
     *              append the group.
     */
    public void insertHandlers(List<SdkBaseHandler> handlerChain, int index)
    {
        // An index past the end is clamped so the group is appended. A negative index makes
        // ArrayList.add throw IndexOutOfBoundsException.
        if(index > handlers.size())
            index = handlers.size();
        for(SdkBaseHandler handler : handlerChain) {
            handlers.add(index, handler);
            index++;
        }
    }

    /**
     * The base callback of the chain; failures are logged and forwarded to the caller's callback.
     */
    public SDKContextListeners.Callback getLoginCallback()
    {
        return loginCallback;
    }

    public SDKContextListeners.Callback loginCallback = new SDKContextListeners.Callback()
    {
        @Override
        public void onSuccess(int requestCode, Object result)
        {
            //currently noop
        }

        @Override
        public void onFailed(LanriLorSDKException e)
        {
            // Cleared before forwarding, so the caller sees the chain as stopped while its own
            // onFailed runs.
            progressing = false;
            Logger.errorNoTagWithThrowable(TAG, e);
            SDKContextListeners.Callback callback = callbackRef.get();
            if (callback != null) {
                callback.onFailed(e);
            }
        }
    };

    /**
     * The base data collector of the chain which forwards detail requests to the caller's collector
     * while it is still referenced.
     */
    public DetailsHandler.DetailsCollector getDetailsCollector()
    {
        return detailsCollectorWithWeakRef;
    }

    /**
     * When the caller's collector has been collected, requests are dropped and the given
     * DetailsListener is never called.
     */
    public DetailsHandler.DetailsCollector detailsCollectorWithWeakRef = new DetailsHandler.DetailsCollector()
    {
        @Override
        public void getDetails(int requestCode, DetailsListener callBack)
        {
            DetailsHandler.DetailsCollector collector = detailsCollectorRef.get();
            if (collector != null) {
                collector.getDetails(requestCode, callBack);
            }
        }

        @Override
        public void getDetailsFromRemoteApp(int requestCode, DetailsListener callBack, Object object)
        {
            DetailsHandler.DetailsCollector collector = detailsCollectorRef.get();
            if (collector != null) {
                collector.getDetailsFromRemoteApp(requestCode, callBack, object);
            }
        }
    };

    public SDKDataModel.ServerSource getServerSource()
    {
        return dataModel.getServerSource();
    }

    /**
     * Returns the email of the data model, or its fallback identifier when no email is set.
     */
    public String getLoginIdentifier()
    {
        String identifier = dataModel.getEmail();
        // TextUtils.isEmpty treats both null and "" as no email.
        return TextUtils.isEmpty(identifier) ? dataModel.getServerUrl() : identifier;
    }

    public SdkBaseHandler.ProgressListener progressListener = new SdkBaseHandler.ProgressListener()
    {
        @Override
        public void onHandlerProgress(int total, int current, String handlerName)
        {
            SdkBaseHandler.ProgressListener callback = progressRef.get();
            if (callback != null) {
                callback.onHandlerProgress(total, current, handlerName);
            }
        }
    };

    /**
     * This replaces the whole list, so handlers inserted or removed earlier are lost if it runs
     * again. List order is run order. Several handler types appear twice: removeHandler drops
     * every copy, while indexOfHandler and lastIndexOfHandler find the first or the last.
     */
    public final void buildHandlerChain()
    {

        Context context = appConfiguration.getContext();

        handlers = new ArrayList<>();

        handlers.add(new ProgressHandler());
        handlers.add(new DeviceIdHandler(appConfiguration));
        handlers.add(new InitCommonIdHandler(context));

        handlers.add(new FetchServerDetailsHandler(appConfiguration , loginCallback , appConfiguration.isStandaloneAllowed()));
        handlers.add(new P2PServerDetailsHandler(appConfiguration, loginCallback));
        handlers.add(new EmmValidationHandler(loginCallback));
        handlers.add( new PhoneStateHandler(detailsCollectorWithWeakRef , appConfiguration.getContext()));
        handlers.add( new PrisaBexHandler(detailsCollectorWithWeakRef, loginCallback , appConfiguration)  );
        handlers.add(new ServerConfigCheckHandler(loginCallback));

        // The context must implement ChannelRegistry, or this cast throws ClassCastException.
        handlers.add(new PasscodeExpiryHandler(((ChannelRegistry) context), detailsCollectorWithWeakRef));
        handlers.add(new FetchPasswordAndCheckGroupHandler(appConfiguration , loginCallback));
        handlers.add(new EnrollmentConfigUrlHandler(loginCallback));

        handlers.add(new AutoDiscoveryHandler(detailsCollectorWithWeakRef));
        handlers.add(new ConsoleSolleNoHandler(appConfiguration, loginCallback));
        handlers.add(new MdmStatusHandler(appConfiguration, loginCallback));

        handlers.add(new ConfigurationSdkHandler(loginCallback, appConfiguration));
        handlers.add(new SettingsCheckHandler(detailsCollectorWithWeakRef, appConfiguration));
        handlers.add(new RegisterByAnchorHandler(loginCallback, true, context));
        handlers.add(new PbeChannelChangeHandler(detailsCollectorWithWeakRef, appConfiguration));
        handlers.add(new RegisterByAnchorHandler(loginCallback, true, context));
        handlers.add(new RemoteAppHmacHandler(detailsCollectorWithWeakRef, context, appConfiguration, loginCallback));
        handlers.add(new MasterHmacValidationHandler(context));
        handlers.add(new AnchorSsoRecoverUiHandler(detailsCollectorWithWeakRef));
        handlers.add(new MasterHmacValidationHandler(context));
        handlers.add(new ConfigurationSdkHandler(loginCallback, appConfiguration));

        handlers.add(new CertificatesFetchHandler());
        handlers.add(new ComplianceSettingsFetchHandler());
        handlers.add((new UserInformationFetchHandler(loginCallback, context)));
        handlers.add(new CopyPasteHandler(context));

        handlers.add(new DeviceSolleNoHandler(appConfiguration, loginCallback));
        handlers.add(new EulaCheckHandler(loginCallback));
        handlers.add(new EulaUiHandler(detailsCollectorWithWeakRef));
        handlers.add(new LocalDetailsHandler(appConfiguration, loginCallback));
        handlers.add(new UserInputRotationHandler(appConfiguration, appConfiguration, loginCallback));
        handlers.add(new VidmSettingsFetchHandler(context));

        // Kept last so addHandlersBeforeDetails can find it and insert ahead of it.
        handlers.add(detailsHandler);
    }

    public void setCredentialsValid(boolean isValid)
    {
        dataModel.setValid(isValid);
    }

    public boolean isProgressing()
    {
        return progressing;
    }

    public void setProgressing(boolean progressing)
    {
        this.progressing = progressing;
    }

    public void startChain()
    {
        progressing = true;
        dataModel.setPendingCount(0);
        // The handler count given to the data model is taken at start, after any insertions or
        // removals.
        dataModel.setRetryCount(handlers.size());
        dataModel.setEulaCallback(progressListener);
        // Wiring happens at start, not at build time, so list edits made before startChain take
        // effect. The bound stops one short so get(i + 1) stays in range. An empty list makes the
        // get calls here throw IndexOutOfBoundsException, so at least one handler must remain.
        for (int i = 0; i < handlers.size() - 1; i++) { //build the chain
            handlers.get(i).setNextHandler(handlers.get(i + 1)); //wire the handlers
        }

        //add a callback to the end of the chain which will notify the loginListener of success
        handlers.get(handlers.size() - 1).setNextHandler(completionHandler);

        handlers.get(0).handle(dataModel); //start the chain
    }

    /**
     * Runs only after the last handler in the list passes the model on. It reports success with
     * request code 1 and no result, then clears progressing.
     */
    public SdkBaseHandler completionHandler = new SdkBaseHandler()
    {
        @Override
        public void handle(SDKDataModel dataModel)
        {
            SDKContextListeners.Callback callback = callbackRef.get();
            if (callback != null) {
                callback.onSuccess(1, null);
            }
            progressing = false;
        }
    };

    /**
     * Removes every handler of the given class from the chain. This only has an effect if it is
     * done before the chain is started.
     */
    public <T extends SdkBaseHandler> void removeHandler(Class<T> handlerClass)
    {
        Iterator<SdkBaseHandler> iterator = handlers.iterator();
        while (iterator.hasNext()) {
            SdkBaseHandler handler = iterator.next();
            // Matches the exact class, so subclasses are kept. Every matching entry is removed,
            // duplicates included.
            if (handler.getClass() == handlerClass) {
                iterator.remove();
            }
        }
    }

    /**
     * Finds the first index in the handlers list of the handler type.
     * @param handlerClass the exact class of the handler that is being searched for.
     * @return the index position in the handler list, or -1 if it is not found.
     */
    public <T extends SdkBaseHandler> int indexOfHandler(Class<T> handlerClass)
    {
        for (int index = 0; index < handlers.size(); index++) {
            SdkBaseHandler handler = handlers.get(index);
            if (handler.getClass() == handlerClass) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Finds the last index in the handlers list of the handler type.
     * @param handlerClass the exact class of the handler that is being searched for.
     * @return the index position in the handler list, or -1 if it is not found.
     */
    public <T extends SdkBaseHandler> int lastIndexOfHandler(Class<T> handlerClass)
    {
        for (int index = handlers.size() - 1; index >= 0; index--) {
            SdkBaseHandler handler = handlers.get(index);
            if (handler.getClass() == handlerClass) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Sets the server source on the data model.
     * @param source the server source to store.
     */
    public void setServerSource(SDKDataModel.ServerSource source)
    {
        dataModel.setServerSource(source);
    }

    public void setSkipAllowed(boolean isSkipAllowed)
    {
        this.dataModel.setSkipAllowed(isSkipAllowed);
    }

    public void setAuthenticated(boolean isAuth)
    {
        dataModel.setStatus(isAuth, true);
    }
}
