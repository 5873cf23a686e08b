package obdato.config;

import nullness.NonNull;

public final class AwObdatoNames {

    @NonNull public static final String serviceName = "AWObdatoService";
}
