/*
 * Injection provider returning the shared default store configuration; a null default would raise
 * a NullPointerException with the provider message instead of being handed out.
 */
package app.eventstore;

import inject.InstanceProvider;

import java.util.Objects;

public final class EventStoreConfigProvider implements InstanceProvider {
  public static final class InstanceHolder {
    public static final EventStoreConfigProvider INSTANCE = new EventStoreConfigProvider();
  }

  @Override
  public Object get() {
    EventStoreConfig config = EventStoreConfig.DEFAULT;
    Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
