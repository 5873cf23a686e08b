/*
 * Handler step that checks the model's getMagCertData value. When that value is null or empty and
 * isAppTunnelEnabled returns true, it creates a web view with its own client and loads a fixed
 * page.
 */
package app.handlers;

import com.lanrilor.gateway.clients.AWWebView;
import com.lanrilor.gateway.clients.AWWebViewClient;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public final class OpenWebPageHandler extends SdkBaseHandler {

	@Override
	public void handle(@Nullable SDKDataModel dataModel) {
		reportProgress(dataModel);

		CharSequence deviceSerial = (dataModel != null) ? dataModel.getMagCertData() : null;
		boolean emptySerial = (deviceSerial == null || deviceSerial.length() == 0);
		if (emptySerial) {
			// the first launch flag is required here; a missing model or flag fails with a NullPointerException
			Boolean firstLaunch = (dataModel != null) ? dataModel.isAppTunnelEnabled() : null;
			if (Objects.requireNonNull(firstLaunch)) {
				AWWebView webView = new AWWebView();
				webView.setWebViewClient(new AWWebViewClient());
				String COMPANY_WEBSITE = "https://www.vendor.example";
				webView.loadUrl(COMPANY_WEBSITE);
			}
		}
		// Reached whether or not a page was loaded; the load does not hold up the chain.
		handleNextHandler(dataModel);
	}

}
