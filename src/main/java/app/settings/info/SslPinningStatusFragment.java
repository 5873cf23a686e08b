/*
 * Lists the SSL pinning status of each host returned by a connectivity loader, one row per status,
 * and hands the loaded list to the hosting activity when that activity implements
 * PinningStatusListener. onActivityCreated installs the adapter and starts the loader.
 * onLoadFinished replaces the rows and notifies the listener, and reload clears the rows and
 * restarts the same loader. Each row shows the host under a type-specific header, the time the row
 * was bound as the last attempt, and connection and pinning results colored by reachability.
 */
package app.settings.info;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import app.support.AppResources;

import com.lanrilor.solleno.SSLPinningConnectivityLoader;
import com.lanrilor.solleno.SSLPinningStatus;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Fragment to show the SSL Pinning Status for auto-discovery and device-services URLs
 */
public class SslPinningStatusFragment extends ListFragment implements LoaderManager.LoaderCallbacks<List<SSLPinningStatus>> {

    /**
     * init and restart both use this single id, so reload replaces the earlier load instead of
     * adding a second one.
     */
    public static final int LOADER_ID = 0;

    /**
     * Starts as an empty reference, so get returns null and no one is notified unless onAttach
     * finds a listener.
     */
    public WeakReference<PinningStatusListener> listener = new WeakReference<>(null);

    /**
     * Time-only format in the default locale, so the last-attempt text shows no date.
     */
    public final DateFormat dateFormat = DateFormat.getTimeInstance(DateFormat.LONG);

    @Override
    public void onLoaderReset(final Loader<List<SSLPinningStatus>> loader) {
        ((StatusAdapter) getListAdapter()).clear();
    }

    @Override
    public Loader<List<SSLPinningStatus>> onCreateLoader(final int id, final Bundle args) {
        // forceLoad starts the load immediately when the loader is created.
        SSLPinningConnectivityLoader loader = new SSLPinningConnectivityLoader(requireActivity().getApplicationContext());
        loader.forceLoad();
        return loader;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter must be set before initLoader, because an existing loader with data can
        // deliver it straight to onLoadFinished, which casts getListAdapter to StatusAdapter.
        setListAdapter(new StatusAdapter(getContext()));

        getLoaderManager().initLoader(LOADER_ID, null, this);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // A context that does not implement the listener leaves the empty reference in place.
        if (context instanceof PinningStatusListener) {
            this.listener = new WeakReference<>((PinningStatusListener) context);
        }
    }

    /**
     * @return The current time, shown as the time of the last update attempt.
     */
    @NonNull
    public Date now() {
        // Called on every row bind, so the time shown is when the row was drawn, not when the load
        // finished.
        return new Date();
    }

    @Override
    public void onLoadFinished(final Loader<List<SSLPinningStatus>> loader, final List<SSLPinningStatus> data) {
        final StatusAdapter adapter = (StatusAdapter) getListAdapter();
        // Clearing first keeps rows from a previous load from being appended to.
        adapter.clear();
        adapter.addAll(data.toArray(new SSLPinningStatus[data.size()]));

        PinningStatusListener l = listener.get();
        if (l != null) {
            // The listener gets a read-only view of the same list the adapter was filled from.
            l.onPinningStatusLoaded(this, Collections.unmodifiableList(data));
        }
    }

    public void reload() {
        ((StatusAdapter) getListAdapter()).clear();
        // restartLoader drops the old loader and builds a new one through onCreateLoader, which
        // forces a fresh load.
        getLoaderManager().restartLoader(LOADER_ID, null /* bundle */, this /* loadercallback */);
    }

    /**
     * Caches a row's four text views; it is stored as the row's tag so recycled rows skip the
     * findViewById lookups.
     */
    public static class StatusViewHolder {

        public final TextView headerText;

        public final TextView statusText;

        public final TextView connectionText;

        public final TextView pinText;

        public StatusViewHolder(final TextView headerText,
                                final TextView statusText,
                                final TextView connectionToHostText,
                                final TextView pinValidationText) {
            this.headerText = headerText;
            this.statusText = statusText;
            this.connectionText = connectionToHostText;
            this.pinText = pinValidationText;
        }
    }

    /**
     * Adapter for viewing the details of Pinning Status.
     */
    public class StatusAdapter extends ArrayAdapter<SSLPinningStatus> {

        public StatusAdapter(@NonNull final Context context) {
            super(context, AppResources.Layouts.awsdk_ssl_pinning_status_item);
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable final View convertView, @NonNull final ViewGroup parent) {
            View rowView = convertView;
            StatusViewHolder holder;
            // A null convertView means no row is available for reuse, so one is inflated and given
            // a holder; otherwise the holder is read back from the tag.
            if (rowView == null) {
                LayoutInflater inflater = requireActivity().getLayoutInflater();
                rowView = inflater.inflate(AppResources.Layouts.awsdk_ssl_pinning_status_item, null);

                // configure view holder
                TextView headerText = (TextView) rowView.findViewById(AppResources.Ids.header_text);
                TextView statusText = (TextView) rowView.findViewById(AppResources.Ids.status_text);
                TextView connectionToHostText = (TextView) rowView.findViewById(AppResources.Ids.conn_to_host_text);
                TextView pinValidationText = (TextView) rowView.findViewById(AppResources.Ids.pin_validation_text);

                holder = new StatusViewHolder(headerText, statusText, connectionToHostText, pinValidationText);
                rowView.setTag(holder);
            } else {
                holder = (StatusViewHolder) rowView.getTag();
            }

            SSLPinningStatus item = getItem(position);
            this.bindView(item, holder);

            return rowView;
        }

        public final void bindView(SSLPinningStatus item, StatusViewHolder holder) {

            Resources res = getResources();
            SSLPinningStatus.HostType hostType = item.hostType;
            // The header is set only for AUTO_DISCOVERY and DEVICE_SERVICES, each filling the host
            // into its own string.
            if (hostType == SSLPinningStatus.HostType.AUTO_DISCOVERY) {
                holder.headerText.setText(res.getString(AppResources.StringRes.awsdk_trust_service, item.host));
            } else if (hostType == SSLPinningStatus.HostType.DEVICE_SERVICES) {
                holder.headerText.setText(res.getString(AppResources.StringRes.awsdk_device_services, item.host));
            }

            Date now = now();
            String update = res.getString(AppResources.StringRes.awsdk_last_update_attempt_on,
                    dateFormat.format(now));
            holder.statusText.setText(update);

            int connColor;
            int connText;
            int pinningColor;
            int pinningText;
            // REACHABLE_VALID shows success for both results; REACHABLE_INVALID shows connection
            // success with pinning failure; REACHABLE_NA shows connection success with pinning not
            // applicable in the secondary text color; any other value shows failure for both.
            switch (item.reachability) {
                case REACHABLE_VALID:
                    connColor = AppResources.Colors.awsdk_green500;
                    connText = AppResources.StringRes.awsdk_success;
                    pinningColor = connColor;
                    pinningText = connText;
                    break;
                case REACHABLE_INVALID:
                    connColor = AppResources.Colors.awsdk_green500;
                    connText = AppResources.StringRes.awsdk_success;
                    pinningColor = AppResources.Colors.awsdk_red500;
                    pinningText = AppResources.StringRes.awsdk_failure;
                    break;
                case REACHABLE_NA:
                    connColor = AppResources.Colors.awsdk_green500;
                    connText = AppResources.StringRes.awsdk_success;
                    pinningColor = AppResources.Colors.textSecondary;
                    pinningText = AppResources.StringRes.awsdk_not_applicable;
                    break;
                default:
                    connColor = AppResources.Colors.awsdk_red500;
                    connText = AppResources.StringRes.awsdk_failure;
                    pinningColor = connColor;
                    pinningText = connText;
                    break;
            }
            holder.connectionText.setText(connText);
            // The chosen values are color resource ids, resolved to actual colors by getColor.
            holder.connectionText.setTextColor(res.getColor(connColor));
            holder.pinText.setText(pinningText);
            holder.pinText.setTextColor(res.getColor(pinningColor));
        }
    }

    /**
     * This interface is useful to get notified when the pinning status gets loaded for a list of hosts.
     */
    public interface PinningStatusListener {
        /**
         * Called from onLoadFinished after each completed load, including loads started by reload.
         */
        void onPinningStatusLoaded(@NonNull SslPinningStatusFragment pinningStatusFrag,
                                   @NonNull final List<SSLPinningStatus> statuses);
    }
}
