/*
 * A bottom sheet that lists likes: it inflates the sheet layout, puts the injected adapter and
 * layout manager on the list, hooks the close button and observes the view model's likes state.
 * From onStart the state is also attached to the activity, so it stays observed beyond the sheet's
 * own view. Sender taps arrive through onItemChanged, which asks the navigator to open the sender.
 */
package app.feature.likes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.Sender
import app.navigation2.KoinBottomSheetFragment
import app.observer.ViewClickHandler
import app.timeline.TimelineItemListener
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.feature.likes.LikesAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

internal class LikesBottomSheetDialogFragment : KoinBottomSheetFragment(),
    TimelineItemListener {

    private val likesViewModel: LikesViewModel by viewModel()

    /**
     * Resolved on first access, and its definition calls requireActivity on this fragment, so it
     * must not be read before the fragment is attached.
     */
    val likesAdapter: LikesAdapter by inject()

    private val layoutManager: LinearLayoutManager by inject()

    private val feedViewModel: AppNavigator by inject()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_likes_list, container, false)
    }


    override fun onStart() {
        super.onStart()
        // The activity, not the fragment, is the owner here, so this no-op observer keeps the
        // state active independently of the sheet's view lifecycle.
        likesViewModel.likesState.attach(requireActivity())
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.likesListRecyclerView).adapter =
            likesAdapter

        requireView().findViewById<RecyclerView>(R.id.likesListRecyclerView).layoutManager =
            layoutManager

        requireView().findViewById<AppCompatImageView>(R.id.likesListClose)
            .setOnClickListener(ViewClickHandler(this))


        // Observed with the view's lifecycle as owner, so the observer is removed when this
        // fragment's view is destroyed.
        likesViewModel.likesState.observe(viewLifecycleOwner,
            LikesObserver(this, DEFAULT_VALUE)
        )
    }

    /**
     * If opening the sender throws, the exception is swallowed, and the subtitle is instead
     * observed with this fragment as owner and a LikesObserver built with 1 rather than
     * DEFAULT_VALUE.
     */
    override fun onItemChanged(sender: Sender) {
        try {
            feedViewModel.openSenderTarget(sender)
        } catch (e: Exception) {
            likesViewModel.subtitle.observe(this,
                LikesObserver(this, 1)
            )
        }
    }
}

/**
 * Keeps this state active for as long as owner is, so its pages load while the sheet is shown.
 */
private fun <T> LiveData<T>.attach(owner: LifecycleOwner) = observe(owner) { }
