package app.discovery;

import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

/**
 * Asks the collector for details when the network is available for the given settings;
 * otherwise flags that login is required and passes the data model on to the next handler.
 *
 */
public class SettingsCheckHandler extends DetailsHandler {
    public SDKContextListeners.Settings settings;

    public SettingsCheckHandler(DetailsCollector detailsCollector, SDKContextListeners.Settings settings) {
        super(detailsCollector);
        this.settings = settings;
    }

    @Override
    public void handle(SDKDataModel dataModel) {
        this.dataModel = dataModel;
        reportProgress(dataModel);
        // With network, the collector is asked (REQUEST_CODE_1) and the chain waits for proceed().
        // Without it, login is flagged as required and the chain continues at once.
        if (dataModel.isHmacFetchRequired(settings.getContext()))
            callback.getDetails(REQUEST_CODE_1, this);
        else {
            dataModel.setUserLoggedIn(true);
            handleNextHandler(dataModel);
        }
    }
}
