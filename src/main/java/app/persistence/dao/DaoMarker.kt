/*
 * Marker interface that declares no members.
 */
package app.persistence.dao

interface DaoMarker
