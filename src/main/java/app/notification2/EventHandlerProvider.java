/*
 * Supplies the listener that receives anchor events; implementations must never return null.
 */
package app.notification2;

import org.jetbrains.annotations.NotNull;

public interface EventHandlerProvider {
    @NotNull
    WS1AnchorEventListener getEventHandler();
}
