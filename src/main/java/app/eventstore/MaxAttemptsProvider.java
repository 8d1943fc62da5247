/*
 * Injection provider that always supplies the boxed integer 4; the holder keeps one shared
 * instance.
 */
package app.eventstore;

import inject.InstanceProvider;

public final class MaxAttemptsProvider implements InstanceProvider {
  public static final class InstanceHolder {
    public static final MaxAttemptsProvider INSTANCE = new MaxAttemptsProvider();
  }

  @Override
  public Object get() {
    return 4;
  }
}
