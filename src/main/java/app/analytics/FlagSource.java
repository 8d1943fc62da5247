/*
 * Declares a contract of two no-argument boolean queries that implementers answer.
 */
package app.analytics;

public interface FlagSource {
    boolean isDefault();

    boolean isEnabled();
}
