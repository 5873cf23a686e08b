package testing;

import com.lanrilor.crypto.shadow.ShadowOpenSSLWrapper;
import com.vmware.settings.shadow.ShadowSettings;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

/**
 * The part of the provider that Robolectric's annotation processor writes for a package of shadows which the stand-in
 * shadows under stubs/ need (the build runs no annotation processor, and robolectric.properties registers the shadows):
 * Robolectric finds it through META-INF/services and calls the stand-ins' @Resetter methods through it after each test.
 */
public class StandInResetters implements ShadowProvider {

    @Override
    public void reset(ClassTracker classTracker) {
        ShadowSettings.reset();
        ShadowOpenSSLWrapper.reset();
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return List.of();
    }
}
