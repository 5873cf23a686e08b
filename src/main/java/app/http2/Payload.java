package app.http2;

/**
 * An item that a RequestFactory packs into the body of a request.
 */
public interface Payload {
}
