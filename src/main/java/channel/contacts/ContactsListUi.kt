/*
 * Anko layout for ContactsActivity: one full-screen FrameLayout whose id matches the container
 * that the activity adds its contacts fragment to.
 */
package channel.contacts

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.quaranix.esa.engage.android.R
import app.navigation2.BaseFragment
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.frameLayout

class ContactsListUi<F : BaseFragment> : AnkoComponent<ContactsActivity<F>> {
    override fun createView(ui: AnkoContext<ContactsActivity<F>>): View {
        return ui.frameLayout {
            // Changing this id without changing the transaction in ContactsActivity leaves the
            // fragment with no container.
            id = R.id.create_channel_contact_list_fragment_container
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }
    }
}
