/*
 * Single lookup contract: given a profile name, return that profile's data as an Android Bundle.
 */
package sdk.config;

import android.os.Bundle;

public interface SdkProfileProvider {

    Bundle getProfileBundle(String profileName);
}
