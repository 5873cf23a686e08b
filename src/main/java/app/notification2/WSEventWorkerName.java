package app.notification2;

import org.jetbrains.annotations.NotNull;

public final class WSEventWorkerName {
    @NotNull
    public static final String WORKER_NAME = "WSEventWorker";
}
