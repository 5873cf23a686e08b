/*
 * Checks passcode key escrow against a test console: the console is told the device is enrolled
 * and which master key to accept, ValidateMasterHmacTask trades that master key for an issued key,
 * and DefaultEscrowKeyManager escrows a stored key in a session signed with the issued key and
 * fetches it back. A key the console was never given is refused at registration, at escrow and at
 * fetch, and the key escrowed earlier stays unchanged.
 */
package com.lanrilor.keymanagement.prisabex.escrow;

// Passcode key escrow: the app registers with the anchor's master key for its own HMAC key,
// escrows the passcode key signed with it and reads it back; a key the console did not issue is
// refused.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.login.task.ValidateMasterHmacTask;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.core.task.TaskResult;
import com.lanrilor.keymanagement.prisabex.escrow.DefaultEscrowKeyManager.Result;

import console.server.ConsoleRule;

import escrow.EscrowDataModel;

import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EscrowKeyTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final ConsoleRule console = new ConsoleRule();

    /**
     * Every session uses the same "23.10", "agent" and 7, and the 7 matches the one passed to
     * escrowedKey below, so those lookups read what this session wrote.
     */
    private EscrowDataModel session(byte[] hmac) {
        return new EscrowDataModel(console.url(), hmac, "23.10", "agent", 7);
    }

    @Test
    public void passcodeKeyIsEscrowedWithTheIssuedKeyAndReadBack() {
        String uid = LanriLorDevice.getAwDeviceUid(app);
        byte[] master = "anchor-master-key".getBytes(StandardCharsets.UTF_8);
        // The console must know this device's uid and accept this master key for the package
        // before the registration below can succeed.
        console.console.enrolled(uid).hmacKey("com.lanrilor.androidagent", master);
        TaskResult registered = new ValidateMasterHmacTask(app, console.url(), "42", app.getPackageName(),
                master, "com.lanrilor.androidagent").execute();
        assertEquals(59, registered.getStatus());
        // The accepted registration carries the issued key as a String payload, and its UTF-8
        // bytes sign every later session.
        byte[] issued = ((String) registered.getPayload()).getBytes(StandardCharsets.UTF_8);

        DefaultEscrowKeyManager escrow = new DefaultEscrowKeyManager(app);
        // storeKey has to come before escrowKey; the console then holds these bytes
        // Base64-encoded, which the decode at the end of this block checks.
        escrow.storeKey("passcode-key-bytes".getBytes(StandardCharsets.UTF_8));
        assertEquals(Result.SUCCESS, escrow.escrowKey(app, session(issued)));
        assertTrue(escrow.hasEscrowedKey());
        String stored = console.console.escrowedKey(uid, 7);
        assertEquals(stored, escrow.fetchEscrowedKey(app, session(issued)));
        assertEquals("passcode-key-bytes", new String(android.util.Base64.decode(stored, 0), StandardCharsets.UTF_8));

        byte[] forged = "not-issued".getBytes(StandardCharsets.UTF_8);
        assertEquals(60, new ValidateMasterHmacTask(app, console.url(), "42", app.getPackageName(),
                forged, "com.lanrilor.androidagent").execute().getStatus());
        // A different key is stored first, so the last assertion shows that the refused escrow did
        // not overwrite what the console already holds.
        escrow.storeKey("other".getBytes(StandardCharsets.UTF_8));
        assertEquals(Result.INCORRECT_HMAC, escrow.escrowKey(app, session(forged)));
        // With a key the console did not issue, the fetch yields null rather than the escrowed
        // value.
        assertNull(escrow.fetchEscrowedKey(app, session(forged)));
        assertEquals(stored, console.console.escrowedKey(uid, 7));
    }
}
