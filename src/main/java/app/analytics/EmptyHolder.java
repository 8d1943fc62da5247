/*
 * Declares a final class with no members, so it holds no state.
 */
package app.analytics;

public final class EmptyHolder {
}
