/*
 * Feeds a JSON staging reply to an anonymous BaseStagingMessage and checks that parseJson reads
 * its TransactionIdentifier into the parsed result.
 */
package com.lanrilor.net;

// A staging answer's transaction identifier is read into the message.

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseStagingMessageTest {

    @Test
    public void responseGivesTransactionId() {
        // The subclass returns the inherited deviceId and posts no data, since this test never
        // sends the message and only hands it a reply.
        BaseStagingMessage message = new BaseStagingMessage("agent", "device-1", null) {
            @Override
            public String getDeviceUid() {
                return deviceId;
            }

            @Override
            public byte[] getPostData() {
                return new byte[0];
            }
        };
        // onResponse has to run before parseJson, which reads the reply handed in here; the Status
        // field is present but not checked.
        message.onResponse("{\"TransactionIdentifier\":\"tx-42\",\"Status\":0}".getBytes(StandardCharsets.UTF_8));

        assertEquals("tx-42", message.parseJson().getTransactionId());
    }
}
