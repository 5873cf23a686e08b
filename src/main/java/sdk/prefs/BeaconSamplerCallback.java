/*
 * Finishes each beacon sampling round once the background task started by BeaconSamplerListener
 * completes, handing the values that task stored on the sampler and listener to BeaconSender. On
 * failure it still sends, but only if a beacon state exists, and with a freshly constructed
 * SecureChannelConfig in place of the collected one.
 */
package sdk.prefs;

import app.concurrent.TaskCallback;
import beacon.BeaconSender;
import securechannel.SecureChannelConfig;

public class BeaconSamplerCallback implements TaskCallback<Boolean> {
  public final BeaconSamplerListener listener;

  public BeaconSamplerCallback(BeaconSamplerListener listener) {
    this.listener = listener;
  }

  @Override
  public void onSuccess(Boolean result) {
    BeaconSender.scheduleWithCallback(listener.beaconSampler.appContext, listener.userAgent,
        listener.beaconSampler.store, listener.beaconSampler.state, listener.beaconSampler.collector);
  }

  @Override
  public void onFailure(Exception e) {
    // These fields are not cleared between rounds, so a failed round can send the state, store and
    // userAgent left by the last round that set them.
    if (listener.beaconSampler.state != null) {
      BeaconSender.scheduleWithCallback(listener.beaconSampler.appContext, listener.userAgent,
          listener.beaconSampler.store, listener.beaconSampler.state, new SecureChannelConfig());
    }
  }
}
