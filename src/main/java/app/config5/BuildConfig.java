package app.config5;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String ENCRYPTED_PREFERENCES_AUTHORITY = 
      "com.vmware.xsw.settings.providers.encryptedpreferencesprovider";

  public static final String BUILD_TYPE = "release";
}
