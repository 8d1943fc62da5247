/*
 * App-wide error states that ErrorStateHandler publishes, with OK as its starting and cleared
 * state.
 */
package app.errors2

enum class ErrorState {
    OK,
    FORCE_APP_UPDATE,
    UNAUTHORIZED,
    ALL_FEATURES_DENIED,
    PASSWORD_CHANGE_ENFORCED,
    SERVER_MAINTENANCE,
}
