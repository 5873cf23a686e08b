package app.velnefen;

import org.jetbrains.annotations.NotNull;

/**
 * Names of the tables that hold SSL pinning failures.
 */
public final class SslPinningTables {
    @NotNull public static final String TABLE_HOSTS = "sslPinningFailureHostTable";
    @NotNull public static final String TABLE_TIMES = "sslPinningFailureTimeTable";
}
