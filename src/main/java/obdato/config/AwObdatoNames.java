/*
 * Holds a single non-null constant string naming the service.
 */
package obdato.config;

import androidx.annotation.NonNull;

public final class AwObdatoNames {

    @NonNull public static final String serviceName = "AWObdatoService";
}
