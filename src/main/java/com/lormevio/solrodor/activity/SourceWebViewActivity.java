/*
 * Shows the open-source license text in a WebView once the app is ready. The injected DeviceInfo
 * picks a channel label, which is formatted into a fixed URL template and loaded, and the action
 * bar's Up button, when an action bar exists, closes the activity.
 */
package com.lormevio.solrodor.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import com.lanrilor.integration.app.LockSafeActivity;
import com.lanrilor.notebook.R;

import app.core.DeviceInfo;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

public class SourceWebViewActivity extends LockSafeActivity {

    @Keep
    public static final String VERSION_LABEL_BETA = "Beta";
    @Keep
    public static final String VERSION_LABEL_GA = "GA";

    @Keep
    public static final String LICENSE_URL_FORMAT =
            "https://downloads.example/open-source/assets/open_source_license_android_%s_%s.txt";

    @Inject
    public DeviceInfo releaseChannel;

     @Override
     public void onAppReady(@Nullable Bundle savedInstanceState) {
         super.onAppReady(savedInstanceState);

         setContentView(R.layout.activity_used_source);
         WebView webView = (WebView) findViewById(R.id.wv_source);

         // Demo mode selects the "Beta" label and any other state selects "GA". The label fills
         // the template's second %s, and the fixed version string fills the first.
         String version = releaseChannel.isDemoMode() ? VERSION_LABEL_BETA : VERSION_LABEL_GA;

         String url =
                 String.format(LICENSE_URL_FORMAT, "23.10", version);

         webView.loadUrl(url);

         if (getActionBar() != null) {
             getActionBar().setDisplayHomeAsUpEnabled(true);
         }
     }


     @Override
     public boolean onOptionsItemSelected(@NonNull MenuItem item) {
         // Respond to the action bar's Up/Home button
         int i = item.getItemId();
         // Either home id closes the screen and returns true to mark the item handled, while other
         // items go to the superclass.
         if (i == android.R.id.home || i == com.vmware.ws1.wha.R.id.home) {
             finish();

             return true;
         }

         return super.onOptionsItemSelected(item);
     }
}
