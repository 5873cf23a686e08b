/*
 * Encodes method calls and their replies as JSON on top of JsonMessageCodec. A call is an object
 * with method and args keys, and a success reply is a one-element list holding the result. An
 * error reply is a list of code, message and details, with a fourth stack-trace entry when sent
 * with one. Decoding reverses this, mapping the JSON null sentinel back to Java null and turning
 * any shape it does not accept into IllegalArgumentException.
 */
package channel.codec;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.JSONUtil;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodCodec;

import java.nio.ByteBuffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** {@link MethodCodec} encoding method calls and envelopes as JSON. */
public final class StandardMethodCodec implements MethodCodec {

  public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

  @NonNull
  @Override
  public MethodCall decodeMethodCall(@NonNull ByteBuffer message) {
    try {
      final Object decoded = JsonMessageCodec.INSTANCE.decode(message);
      if (decoded instanceof JSONObject) {
        final JSONObject map = (JSONObject) decoded;
        // get throws JSONException when method is absent, which becomes IllegalArgumentException
        // below; opt leaves a missing args as null.
        final Object method = map.get("method");
        final Object arguments = map.opt("args");
        if (method instanceof String) {
          return new MethodCall((String) method, unwrapNull(arguments));
        }
      }
      throw new IllegalArgumentException("Invalid method call: " + decoded);
    } catch (JSONException e) {
      throw new IllegalArgumentException("Invalid JSON", e);
    }
  }

  @NonNull
  @Override
  public Object decodeEnvelope(@NonNull ByteBuffer message) {
    try {
      final Object decoded = JsonMessageCodec.INSTANCE.decode(message);
      if (decoded instanceof JSONArray) {
        final JSONArray list = (JSONArray) decoded;
        if (list.length() == 1) {
          return unwrapNull(list.opt(0));
        } else if (list.length() == 3) {
          final Object code = list.get(0);
          final Object message2 = unwrapNull(list.opt(1));
          final Object details = unwrapNull(list.opt(2));
          if (code instanceof String && (message2 == null || message2 instanceof String)) {
            // For example, ["E1","bad",3] throws with code E1, message bad and details 3.
            throw new FlutterException((String) code, (String) message2, details);
          }
        }
      }
      throw new IllegalArgumentException("Invalid envelope: " + decoded);
    } catch (JSONException e) {
      throw new IllegalArgumentException("Invalid JSON", e);
    }
  }

  @NonNull
  @Override
  public ByteBuffer encodeMethodCall(@NonNull MethodCall methodCall) {
    try {
      final JSONObject map = new JSONObject();
      map.put("method", methodCall.method);
      map.put("args", JSONUtil.wrap(methodCall.arguments));
      return JsonMessageCodec.INSTANCE.encode(map);
    } catch (JSONException e) {
      throw new IllegalArgumentException("Invalid JSON", e);
    }
  }

  @NonNull
  @Override
  public ByteBuffer encodeErrorEnvelopeWithStacktrace(
      @NonNull String errorCode,
      @Nullable String errorMessage,
      @Nullable Object errorDetails,
      @Nullable String errorStacktrace) {
    final JSONArray list = new JSONArray();
    list.put(errorCode);
    list.put(JSONUtil.wrap(errorMessage));
    list.put(JSONUtil.wrap(errorDetails));
    list.put(JSONUtil.wrap(errorStacktrace));
    return JsonMessageCodec.INSTANCE.encode(list);
  }

  @NonNull
  @Override
  public ByteBuffer encodeErrorEnvelope(
      @NonNull String errorCode,
      @Nullable String errorMessage,
      @Nullable Object errorDetails) {
    final JSONArray list = new JSONArray();
    list.put(errorCode);
    list.put(JSONUtil.wrap(errorMessage));
    list.put(JSONUtil.wrap(errorDetails));
    return JsonMessageCodec.INSTANCE.encode(list);
  }

  @NonNull
  @Override
  public ByteBuffer encodeSuccessEnvelope(@Nullable Object result) {
    final JSONArray list = new JSONArray();
    // Wrapping the result in a one-element list lets decodeEnvelope tell a success, length 1, from
    // an error, length 3.
    list.put(JSONUtil.wrap(result));
    return JsonMessageCodec.INSTANCE.encode(list);
  }

  /**
   * JSONObject.NULL is the sentinel org.json uses for a JSON null, and callers get Java null
   * instead.
   */
  public Object unwrapNull(Object value) {
    return value == JSONObject.NULL ? null : value;
  }
}
