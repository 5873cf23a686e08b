/*
 * Signs data with an RSA key through the default Signature service, then verifies that signature
 * through the credential provider's Signature service. This checks that the provider verifies
 * standard SHA256withRSA output.
 */
package credential.signature;

// Derived credentials: a signature made with the certificate's key verifies through the provider's
// Signature service.

import static org.junit.Assert.assertTrue;

import com.bradaria.credentialext.spi.provider.BradaRiaSecurityProvider;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DerivedCredentialSignatureTest {

    @Test
    public void signatureOfTheKeyVerifies() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        byte[] data = "meeting notes".getBytes(StandardCharsets.UTF_8);
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data);
        byte[] signature = signer.sign();

        // The provider's config is set before the provider instance is created and asked for its
        // service.
        BradaRiaSecurityProvider.setConfig(new BradaRiaSecurityProvider.DefaultConfig(RuntimeEnvironment.getApplication()));
        // Passing the provider instance makes the service come from that provider, not from the
        // installed provider list.
        Signature verifier = Signature.getInstance(BradaRiaSecurityProvider.DERIVED_CREDENTIALS_NAME, new BradaRiaSecurityProvider());
        verifier.initVerify(keys.getPublic());
        verifier.update(data);
        assertTrue(verifier.verify(signature));
    }
}
