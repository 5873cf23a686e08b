/*
 * Shows open-source license text in a WebView, either by loading a URL or by reading a text asset
 * and wrapping it in styled HTML. onCreateView inflates the layout, sets up the WebView and reads
 * the url and file name from the arguments. onActivityCreated then calls loadLicenses, which
 * relies on that webView and those fields. A non-empty url is loaded in place of the file, and a
 * missing file name falls back to the default asset.
 */
package app.settings.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.preference.PreferenceFragmentCompat;

import app.support.AppResources;
import app.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class OpenSourceLicensesFragment extends PreferenceFragmentCompat
{
    public static final String DEFAULT_FILE_NAME = "open_source_licenses.txt";

    public WebView webView;

    public String fileName;

    public String url;

    public final String wrapHtml(String html)
    {
        // The text goes into a pre-line paragraph, so its line breaks are kept while runs of
        // spaces collapse.
        String styledHtml = "<html><head><style> body { font-family: sans-serif; }</style></head><body>"
                + "<p style=\"white-space: pre-line;text-align: justify\">" + html + "</p></body></html>";

        return styledHtml;
    }

    public final String loadLicenseHtml(String file)
    {
        String licenseHtml = "";
        try
        {
            InputStream is = requireActivity().getAssets().open(file);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            int val;
            // Copies the asset one byte at a time until read returns -1 at end of stream.
            while ((val = is.read()) != -1)
            {
                output.write(val);
            }
            is.close();

            // toString decodes the bytes with the platform default charset.
            licenseHtml = output.toString();
            licenseHtml = wrapHtml(licenseHtml);
        }
        catch (IOException e)
        {
            Logger.error("Exception while Fetching OpenSourceLicense String", e.getMessage());
        }

        // On an IOException the empty string is returned without the HTML wrapper.
        return licenseHtml;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
    {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        loadLicenses();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View fragmentView = inflater
                .inflate(AppResources.Layouts.awsdk_fragment_open_source_license, container, false);

        webView = fragmentView.findViewById(AppResources.Ids.awsdk_web_view_open_source_text);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Each followed link is loaded in this same WebView, and returning true tells the
                // WebView the URL was handled here.
                view.loadUrl(url);
                return true;
            }
        });

        // Reading arguments here sets url and fileName before onActivityCreated calls
        // loadLicenses.
        readArguments(getArguments());

        return fragmentView;
    }

    public final void loadLicenses()
    {
        if (hasUrl())
        {
            loadUrl();
        }
        else
        {
            String file = getFileName();
            String html = loadLicenseHtml(file);
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    public final String getFileName()
    {
        if (TextUtils.isEmpty(fileName))
        {
            Logger.debugNoTag("File name is not provided, using default file name");
            // The default is stored back into fileName, so later calls skip this branch and its
            // log.
            fileName = DEFAULT_FILE_NAME;
        }
        return fileName.trim();
    }

    public final boolean hasUrl()
    {
        return !TextUtils.isEmpty(url);
    }

    public final void loadUrl()
    {
        webView.loadUrl(url.trim());
    }

    public final void readArguments(Bundle arguments)
    {
        if (arguments != null)
        {
            // Either key may be absent from the bundle, leaving that field null, which hasUrl and
            // getFileName both treat as empty.
            url = arguments.getString("open_source_url");
            fileName = arguments.getString("open_source_file_name");
        }
        else
        {
            Logger.debugNoTag("provide argument is null. Will use default file name to show licences");
        }
    }
}
