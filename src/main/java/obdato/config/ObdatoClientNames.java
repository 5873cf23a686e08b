/*
 * Holds a single non-null constant string naming the client service.
 */
package obdato.config;

import androidx.annotation.NonNull;

public final class ObdatoClientNames {

    @NonNull public static final String serviceName = "ObdatoServiceClient";
}
