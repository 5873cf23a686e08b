package app.discovery;

import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import app.handlers.SdkBaseHandler;

import androidx.annotation.NonNull;

/**
 * Base class for handlers that may ask a DetailsCollector for details before passing the
 * data model on to the next handler.
 *
 */
public abstract class DetailsHandler extends SdkBaseHandler implements DetailsListener{
    /**
     * Codes handed to the DetailsCollector to tell requests apart: 1 for the settings check, 6 for
     * auto discovery, 8 and 9 for the remote app.
     */
    public static final int REQUEST_CODE_1 = 1;
    public static final int REQUEST_CODE_778 = 778;
    public static final int REQUEST_CODE_777 = 777;
    public static final int REQUEST_CODE_10 = 10;
    public static final int REQUEST_CODE_9 = 9;
    public static final int REQUEST_CODE_8 = 8;
    public static final int REQUEST_CODE_7 = 7;
    public static final int REQUEST_CODE_6 = 6;
    public static final int REQUEST_CODE_5 = 5;
    public static final int REQUEST_CODE_4 = 4;
    public static final int REQUEST_CODE_3 = 3;
    public static final int REQUEST_CODE_2 = 2;
    public static final int REQUEST_CODE_779 = 779;

    public DetailsCollector callback;

    /**
     * Subclasses must store the model in handle() before asking the collector, because proceed()
     * forwards this field.
     */
    public SDKDataModel dataModel;


    public DetailsHandler(DetailsCollector callback) {
        this.callback = callback;
    }

    /**
     * Passes the data model on to the next handler.
     *
     */
    @Override
    public void proceed() {

        // Forwards whatever dataModel holds; if handle() never stored it, null is passed on.
        handleNextHandler(dataModel);
    }

    /**
     * Supplies the details that handlers request:
     * getDetails(int request, DetailsListener listener) asks for the next set of details.
     * getDetailsFromRemoteApp(int request, DetailsListener listener, Object data) asks another
     * app for server details and the hmac.
     */
    public interface DetailsCollector {
        void getDetails(int request, DetailsListener listener);
        void getDetailsFromRemoteApp(int request, DetailsListener listener,@NonNull Object data);
    }
}
