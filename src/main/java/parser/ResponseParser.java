package parser;

import java.io.InputStream;

/**
 * Reads a response document into an instance of the given class.
 */
public interface ResponseParser {

    <T> T parse(Class<T> responseClass, InputStream in) throws Exception;
}
