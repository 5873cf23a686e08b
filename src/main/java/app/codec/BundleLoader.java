package app.codec;

import android.os.Bundle;

/**
 * Takes the reply a bound service sent back.
 */
public interface BundleLoader {
    void loadFrom(Bundle data);
}
