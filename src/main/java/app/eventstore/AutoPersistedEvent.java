/*
 * Concrete stored-event value: an id plus the send context and payload it belongs to, both
 * required non-null. Equality, hash and text form cover all three fields, and equals accepts any
 * PersistedEvent through its getters.
 */
package app.eventstore;

import transport.EventPayload;
import transport.SendRequest;

public final class AutoPersistedEvent extends PersistedEvent {
    public final long eventId;
    public final SendRequest transportContext;
    public final EventPayload event;

    public AutoPersistedEvent(final long eventId, final SendRequest transportContext, final EventPayload event) {
        this.eventId = eventId;
        // The context is checked first, so when both arguments are null the exception names
        // transportContext.
        if (transportContext != null) {
            this.transportContext = transportContext;
            if (event != null) {
                this.event = event;
                return;
            }
            throw new NullPointerException("Null event");
        } else {
            throw new NullPointerException("Null transportContext");
        }
    }

    @Override
    public EventPayload getEvent() {
        return this.event;
    }

    @Override
    public long getEventId() {
        return this.eventId;
    }

    @Override
    public SendRequest getTransportContext() {
        return this.transportContext;
    }

    public boolean equals(final Object o) {
        final boolean b = true;
        if (o == this) {
            return true;
        }
        if (o instanceof PersistedEvent) {
            final PersistedEvent persistedEvent = (PersistedEvent) o;
            // Both fields are non-null after construction, so the receivers of these equals calls
            // are never null.
            if (this.eventId != persistedEvent.getEventId() || !this.transportContext.equals(persistedEvent.getTransportContext()) || !this.event.equals(persistedEvent.getEvent())) {
                return false;
            }
            return b;
        }
        return false;
    }

    public int hashCode() {
        long eventId = this.eventId;
        // Same scheme as the config hash: the long id is folded by XOR of its halves and XORed
        // with 0xF4243, then each later field hash is XORed in after multiplying by 1000003.
        return ((((int) (eventId ^ eventId >>> 32) ^ 0xF4243) * 1000003 ^ this.transportContext.hashCode()) * 1000003 ^ this.event.hashCode());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("PersistedEvent{id=");
        sb.append(this.eventId);
        sb.append(", transportContext=");
        sb.append(this.transportContext);
        sb.append(", event=");
        sb.append(this.event);
        sb.append("}");
        return sb.toString();
    }
}
