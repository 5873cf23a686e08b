package app.proxy.pac;

import java.io.IOException;

/**
 * Abstraction for obtaining PAC code.
 */
public interface PacScriptSource {
    /**
     * Get JS Source Code from wherever.
     *
     * @return The source code of the PAC function
     * @throws IOException
     */
    public String read() throws IOException;
}
