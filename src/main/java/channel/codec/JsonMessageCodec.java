/*
 * Serializes values to JSON text and back, using StringCodec for the step between text and bytes
 * and JSONTokener to parse a single value.
 */
package channel.codec;

import androidx.annotation.Nullable;

import io.flutter.plugin.common.JSONUtil;
import io.flutter.plugin.common.StringCodec;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/** {@link MessageCodec} encoding values as JSON text. */
public final class JsonMessageCodec implements MessageCodec<Object> {

  public static final JsonMessageCodec INSTANCE = new JsonMessageCodec();

  @Override
  @Nullable
  public ByteBuffer encode(@Nullable Object message) {
    if (message == null) {
      return null;
    }

    final Object wrapped = JSONUtil.wrap(message);
    // A bare string must be quoted to be valid JSON, e.g. hello becomes "hello". Other wrapped
    // values already print as JSON through toString.
    if (wrapped instanceof String) {
      return StringCodec.INSTANCE.encode(JSONObject.quote((String) wrapped));
    }
    return StringCodec.INSTANCE.encode(wrapped.toString());
  }

  @Override
  @Nullable
  public Object decode(@Nullable ByteBuffer message) {
    if (message == null) {
      return null;
    }
    try {
      final String json = StringCodec.INSTANCE.decode(message);
      final JSONTokener tokener = new JSONTokener(json);
      final Object value = tokener.nextValue();
      // Rejects input left after the first value, so text such as 1 2 fails instead of decoding as
      // 1.
      if (tokener.more()) {
        throw new IllegalArgumentException("Invalid JSON");
      }
      return value;
    } catch (JSONException e) {
      throw new IllegalArgumentException("Invalid JSON", e);
    }
  }
}
