/*
 * Binds the capture layout's preview surface, status text and viewfinder view into one object.
 * Unlike the other helpers, inflate here attaches the layout directly to a required parent and
 * then binds against that parent. The binding's root is therefore the parent container, not a view
 * created by the layout. bind searches in a fixed order and throws a NullPointerException naming
 * the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrilor.qrcode.ViewfinderView;

import java.util.Objects;

import androidx.annotation.NonNull;
import app.support.AppResources;
import app.viewbinding.ViewBinder;
import app.viewbinding.ViewFinder;

public final class CaptureBinding implements ViewBinder {
    @NonNull
    public final View root;

    @NonNull
    public final SurfaceView previewView;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final ViewfinderView viewfinder;

    public CaptureBinding(@NonNull View root, @NonNull SurfaceView previewView,
            @NonNull TextView statusView, @NonNull ViewfinderView viewfinder) {
        this.root = root;
        this.previewView = previewView;
        this.statusView = statusView;
        this.viewfinder = viewfinder;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static CaptureBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast with a NullPointerException whose message is "parent" when no container is
        // given, since this class always inflates into one.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate adds the layout's views to parent. Its return value is ignored
        // because the lookups below run on parent itself.
        inflater.inflate(AppResources.Layouts.awsdk_capture, parent);
        return bind(parent);
    }

    @NonNull
    public static CaptureBinding bind(@NonNull View rootView) {
        // Each lookup overwrites id before its check. If, say, the status view is missing, the
        // exception names awsdk_status_view and the viewfinder is never searched.
        int id = AppResources.Ids.awsdk_preview_view;
        SurfaceView previewView = ViewFinder.findDescendantView(rootView, id);
        if (previewView != null) {
            id = AppResources.Ids.awsdk_status_view;
            TextView statusView = ViewFinder.findDescendantView(rootView, id);
            if (statusView != null) {
                id = AppResources.Ids.awsdk_viewfinder_view;
                ViewfinderView viewfinder = ViewFinder.findDescendantView(rootView, id);
                if (viewfinder != null) {
                    return new CaptureBinding(rootView, previewView, statusView, viewfinder);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
