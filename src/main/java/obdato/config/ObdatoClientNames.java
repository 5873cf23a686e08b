package obdato.config;

import nullness.NonNull;

public final class ObdatoClientNames {

    @NonNull public static final String serviceName = "ObdatoServiceClient";
}
