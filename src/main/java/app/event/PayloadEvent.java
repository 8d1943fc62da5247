/*
 * Event implementation that carries a payload and a priority, both checked non-null at
 * construction, and always reports a null code. Equality accepts any Event whose code is null and
 * whose payload and priority equal these, so it can match other Event subclasses. hashCode
 * combines the payload and priority hashes.
 */
package app.event;

import java.util.Objects;

public final class PayloadEvent<T> extends Event<T> {
    public final T payload;
    public final Priority priority;

    public PayloadEvent(Integer code, T payload, Priority priority) {
        Objects.requireNonNull(payload, "Null payload");
        this.payload = payload;
        Objects.requireNonNull(priority, "Null priority");
        this.priority = priority;
    }

    @Override
    public Integer getCode() {
        return null;
    }

    @Override
    public T getPayload() {
        return this.payload;
    }

    @Override
    public Priority getPriority() {
        return this.priority;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Event) {
            Event event = (Event) obj;
            // Any non-null code on the other event rules out a match, because this event's code is
            // always null.
            if (event.getCode() != null || !this.payload.equals(event.getPayload()) || !this.priority.equals(event.getPriority())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ((0xd5009d89 ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode();
    }

    @Override
    public String toString() {
        return "Event{code=" + null + ", payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
