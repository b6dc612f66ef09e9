/*
 * Tests three pieces: the entry set of an immutable map (membership, ordered iteration, copying
 * into an array), TaskContinuationRunner running a continuation that returns a further task and
 * passing that task's outcome on to the result task, and ProtoBuilder.mergeFrom adding entries
 * without changing messages already built. The continuation tests share the source and result
 * fields; a test that runs more than one case puts a fresh result task in place first.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** ImmutableMapEntrySet, TaskContinuationRunner, ProtoBuilder.mergeFrom. */
public class TasksAndCollectionsTest {
    /**
     * The null value under n lets the tests check how a key with a null value is treated.
     */
    final ImmutableMap<String, Integer> map = new ImmutableMap<>("a", 1, "b", 2, "n", null);
    final ImmutableMapEntrySet<String, Integer> entries = (ImmutableMapEntrySet<String, Integer>) map.entrySet();

    @Test
    public void entrySetMembershipChecksValueAgainstMap() {
        assertTrue(entries.contains(new SimpleEntry<>("b", 2)));
        assertFalse(entries.contains(new SimpleEntry<>("b", 1)));
        assertFalse(entries.contains(new SimpleEntry<>("c", 1)));
        // Not a member although n maps to null, so contains is expected to reject null values
        // rather than compare them.
        assertFalse(entries.contains(new SimpleEntry<String, Integer>("n", null)));
        assertFalse(entries.contains("a"));
    }

    @Test
    public void entrySetIteratesAndCopiesEntriesInOrder() {
        List<Map.Entry<String, Integer>> seen = new ArrayList<>();
        Iterator<Map.Entry<String, Integer>> it = entries.iterator();
        while (it.hasNext()) {
            seen.add(it.next());
        }
        List<SimpleEntry<String, Integer>> expected = Arrays.asList(
                new SimpleEntry<>("a", 1), new SimpleEntry<>("b", 2), new SimpleEntry<String, Integer>("n", null));
        assertEquals(expected, seen);
        try {
            entries.iterator().remove();
            fail();
        } catch (UnsupportedOperationException ok) {
        }

        Object[] copy = new Object[4];
        // Copying starts at offset 1 and returns the next free index: 1 plus 3 entries gives 4.
        assertEquals(4, entries.copyIntoArray(copy, 1));
        assertEquals(expected, Arrays.asList(copy).subList(1, 4));
        assertEquals(Integer.valueOf(2), map.get("b"));
    }

    PendingTask source = new PendingTask();
    PendingTask result = new PendingTask();

    void runContinuation(Continuation continuation) {
        // source is completed before run(), so the continuation sees the result 'in'.
        source.setResult("in");
        new TaskContinuationRunner(new ContinueWithTaskListener(TaskExecutors.DIRECT, continuation, result), source).run();
    }

    @Test
    public void continuationResultCompletesTheResultTask() {
        final PendingTask next = new PendingTask();
        runContinuation(new Continuation() {
            @Override
            public Object then(PendingTask task) {
                assertEquals("in", task.result);
                return next;
            }
        });
        // The continuation only handed back next, so result waits until next finishes and then
        // takes its result.
        assertFalse(result.complete);
        next.setResult("out");
        assertEquals("out", result.result);
        assertNull(result.exception);
    }

    static Continuation returning(final PendingTask next) {
        return new Continuation() {
            @Override
            public Object then(PendingTask task) {
                return next;
            }
        };
    }

    static Continuation throwing(final Exception e) {
        return new Continuation() {
            @Override
            public Object then(PendingTask task) throws Exception {
                throw e;
            }
        };
    }

    @Test
    public void failedOrCancelledNextTaskFailsOrCancelsResult() {
        PendingTask failed = new PendingTask();
        IOException e = new IOException();
        failed.setException(e);
        runContinuation(returning(failed));
        // A failed next task passes its exception to result unchanged.
        assertSame(e, result.exception);
        assertFalse(result.cancelled);

        result = new PendingTask();
        PendingTask cancelled = new PendingTask();
        cancelled.cancel();
        runContinuation(returning(cancelled));
        assertTrue(result.cancelled);
        assertNull(result.exception);
    }

    @Test
    public void thrownExceptionFailsResultAndTaskExecutionExceptionIsUnwrapped() {
        IOException e = new IOException();
        runContinuation(throwing(e));
        assertSame(e, result.exception);

        result = new PendingTask();
        // A thrown TaskExecutionException is unwrapped to its Exception cause; when the cause is
        // an Error, the wrapper itself becomes the result's exception.
        runContinuation(throwing(new TaskExecutionException(e)));
        assertSame(e, result.exception);

        result = new PendingTask();
        TaskExecutionException wrapper = new TaskExecutionException(new Error());
        runContinuation(throwing(wrapper));
        assertSame(wrapper, result.exception);
    }

    @Test
    public void nullNextTaskFailsResult() {
        runContinuation(returning(null));
        // Returning null in place of a task fails result with NullPointerException.
        assertTrue(result.exception instanceof NullPointerException);
    }

    @Test
    public void mergeFromAddsEntriesAndLeavesBuiltMessageUnchanged() {
        ProtoBuilder builder = new ProtoBuilder().mergeFrom(new ProtoEntryBuilder());
        ProtoConfig first = builder.build();
        assertEquals(1, first.entries.size());

        ProtoConfig second = builder.mergeFrom(new ProtoEntryBuilder()).mergeFrom(new ProtoEntryBuilder()).build();
        // first still has one entry after two more merges, so build() is expected to keep a
        // separate list, while second reuses the same first entry object.
        assertEquals(1, first.entries.size());
        assertEquals(3, second.entries.size());
        assertSame(first.entries.get(0), second.entries.get(0));
        assertTrue(ProtoConfig.getDefaultInstance().entries.isEmpty());
    }
}
