/*
 * Provides a CipherSpi whose only working operation is engineDoFinal(byte[], int, int), which
 * hands the selected bytes to the crypto store of an SDKContext fetched from Koin. The engineInit
 * overloads only record the opmode and ignore key, parameters and random source. engineDoFinal
 * later branches on that recorded mode to encrypt or decrypt. Update calls, the buffer-writing
 * doFinal, padding changes and the block size, output size, IV and parameter queries all throw.
 * Before any work, engineDoFinal requires the SDK context to have left the IDLE state.
 */
package app.crypto3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrilor.sdk.context.SDKContext;

import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.NoSuchPaddingException;

import org.koin.core.Koin;
import org.koin.core.scope.Scope;

import kotlin.text.Charsets;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.SourceDebugExtension;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

@SourceDebugExtension("SMAP\nMasterKeyCipher.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MasterKeyCipher.kt\ncom/lanrilor/crypto/provider/MasterKeyCipher\n+ 2 KoinComponent.kt\norg/koin/core/component/KoinComponentKt\n+ 3 Scope.kt\norg/koin/core/scope/Scope\n+ 4 Koin.kt\norg/koin/core/Koin\n*L\n1#1,99:1\n41#2,6:100\n47#2:107\n41#2,6:109\n47#2:116\n41#2,6:118\n47#2:125\n133#3:106\n133#3:115\n133#3:124\n107#4:108\n107#4:117\n107#4:126\n*S KotlinDebug\n*F\n+ 1 MasterKeyCipher.kt\ncom/lanrilor/crypto/provider/MasterKeyCipher\n*L\n80#1:100,6\n80#1:107\n86#1:109,6\n86#1:116\n88#1:118,6\n88#1:125\n80#1:106\n86#1:115\n88#1:124\n80#1:108\n86#1:117\n88#1:126\n*E\n")
public final class SdkContextCipherSpi extends CipherSpi implements KoinComponent {

    @NonNull
    public final String unsupportedMessage = "Operation is not supported";
    /**
     * Defaults to ENCRYPT_MODE, so engineDoFinal called before any engineInit encrypts.
     */
    public int cipherMode = Cipher.ENCRYPT_MODE;

    /**
     * Any mode string is accepted and ignored, whereas engineSetPadding refuses every padding.
     */
    @Override
    public void engineSetMode(@Nullable String mode) {
    }

    @Override
    public void engineSetPadding(@Nullable String padding) throws NoSuchPaddingException {
        throw new NoSuchPaddingException(unsupportedMessage);
    }

    @Override
    public int engineGetBlockSize() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public int engineGetOutputSize(int inputLen) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @NonNull
    @Override
    public byte[] engineGetIV() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @NonNull
    @Override
    public AlgorithmParameters engineGetParameters() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    /**
     * None of the three overloads validates opmode. A value such as WRAP_MODE is stored here and
     * is rejected only when engineDoFinal reaches its default branch.
     */
    @Override
    public void engineInit(
            int opmode,
            @Nullable Key key,
            @Nullable AlgorithmParameterSpec params,
            @Nullable SecureRandom random
    ) {
        cipherMode = opmode;
    }

    @Override
    public void engineInit(
            int opmode,
            @Nullable Key key,
            @Nullable AlgorithmParameters params,
            @Nullable SecureRandom random
    ) {
        cipherMode = opmode;
    }

    @Override
    public void engineInit(int opmode, @Nullable Key key, @Nullable SecureRandom random) {
        cipherMode = opmode;
    }

    @NonNull
    @Override
    public byte[] engineUpdate(@Nullable byte[] input, int inputOffset, int inputLen) {
        // Streaming is refused, so all input must arrive in a single doFinal call.
        throw new UnsupportedOperationException("Update is not supported. Used doFinal instead");
    }

    @Override
    public int engineUpdate(
            @Nullable byte[] input,
            int inputOffset,
            int inputLen,
            @Nullable byte[] output,
            int outputOffset
    ) {
        throw new UnsupportedOperationException("Update is not supported. Used doFinal instead");
    }

    @Nullable
    @Override
    public byte[] engineDoFinal(@Nullable byte[] input, int inputOffset, int inputLen) {
        Scope scope = null;
        SDKContext.State sdkContextState;
        // SDKContext is resolved from the holder's own scope when this is a KoinScopeComponent,
        // and otherwise through getKoin().
        if ((Object) this instanceof KoinScopeComponent) {
            sdkContextState = ((SDKContext) ((KoinScopeComponent) (Object) this).getScope().get(
                    Reflection.getOrCreateKotlinClass(SDKContext.class),
                    null,
                    null
            )).getState();
        } else {
            Object instance = getKoin().getScopeRegistry().getRootScope().get(
                    Reflection.getOrCreateKotlinClass(SDKContext.class),
                    null,
                    null
            );
            sdkContextState = ((SDKContext) instance).getState();
        }
        // The state check runs first, so an IDLE context throws IllegalStateException even for
        // null or empty input.
        if (sdkContextState == SDKContext.State.IDLE) {
            throw new IllegalStateException("Check failed.");
        }
        // Null input returns null without touching the crypto store.
        if (input == null) {
            return null;
        }
        // Emptiness is judged on the whole array, not on inputLen. A length-zero array returns
        // here without calling the store, whatever the offset and length. A 10-byte array with
        // inputLen 0 skips this branch and sends a zero-length copy to the store.
        boolean isArrayEmpty = input.length == 0;
        if (isArrayEmpty) {
            String string = "";
            byte[] bytes = string.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            return bytes;
        }
        // Each branch resolves SDKContext again and passes only the selected slice to the crypto
        // store. Arrays.copyOfRange pads with zeros past the array end: an 8-byte input with
        // offset 4 and length 8 sends 4 real bytes followed by 4 zero bytes. An offset beyond the
        // array length throws.
        switch (cipherMode) {
            case Cipher.ENCRYPT_MODE:
                if ((Object) this instanceof KoinScopeComponent) {
                    scope = ((KoinScopeComponent) (Object) this).getScope();
                } else {
                    scope = getKoin()
                            .getScopeRegistry().getRootScope();
                }
                // The key manager hands back the encrypted bytes as Base64 (null without a key),
                // so they are decoded back to bytes here.
                String encrypted = ((SDKContext) scope.get(
                        Reflection.getOrCreateKotlinClass(SDKContext.class),
                        null,
                        null
                )).getCryptoStore().encryptBytes(
                        Arrays.copyOfRange(
                                input,
                                inputOffset,
                                inputOffset + inputLen
                        )
                );
                return encrypted == null ? null : android.util.Base64.decode(encrypted, android.util.Base64.DEFAULT);
            case Cipher.DECRYPT_MODE:
                if ((Object) this instanceof KoinScopeComponent) {
                    scope = ((KoinScopeComponent) (Object) this).getScope();
                } else {
                    scope = getKoin()
                            .getScopeRegistry().getRootScope();
                }
                // Decryption passes the raw slice to decryptBytes and returns its result as is.
                // Unlike the encrypt branch, there is no Base64 decoding step.
                return ((SDKContext) scope.get(
                        Reflection.getOrCreateKotlinClass(SDKContext.class),
                        null,
                        null
                )).getCryptoStore().decryptBytes(
                        Arrays.copyOfRange(
                                input,
                                inputOffset,
                                inputOffset + inputLen
                        )
                );
            // Reached for any recorded opmode other than encrypt or decrypt, including the wrap
            // and unwrap modes.
            default:
                throw new UnsupportedOperationException("Cipher mode is not supported");
        }
    }

    @Override
    public int engineDoFinal(
            @Nullable byte[] input,
            int inputOffset,
            int inputLen,
            @Nullable byte[] output,
            int outputOffset
    ) {
        // Results are available only from the array-returning doFinal; this buffer-writing form
        // always throws.
        throw new UnsupportedOperationException("Update is not supported. Used doFinal(ByteArray): ByteArray instead");
    }

    @NonNull
    @Override
    public Koin getKoin() {
        // Supplies the Koin instance from KoinComponent's default implementation, through which
        // the root-scope lookups in engineDoFinal run.
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
