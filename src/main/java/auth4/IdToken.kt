/*
 * Wraps a raw JWT string, decodes its payload once on first use, and reads the aud and upn claims
 * from it.
 */
package auth4

import app.base64.Base64Coder
import org.json.JSONObject
import java.nio.charset.StandardCharsets

class IdToken(
    val token: String
) {

    // Decoded JSON of the token's middle (payload) segment
    val payload: JSONObject by lazy {
        JSONObject(String(Base64Coder.decode(token.split(".")[1], 0), StandardCharsets.UTF_8))
    }

    /**
     * getString throws a JSONException when the claim is absent.
     */
    val aud: String
        get() = payload.getString("aud")

    val upn: String
        get() = payload.getString("upn")
}
