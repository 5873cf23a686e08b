package app.handlers;

import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import app.util.Logger;


/**
 * Each handler ends either by calling handleNextHandler or by reporting failure to its callback,
 * which stops the chain.
 */
public abstract class SdkBaseHandler {

    private final String TAG = "SDKBaseHandler";

    public SDKContextListeners mSdkContextHelper = new SDKContextListeners();

    public SdkBaseHandler mNextHandler;
    private long startTime;

    /**
     * Handle the sdk data model
     *
     * @param model the model
     */
    public abstract void handle(SDKDataModel model);

    /**
     * Handle next handler.
     *
     * @param model the model
     */
    public void handleNextHandler(SDKDataModel model) {
        // startTime is nonzero only after reportProgress found a listener. For example, 1500 ms
        // elapsed logs 1.5 seconds.
        if (startTime != 0) {
            double timeTaken = (System.currentTimeMillis() - startTime) / 1000.0;
            Logger.debug(TAG, "login time take by " + this.getClass().getSimpleName() + " is " + timeTaken + " seconds");
        }
        if (mNextHandler != null) {
            // Reset only when handing over, so the last handler keeps its start time.
            startTime = 0;
            mNextHandler.handle(model);
        }
    }

    /**
     * Report progress of the current handler.
     *
     * @param model the SDK data model.
     */
    public void reportProgress(SDKDataModel model) {
        ProgressListener listener = model.getEulaCallback();

        if (listener != null) {
            // History count plus one, e.g. 4 gives 5. It is stored on the model and reported to
            // the listener.
            int timeoutSeconds = model.getPendingCount() + 1;
            model.setPendingCount(timeoutSeconds);
            listener.onHandlerProgress(model.getRetryCount(), timeoutSeconds, getClass().getName());
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * Sets the next handler in the chain.
     *
     * @param handler the next handler
     * @return this handler
     */
    public SdkBaseHandler setNextHandler(SdkBaseHandler handler) {
        mNextHandler = handler;
        // Returns this handler, not the one passed, so chained calls keep replacing this handler's
        // successor.
        return this;
    }

    /**
     * Interface to report progress of the login
     */
    public interface ProgressListener {
        /**
         * This is called to report the progress with the information.
         *
         * @param currentHandleName the name of the handler just before this progress report is
         *                          sent.
         */
        void onHandlerProgress(int passcodeExpiry, int timeout, String currentHandleName);
    }
}
