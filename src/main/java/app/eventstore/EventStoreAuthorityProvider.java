/*
 * Injection provider that always returns the same fixed authority string; the nested holder
 * creates its single instance on first use.
 */
package app.eventstore;

import inject.InstanceProvider;

public final class EventStoreAuthorityProvider implements InstanceProvider {
  public static final class InstanceHolder {
    public static final EventStoreAuthorityProvider INSTANCE = new EventStoreAuthorityProvider();
  }

  @Override
  public Object get() {
    return "com.google.android.datatransport.events";
  }
}
