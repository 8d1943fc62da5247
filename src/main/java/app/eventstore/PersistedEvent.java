/*
 * Abstract value type for a stored event: its payload, numeric id and send context;
 * AutoPersistedEvent implements it.
 */
package app.eventstore;

import com.google.auto.value.AutoValue;

import transport.EventPayload;
import transport.SendRequest;

@AutoValue
public abstract class PersistedEvent {
    public abstract EventPayload getEvent();

    public abstract long getEventId();

    public abstract SendRequest getTransportContext();
}
