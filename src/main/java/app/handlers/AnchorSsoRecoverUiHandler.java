/*
 * Chain step that asks its DetailsCollector for details when the data model has no HMAC yet, and
 * otherwise moves straight to the next handler.
 */
package app.handlers;

import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import app.discovery.DetailsHandler;
import app.util.Logger;


public class AnchorSsoRecoverUiHandler extends DetailsHandler {

    public static final String TAG = "AnchorSSORecoverUiHandl";

    public AnchorSsoRecoverUiHandler(DetailsCollector callback) {
        super(callback);
    }

    @Override
    public void handle(SDKDataModel dataModel) {
        this.dataModel = dataModel;
        reportProgress(dataModel);
        if (!dataModel.isHmacAvailable()) {
            // On this path the chain does not advance here; the collector receives request code 1
            // and this handler.
            callback.getDetails(1, this);
        } else {
            Logger.verbose(TAG, "SITHApp is already registered. Skipping authentication");
            handleNextHandler(dataModel);
        }
    }
}
