package securechannel;

/**
 * A message whose body the secure channel envelopes under the key this message names.
 */
public interface SecureMessage2 {

    /**
     * The key the secure channel envelopes this message's body under.
     */
    String getEnvelopKey();
}
