/*
 * Builds and runs the managed-app login chain: twelve base handlers, from device id through user
 * login verification and ending with FinishHandler, plus any handlers a caller inserts before that
 * last one. start links the list in order and hands a fresh SDK data model to the first handler.
 * Base handlers report failure to chainCallback, which clears running and forwards to the caller,
 * while FinishHandler clears running and reports success. The caller's callback and progress
 * listener are held weakly, so an unreachable caller hears nothing.
 */
package login.chain;

import android.content.Context;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import sdk.prefs.SdkContextHolder;

import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.handlers.UserLoginVerificationHandler;
import app.handlers.SdkInitHandler;
import app.handlers.RegisterByAnchorHandler;
import app.handlers.ConfigurationSdkHandler;
import app.handlers.SdkBaseHandler;
import app.handlers.MdmStatusHandler;
import app.handlers.EmmValidationHandler;
import app.handlers.InitCommonIdHandler;
import app.handlers.DeviceIdHandler;

import sso.anchor.FetchServerDetailsHandler;
import app.discovery.P2PServerDetailsHandler;
import com.lanrilor.vidm.VidmSettingsFetchHandler;
import app.util.Logger;


public class ManagedAppChain {
    /**
     * Set by start and cleared when the chain finishes or fails.
     */
    public boolean running;
    public static final String chainTag = "ManagedAppChain";
    /**
     * Kept in run order with FinishHandler always last; addHandlers relies on that to insert
     * before it.
     */
    public final List<SdkBaseHandler> handlers;
    public final WeakReference<SDKContextListeners.Callback> callbackRef;
    public WeakReference<SdkBaseHandler.ProgressListener> progressCallback;
    public final ChainCollector collector;

    public final SDKContextListeners.Callback chainCallback;
    public final SdkBaseHandler.ProgressListener progressListener;

    public ManagedAppChain(final SDKContextListeners.Callback callBack, final ChainCollector collector) {
        this.handlers = new ArrayList<SdkBaseHandler>();
        // Assigned before initBaseChain runs, because seven base handlers receive this callback at
        // construction and would otherwise get null.
        this.chainCallback = new SDKContextListeners.Callback() {
            @Override
            public void onSuccess(final int requestCode, final Object data) {
                // no-op
            }

            @Override
            public void onFailed(final LanriLorSDKException exception) {
                running = false;
                Logger.errorNoTagWithThrowable(ManagedAppChain.chainTag, exception);
                final SDKContextListeners.Callback callBack = callbackRef.get();
                if (callBack != null) {
                    callBack.onFailed(exception);
                }
            }
        };
        // Starts empty, so progress is dropped until the three-argument constructor replaces it.
        this.progressCallback = new WeakReference<SdkBaseHandler.ProgressListener>(null);
        this.progressListener = new SdkBaseHandler.ProgressListener() {
            @Override
            public void onHandlerProgress(final int total, final int current, final String handlerName) {
                SdkBaseHandler.ProgressListener pCallback = null;
                if (ManagedAppChain.this.progressCallback != null) {
                    pCallback = ManagedAppChain.this.progressCallback.get();
                }
                if (pCallback != null) {
                    pCallback.onHandlerProgress(total, current, handlerName);
                }
            }
        };
        this.callbackRef = new WeakReference<SDKContextListeners.Callback>(callBack);
        this.collector = collector;
        // Runs last so the handlers receive a ready chainCallback and collector.
        this.initBaseChain(collector.getContext());
    }

    public ManagedAppChain(final SDKContextListeners.Callback callBack, final ChainCollector collector, final SdkBaseHandler.ProgressListener progressCallBack) {
        this(callBack, collector);
        // Replaced after the base chain is built; progressListener reads this field on every call,
        // so the new listener still takes effect.
        this.progressCallback = new WeakReference<SdkBaseHandler.ProgressListener>(progressCallBack);
    }

    // inserts the handlers before the final handler
    public synchronized void addHandlers(final List<SdkBaseHandler> handlerList) {
        if (handlerList == null || handlerList.isEmpty()) {
            return;
        }
        for (final SdkBaseHandler handler : handlerList) {
            // Inserting at size - 1 keeps FinishHandler last and the added list in order: adding A
            // then B to twelve handlers puts A at index 11, then B at index 12, with FinishHandler
            // moving to index 13.
            this.handlers.add(this.handlers.size() - 1, handler);
        }
    }

    public final SdkBaseHandler linkChain() {
        for (int i = 0; i < this.handlers.size() - 1; ++i) {
            // Relinking on every start also takes in handlers added since the previous run.
            this.handlers.get(i).setNextHandler(this.handlers.get(i + 1));
        }
        return this.handlers.get(0);
    }

    public SDKDataModel createDataModel() {
        return new AwSdkDataModelImpl(this.collector.getContext());
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    public List<SdkBaseHandler> getHandlers() {
        return this.handlers;
    }

    /**
     * Gives out the same callback the base handlers use, so its onFailed clears running and
     * reaches the caller for any handler given it.
     */
    public SDKContextListeners.Callback getChainCallback() {
        return this.chainCallback;
    }

    public final void initBaseChain(final Context context) {
        Logger.debug(ManagedAppChain.chainTag, "initBaseChain() called");
        this.handlers.add(new DeviceIdHandler(this.collector));
        this.handlers.add(new SdkInitHandler(this.collector, this.chainCallback));
        this.handlers.add(new InitCommonIdHandler(context));
        this.handlers.add(new FetchServerDetailsHandler(this.collector, this.chainCallback, this.collector.isStandaloneAllowed()));
        // The context must implement ChainDataProvider, or this cast throws ClassCastException and
        // the chain is never built.
        final ChainDataProvider dataProvider = (ChainDataProvider) context;
        this.handlers.add(new P2PServerDetailsHandler(dataProvider, this.chainCallback));
        this.handlers.add(new EmmValidationHandler(this.chainCallback));
        this.handlers.add(new MdmStatusHandler(dataProvider, this.chainCallback));
        this.handlers.add(new RegisterByAnchorHandler(this.chainCallback, false, context));
        this.handlers.add(new ConfigurationSdkHandler(this.chainCallback, this.collector));
        this.handlers.add(new VidmSettingsFetchHandler(context));
        this.handlers.add(new UserLoginVerificationHandler(context));
        // Must stay last: addHandlers inserts before the final element, and only this handler
        // reports success.
        this.handlers.add(new FinishHandler());
    }

    public boolean isRunning() {
        return this.running;
    }

    public synchronized void start() {
        this.running = true;
        // create a new data model each run
        final SDKDataModel model = this.createDataModel();
        model.setPendingCount(0);
        // The retry count is set to the handler count, for example 12 with no added handlers or 14
        // after adding two.
        model.setRetryCount(this.handlers.size());
        // The model carries progressListener, which forwards to the weakly held progress listener.
        model.setEulaCallback(this.progressListener);
        this.linkChain().handle(model);
    }

    // last handler of the chain, reports completion to the callback
    public class FinishHandler extends SdkBaseHandler {
        @Override
        public void handle(final SDKDataModel model) {
            this.reportProgress(model);
            // Clears running before calling back, so the caller sees the chain as stopped inside
            // onSuccess.
            running = false;
            // Stores the collector's username in the data model, then passes the shared context to
            // the caller with request code 0.
            model.setUsername(collector.getUsername());
            final SDKContextListeners.Callback cb = callbackRef.get();
            if (cb != null) {
                cb.onSuccess(0, SdkContextHolder.getContext());
            }
        }
    }

    /**
     * The chain calls getContext from these parent interfaces both to build its handlers and to
     * create each run's data model.
     */
    public interface ChainCollector extends SDKContextListeners.SdkContextProvider, SDKContextListeners.SdkConfigProvider {
        /**
         * Whether the login may go on in standalone mode when no anchor app gives the server
         * details (FetchServerDetailsHandler). Nothing in the tree says what an application
         * answers, and no application overrides it: by default it may not, and the chain fails
         * with SDK_NO_ANCHOR_APP_FAILED instead.
         */
        default boolean isStandaloneAllowed() {
            return false;
        }

        /**
         * The user name the managed app chain stores on the SDK context when it finishes. No
         * application in the tree gives one; by default there is none.
         */
        default String getUsername() {
            return null;
        }
    }
}
