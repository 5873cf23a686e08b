/*
 * Builds a PasscodeHistory from stored history data and a policy size, then adds passcodes and
 * checks the kept list, its JSON form and the data object it hands back. The trimming done by the
 * constructor shows in data.historyList, and toHistoryData returns the same list instance as
 * passcodes.
 */
package passcode;

// App passcode: the history of earlier passcodes keeps the newest ones the policy allows.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PasscodeHistoryTest {

    /**
     * The entries go into a mutable ArrayList because List.of is immutable and the history removes
     * entries from it.
     */
    private static app.passcode.PasscodeHistory stored(String... entries) {
        return new app.passcode.PasscodeHistory(new ArrayList<>(List.of(entries)));
    }

    @Test
    public void historyKeepsNewestWithinPolicySize() {
        app.passcode.PasscodeHistory data = stored("s1 a1", "s2 a2", "s3 a3", "s4 a4");
        // Size 3 with four stored entries keeps the 3 - 1 = 2 newest, s3 and s4, so one add brings
        // the list back to three.
        PasscodeHistory history = new PasscodeHistory(data, 3);
        // room is left for the next passcode: the two newest stay
        assertEquals(List.of("s3 a3", "s4 a4"), data.historyList);
        history.add("s5 a5");
        history.add("s6 a6");
        assertEquals(List.of("s4 a4", "s5 a5", "s6 a6"), history.passcodes);
        assertEquals("[\"s4 a4\",\"s5 a5\",\"s6 a6\"]", history.toJsonString());
        assertSame(history.passcodes, history.toHistoryData().historyList);

        // a policy without history keeps nothing
        PasscodeHistory off = new PasscodeHistory(stored("s1 a1"), 0);
        off.add("s2 a2");
        assertTrue(off.passcodes.isEmpty());
        // Size 1 ends with only the latest add, s3, after s1 and s2 are dropped.
        PasscodeHistory one = new PasscodeHistory(stored("s1 a1"), 1);
        one.add("s2 a2");
        one.add("s3 a3");
        assertEquals(List.of("s3 a3"), one.passcodes);
    }
}
