/*
 * The whole view of this fragment is a WebView created in code. onCreateView reads the arguments,
 * sets the action bar title, starts loading the page and returns the WebView. setHasOptionsMenu
 * routes the Up press to onOptionsItemSelected, which turns it into a back press.
 */
package devicemanagement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Shows the web page of the "url" argument, with the "Webviewheader" argument as the screen title.
 * Links open inside the same view.
 */
public class WebviewFragment extends Fragment {

    public WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(requireContext());
        webView.setWebViewClient(new WebViewClient());
        Bundle args = getArguments();
        if (args != null) {
            String header = args.getString("Webviewheader");
            ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
            // The title and the Up button are set only when both the action bar and the header
            // exist. With no header, the bar keeps whatever title it had.
            if (actionBar != null && header != null) {
                actionBar.setTitle(header);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            String url = args.getString("url");
            // With no url argument, or no arguments at all, the view stays blank.
            if (url != null) {
                webView.loadUrl(url);
            }
        }
        setHasOptionsMenu(true);
        return webView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts as back.
        if (item.getItemId() == android.R.id.home) {
            // After detach there is no activity, but the press is still consumed.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
