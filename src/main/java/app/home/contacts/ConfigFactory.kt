package app.home.contacts

import app.core.dpToPxInt
import z6.ContactsConfig

object ConfigFactory : Function2<mk.b_2, jk.a_2, ContactsConfig> {
    override operator fun invoke(scope: mk.b_2, parameters: jk.a_2) =
        ContactsConfig(4.dpToPxInt(), true, 0)
}
