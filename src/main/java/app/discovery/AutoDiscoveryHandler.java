/*
 * Chain step that asks the DetailsCollector for server details with REQUEST_CODE_6 when the data
 * model has none, and otherwise passes the model straight on.
 */
package app.discovery;

import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import app.util.Logger;

public class AutoDiscoveryHandler extends DetailsHandler {

    public static final String TAG = "AutoDiscoveryUiHandler";

    public AutoDiscoveryHandler(DetailsCollector detailsCollector) {
        super(detailsCollector);
    }

    @Override
    public void handle(SDKDataModel dataModel) {
        // Stored on the base class so its proceed() can forward this model once the collector
        // reports back.
        this.dataModel = dataModel;
        reportProgress(dataModel);

        if (!dataModel.hasServerDetails()) {
            Logger.debug(TAG, "Login: start auto discovery details activity ui.");
            callback.getDetails(REQUEST_CODE_6, this);
        } else {
            handleNextHandler(dataModel);
        }
    }
}
