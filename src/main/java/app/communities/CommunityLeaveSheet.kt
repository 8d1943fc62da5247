/*
 * Shows a bottom sheet asking the user to confirm leaving a community. A listener is picked up
 * from the hosting context in onAttach, and the caller sets community before the view is built.
 * The view shows that community's name, and its leave and cancel buttons get a
 * CommunityDialogClickListener with indices 0 and 1.
 */
package app.communities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.Community
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.LeaveCommunityBottomSheetBinding

class CommunityLeaveSheet : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var mBinding: LeaveCommunityBottomSheetBinding
    @JvmField var listener: CommunityActionListener? = null
    @JvmField var community: Community? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements the interface replaces the listener; otherwise any listener
        // assigned directly stays.
        if (context is CommunityActionListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = LeaveCommunityBottomSheetBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The community is dropped with the view, so showing the sheet again needs it set again.
        community = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding.leaveButton.setOnClickListener(CommunityDialogClickListener(this, 0))
        mBinding.cancelButton.setOnClickListener(CommunityDialogClickListener(this, 1))
        // With no community set, the name view is left empty.
        mBinding.communityName.text = community?.displayName
        mBinding.leaveConfirmationTitle.text = getString(R.string.community_leave_confirmation_title, "")
    }
}
