package app.auth.wrap;

// A token compared with an object that is no token is unequal, and one compared with a token
// that has no version 2 wrapped key is not the same.

import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WrappedTokenKeysTest {

    @Test
    public void tokenDoesNotEqualString() {
        WrappedTokenKeys token = new WrappedTokenKeys(new byte[]{1}, 1L, "ep1", "ep2", null, null, null, "w1", "w2", 2);
        assertFalse(token.equals("ep1"));
    }

    @Test
    public void tokenWithoutWrappedKeyIsNotSame() {
        WrappedTokenKeys token = new WrappedTokenKeys(new byte[]{1}, 1L, "ep1", "ep2", null, null, null, "w1", "w2", 2);
        WrappedTokenKeys other = new WrappedTokenKeys(new byte[]{1}, 1L, null, null, null, null, null, null, null, 2);
        assertFalse(token.isSameAs(other));
    }
}
