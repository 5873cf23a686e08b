package json;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/**
 * Turns values into JSON bytes (UTF-8) and such bytes back into JSON text.
 */
public final class JsonCodec {

    private static final Gson GSON = new Gson();

    private JsonCodec() {
    }

    public static byte[] encode(Object value) {
        return GSON.toJson(value).getBytes(StandardCharsets.UTF_8);
    }

    public static String decode(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
