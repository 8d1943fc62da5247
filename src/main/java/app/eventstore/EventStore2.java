/*
 * Contract for a closeable event store keyed by send context: persist and load events, delete them
 * or record failed attempts, check for pending work, keep a next-call time per context, list
 * active contexts and remove expired events.
 */
package app.eventstore;

import java.io.Closeable;

import transport.EventPayload;
import transport.SendRequest;

public interface EventStore2 extends Closeable {
    Iterable<PersistedEvent> loadEvents(SendRequest transportContext);

    void deleteEvents(Iterable<PersistedEvent> events);

    boolean hasPendingEvents(SendRequest transportContext);

    void recordNextCallTime(SendRequest transportContext, long timestamp);

    long getNextCallTime(SendRequest transportContext);

    Iterable<SendRequest> loadActiveContexts();

    PersistedEvent persist(SendRequest transportContext, EventPayload event);

    int deleteExpiredEvents();

    void recordFailures(Iterable<PersistedEvent> events);
}
