/*
 * Base fragment that re-applies application branding on every resume. onViewCreated finds the
 * action view and splash image that applyBranding later uses, so subclasses must call super before
 * branding runs. applyAppBranding proceeds only when the application context implements
 * BrandingHost.
 */
package app.login.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.lanrilor.simplifiedenrollment.views.AWNextActionView;

import androidx.annotation.CallSuper;

import app.support.AppResources;

import branding.BrandingApplier;
import branding.BrandingHost;
import branding.BrandingView;

public abstract class BrandedFragment extends Fragment implements BrandingApplier
{

	public AWNextActionView actionView;
	public ImageView splashImage;

	@Override
	@CallSuper
	public void onResume()
	{
		super.onResume();
		applyAppBranding();
	}

	@Override
	@CallSuper
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		actionView = view.findViewById(AppResources.id.awsdk_action_view);
		splashImage = view.findViewById(AppResources.id.awsdk_splash_img);
	}

	public void applyAppBranding()
	{
		Activity activity = getActivity();
		Context context = activity.getApplicationContext();
		if (context instanceof BrandingHost)
		{
			BrandingView brandingView = ((BrandingHost)context).getBranding();
			applyBranding(brandingView);
		}
	}

	@Override
	public void applyBranding(BrandingView branding)
	{
		branding.applyNextAction(actionView);
		// The bitmap request is posted to the splash image, so its width and height are read when
		// the posted task runs rather than during onResume. loadInputScreenSized then hands the
		// bitmap to setSplashBitmap.
		splashImage.post(() -> applyBrandingDelayed(branding));
	}

	private void applyBrandingDelayed(BrandingView branding)
	{
		branding.loadInputScreenSized(this::setSplashBitmap, splashImage.getWidth(), splashImage.getHeight());
	}

	private void setSplashBitmap(Bitmap bitmap)
	{
		splashImage.setImageBitmap(bitmap);
	}
}
