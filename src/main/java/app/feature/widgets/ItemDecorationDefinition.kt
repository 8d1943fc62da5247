package app.feature.widgets

import decoration.ContactsConfig
import util.dpToPxInt

object ItemDecorationDefinition : (mk.b_2, jk.a_2) -> ContactsConfig {
    /**
     * Uses 12 dp converted to pixels, together with the flag true.
     */
    override fun invoke(scope: mk.b_2, parameters: jk.a_2): ContactsConfig = ContactsConfig(dpToPxInt(12), true)
}
