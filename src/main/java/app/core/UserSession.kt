package app.core

import java.util.UUID

/**
 * Generates the client-side ids that messages, uploads and attachments carry until the server
 * gives them its own. generate, nextId, newId and userId all hand out a fresh id.
 */
class UserSession {

    fun generate(): String = UUID.randomUUID().toString()

    fun nextId(): String = generate()

    fun newId(): String = generate()

    val userId: String
        get() = generate()
}
