/*
 * Checks how a task reports its outcome to a registered listener. Each test builds a task,
 * registers a listener that collects whatever it is told into a list, completes the task, then
 * compares the list. tearDown resets the app's static state so that no test sees another's.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import executors.ExecutorImpl;
import testing.AppState;

/** Failure and success listeners of the Tasks copy, told on the completing thread. */
@RunWith(RobolectricTestRunner.class)
public class ListenerRegistrationTest {

    @After
    public void tearDown() {
        AppState.reset();
    }

    @Test
    public void failedTaskTellsItsFailureListener() {
        TaskImpl task = new TaskImpl();
        List<Object> told = new ArrayList<>();
        task.addListener(new ListenerRegistration(new ExecutorImpl(0), (OnFailureListener) told::add));
        Exception failure = new Exception("write failed");
        // The assert runs right after this call, with no looper idling, so it passes only if the
        // listener is told during setException itself.
        task.setException(failure);
        assertEquals(List.of(failure), told);
    }

    @Test
    public void canceledTaskTellsNoSuccessListener() {
        TaskImpl task = new TaskImpl();
        List<Object> told = new ArrayList<>();
        task.addListener(new ListenerRegistration(new ExecutorImpl(0), (OnSuccessListener) told::add));
        // setCanceled must report true, and the list must stay empty: a canceled task does not
        // count as a success.
        assertTrue(task.setCanceled());
        assertTrue(told.isEmpty());
    }
}
