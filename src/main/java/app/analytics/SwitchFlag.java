/*
 * Contract for a flag that reports whether it is enabled and whether it is supported.
 */
package app.analytics;

public interface SwitchFlag {
  boolean isEnabled();

  boolean isSupported();
}
