/*
 * Contract for reporting whether something is enabled and whether it is supported.
 */
package app.analytics;

public interface BooleanGate {
  boolean isEnabled();
  boolean isSupported();
}
