/*
 * Shows the community info screen. It inflates its layout and observes the CommunityViewModel's
 * community through the view lifecycle, so updates stop when the view is destroyed. Leave requests
 * go to the host only if the host implements CommunityActionListener.
 */
package app.communities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.navigation2.BaseFragment
import app.observer.ObserverDispatcher
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.esa.engage.android.R
import java.text.DecimalFormat
import java.text.NumberFormat
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CommunityInfoFragment : BaseFragment() {
    private var listener: CommunityActionListener? = null
    /**
     * NONE skips locking, because the model is first used in onViewCreated on the main thread. The
     * ViewModel is owned and stored by this fragment.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<CommunityViewModel>(null, { ViewModelOwner(this, this) }, null)
    }

    /**
     * This uses the default locale at creation and groups digits, so for example 12345 becomes
     * "12,345" under a US locale.
     */
    private val integerFormat: NumberFormat = DecimalFormat.getIntegerInstance()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener leaves it null, and onLeaveRequested then
        // does nothing.
        if (context is CommunityActionListener) {
            this.listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_community_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.community.observe(viewLifecycleOwner, ObserverDispatcher(this))
    }


    /** The whole-number format of the member count. */
    fun getIntegerFormat(): NumberFormat = integerFormat

    /** Hands a leave request for [community] to the host. */
    fun onLeaveRequested(community: Community) {
        listener?.onLeaveRequested(community)
    }
}
