package app.home.contacts

import app.core.dpToPxInt
import z6.ContactsSeparatorDecoration

object SecondaryConfigFactory : Function2<mk.b_2, jk.a_2, ContactsSeparatorDecoration> {
    override operator fun invoke(scope: mk.b_2, parameters: jk.a_2) =
        ContactsSeparatorDecoration(80.dpToPxInt())
}
