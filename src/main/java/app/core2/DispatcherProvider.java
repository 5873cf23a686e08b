package app.core2;

import javax.inject.Inject;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The coroutine dispatchers view models and repositories run their work on.
 */
public class DispatcherProvider {

    @Inject
    public DispatcherProvider() {
    }

    public CoroutineDispatcher getMainDispatcher() {
        return Dispatchers.getMain();
    }

    public CoroutineDispatcher getIoDispatcher() {
        return Dispatchers.getIO();
    }

    public CoroutineDispatcher getIo() {
        return getIoDispatcher();
    }
}
