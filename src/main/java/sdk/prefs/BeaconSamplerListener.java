/*
 * Reacts to each scheduler tick by collecting beacon inputs on a background queue and then passing
 * control to BeaconSamplerCallback, which sends the beacon. The collection step writes its results
 * into the shared BeaconSampler fields and into this listener's userAgent, and the callback reads
 * them afterwards.
 */
package sdk.prefs;

import app.concurrent.BackgroundTaskQueue;
import app.scheduler.HandlerScheduler;
import app.util.SettingsHelper;
import beacon.BeaconProvider;
import beacon.SdkBeaconCallback;
import beacon.TokenBeacon;

public class BeaconSamplerListener implements HandlerScheduler.TickCallback {
  public final BeaconSampler beaconSampler;

  /**
   * Written by the background task on each tick and read by BeaconSamplerCallback; null until a
   * task first reaches the user agent step.
   */
  public String userAgent;

  public BeaconSamplerListener(BeaconSampler beaconSampler) {
    this.beaconSampler = beaconSampler;
  }

  @Override
  public void onTick() {
    BackgroundTaskQueue.submit(this::isScheduled).whenComplete(new BeaconSamplerCallback(this));
  }

  private void isScheduled() {
    // An application context that implements BeaconProvider supplies its own beacon and store;
    // otherwise TokenBeacon and SdkBeaconCallback are built here.
    if (beaconSampler.appContext instanceof BeaconProvider) {
      beaconSampler.state = ((BeaconProvider) beaconSampler.appContext).createBeacon(beaconSampler.loadC2dmHeaders());
      beaconSampler.store = ((BeaconProvider) beaconSampler.appContext).getBeaconCallback();
    } else {
      beaconSampler.state = new TokenBeacon(beaconSampler.appContext, beaconSampler.loadC2dmHeaders());
      beaconSampler.store = new SdkBeaconCallback();
    }
    userAgent = beaconSampler.readUserAgent();
    // Assigned last, so if an earlier step throws, collector keeps the previous round's value.
    beaconSampler.collector = new SettingsHelper().getSecureChannelConfig(beaconSampler.appContext);
  }
}
