package androidx.core.app;

import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * A JobIntentService whose work is handed to h, so subclasses outside this package receive it
 * through a public method.
 */
public abstract class JobIntentServiceWrapper extends JobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        h(intent);
    }

    public abstract void h(@NonNull Intent intent);
}
