package app.http2;

/**
 * Receives what the monitored sockets report; MonitoredSocketFactory hands it to each socket
 * implementation it creates.
 */
public interface EventListener {
}
