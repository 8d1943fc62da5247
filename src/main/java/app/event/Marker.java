/*
 * Empty generic interface that declares no members, so implementing it adds no behaviour.
 */
package app.event;

public interface Marker<T> {}
