/*
 * Holds four permission flags for camera, Wi-Fi, Bluetooth and NFC, and each flag has its own
 * getter and setter.
 */
package app.model;

public class DeviceFeatures {

  /**
   * Every flag starts as false, so a feature reads as not allowed until its setter is called with
   * true.
   */
  public boolean cameraAllowed = false;
  public boolean wifiAllowed = false;
  public boolean bluetoothAllowed = false;
  public boolean nfcAllowed = false;

  public boolean isCameraAllowed() {
    return cameraAllowed;
  }

  public boolean isWifiAllowed() {
    return wifiAllowed;
  }

  public boolean isBluetoothAllowed() {
    return bluetoothAllowed;
  }

  public boolean isNfcAllowed() {
    return nfcAllowed;
  }

  public void setCameraAllowed(final boolean cameraAllowed) {
    this.cameraAllowed = cameraAllowed;
  }

  public void setWifiAllowed(final boolean wifiAllowed) {
    this.wifiAllowed = wifiAllowed;
  }

  public void setBluetoothAllowed(boolean bluetoothAllowed) {
    this.bluetoothAllowed = bluetoothAllowed;
  }

  public void setNfcAllowed(boolean nfcAllowed) {
    this.nfcAllowed = nfcAllowed;
  }
}
