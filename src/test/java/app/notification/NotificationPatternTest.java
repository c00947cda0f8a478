/*
 * Checks that two NotificationPattern instances with the same name and pattern and a null type
 * count as one HashSet entry. This needs hashCode to agree with equals and to cope with the null
 * type.
 */
package app.notification;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import testing.AppState;

@RunWith(RobolectricTestRunner.class)
public class NotificationPatternTest {

    @After
    public void tearDown() {
        AppState.reset();
    }

    @Test
    public void patternsWithoutTypeHashLikeTheyCompare() {
        Set<NotificationPattern> patterns = new HashSet<>();
        patterns.add(new NotificationPattern("blink", null, "1010"));
        patterns.add(new NotificationPattern("blink", null, "1010"));
        assertEquals(1, patterns.size());
    }
}
