package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanrilor.login.ui.AWWatermarkView;

import java.util.Objects;

import app.support.AppResources;

/**
 * View binding for the watermark layout.
 */
public final class WatermarkBinding implements ViewBinding {

	@NonNull
	public final AWWatermarkView watermarkView;

	/**
	 * The layout root is itself the content view, so watermarkView and watermarkContent always
	 * refer to the same object.
	 */
	@NonNull
	public final AWWatermarkView watermarkContent;

	public WatermarkBinding(@NonNull AWWatermarkView rootView,
			@NonNull AWWatermarkView watermarkContent) {
		this.watermarkView = rootView;
		this.watermarkContent = watermarkContent;
	}

	/**
	 * Bind an existing view hierarchy with a new layout binding instance.
	 */
	@NonNull
	public static WatermarkBinding bind(@NonNull View rootView) {
		// Rejects null with a message naming the argument, before the cast. A root that is not an
		// AWWatermarkView fails with ClassCastException.
		Objects.requireNonNull(rootView, "rootView");
		AWWatermarkView watermarkContent = (AWWatermarkView) rootView;

		return new WatermarkBinding((AWWatermarkView) rootView, watermarkContent);
	}

	/**
	 * Inflate, bind a new layout binding instance.
	 */
	@NonNull
	public static WatermarkBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Inflate and bind a new layout binding instance with the option to attach to root.
	 */
	@NonNull
	public static WatermarkBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		View rootView = inflater.inflate(AppResources.Layouts.watermark, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}

	@Override
	@NonNull
	public AWWatermarkView getRoot() {
		return watermarkView;
	}
}
