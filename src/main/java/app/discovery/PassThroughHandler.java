package app.discovery;

import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

/**
 * This is a dummy handler which just passes the request to the next one.
 *
 */
@Deprecated
public class PassThroughHandler extends DetailsHandler {

    public PassThroughHandler(DetailsCollector detailsCollector) {
        super(detailsCollector);
    }

    @Override
    public void handle(SDKDataModel dataModel) {
        // Never stores or changes the data model; it always forwards straight away.
        reportProgress(dataModel);
        handleNextHandler(dataModel);
    }
}
