/*
 * Asks the details collector for detail 2 when the model requires a EULA and has a message, and
 * otherwise moves on down the chain.
 */
package app.handlers;

import app.discovery.DetailsHandler;
import app.util.Logger;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

public class EulaUiHandler extends DetailsHandler {

    public static final String TAG = "EulaUiHandler";

    public EulaUiHandler(DetailsCollector callback) {
        super(callback);
    }

    @Override
    public void handle(SDKDataModel sdkDataModel) {
        dataModel = sdkDataModel;
        reportProgress(sdkDataModel);

        if (dataModel.isEulaRequired() && dataModel.getEulaMessage() != null) {
            Logger.debug(TAG
, "Login: start eula activity.");
            Logger.debug(
                    TAG
,
                    "SITHLogin: start eula activity.");
            // Passes this handler along to the collector; on this branch the chain does not
            // advance from handle.
            callback.getDetails(2, this);
        } else {
            handleNextHandler(dataModel);
        }
    }
}
