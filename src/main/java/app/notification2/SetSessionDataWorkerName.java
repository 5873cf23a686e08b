/*
 * One string constant naming a set-session-data worker, as "SetSessionDataWorker".
 */
package app.notification2;

import org.jetbrains.annotations.NotNull;

public final class SetSessionDataWorkerName {
    @NotNull
    public static final String WORKER_NAME = "SetSessionDataWorker";
}
