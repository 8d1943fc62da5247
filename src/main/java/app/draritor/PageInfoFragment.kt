/*
 * Shows a page's subscribe button inside EvtaRiaDetailActivity and switches its look as the
 * activity's shared EvtaRiaDetailViewModel changes. onAttach takes the callback and view model,
 * onCreateView inflates the layout and wires the click to the callback, and onViewCreated passes
 * this fragment to two SubscriptionStateObserver instances, one per mode constant. The public show
 * and hide methods read currentView, so they work only after onCreateView has set it.
 */
package app.draritor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.navigation2.BaseFragment
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailActivity
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PageInfoFragment : BaseFragment() {

    lateinit var viewModel: EvtaRiaDetailViewModel

    lateinit var subscriptionCallback: SubscriptionCallback

    /**
     * Set at the end of onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException from the show and hide methods.
     */
    lateinit var currentView: View

    fun hideSubscribeLayout() {
        currentView.findViewById<FrameLayout>(R.id.subscribeLayout).visibility = View.GONE
    }

    /**
     * Makes the button visible with the subscribed background and binds its text view to
     * unsubscribeLabel through an observer tagged IS_SUBSCRIBED, tied to the view lifecycle.
     */
    fun showSubscribedState() {
        currentView.findViewById<FrameLayout>(R.id.subscribeLayout).visibility = View.VISIBLE
        currentView.findViewById<FrameLayout>(R.id.subscribeLayout).background =
            ContextCompat.getDrawable(requireContext(), R.drawable.ripple_subscribed_page_background)

        val textView = currentView.findViewById<TextView>(R.id.subscribeTextView)

        viewModel.unsubscribeLabel.observe(viewLifecycleOwner, SubscriptionLabelObserver(textView, this, IS_SUBSCRIBED))
    }

    /**
     * Counterpart of showSubscribedState: it uses the auto-subscribe background and binds
     * autoSubscribedLabel with the IS_AUTO_SUBSCRIBED tag.
     */
    fun showSubscribeState() {
        currentView.findViewById<FrameLayout>(R.id.subscribeLayout).visibility = View.VISIBLE
        currentView.findViewById<FrameLayout>(R.id.subscribeLayout).background =
            ContextCompat.getDrawable(requireContext(), R.drawable.auto_subscribe_page_background)

        val textView = currentView.findViewById<TextView>(R.id.subscribeTextView)

        viewModel.autoSubscribedLabel.observe(viewLifecycleOwner, SubscriptionLabelObserver(textView, this, IS_AUTO_SUBSCRIBED))
    }

    /**
     * Outside EvtaRiaDetailActivity neither lateinit is set, so onCreateView would throw
     * on first access.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // getViewModel scoped to the activity returns the same EvtaRiaDetailViewModel that
        // ClickListener and PageObserver fetch, so this fragment shares their state; get()
        // resolves the SubscriptionCallback from Koin.
        if (context is EvtaRiaDetailActivity) {
            subscriptionCallback = context.get()
            viewModel = context.getViewModel()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        val view = inflater.inflate(R.layout.page_info_fragment, container, false)

        val subscribeLayout = view.findViewById<FrameLayout>(R.id.subscribeLayout)

        // The button starts visible only when the account features contain FOLLOW_PAGE; otherwise
        // it stays GONE until a show method is called.
        subscribeLayout.visibility =
            if (viewModel.featureManager.accountFeatures.getFeatures().contains("FOLLOW_PAGE")) View.VISIBLE else View.GONE

        // The click only notifies the callback; the fragment changes no state of its own here.
        subscribeLayout.setOnClickListener {
            subscriptionCallback.onSubscriptionChanged()
        }

        currentView = view

        return view

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

            // Both observers are tied to viewLifecycleOwner, so LiveData drops them when the view
            // is destroyed, and they are added again each time the view is recreated.
            viewModel.pageLiveData.observe(viewLifecycleOwner, SubscriptionStateObserver(this, CHANGE_LAYOUT_HIDE))
            viewModel.subscriptionStatus.observe(viewLifecycleOwner, SubscriptionStateObserver(this, CHANGE_LAYOUT_STATE))
    }

    override fun onDestroyView() {
        super.onDestroyView()

            // Drops pageLiveData observers whose owner is the fragment instance itself.
            viewModel.pageLiveData.removeObservers(this@PageInfoFragment)

    }

    companion object {
        /**
         * Mode values for SubscriptionStateObserver: 0 goes with pageLiveData and 1 with
         * subscriptionStatus.
         */
        private const val CHANGE_LAYOUT_HIDE = 0b0000_0000_0000_0000_0000_0000_0000_0000
        private const val CHANGE_LAYOUT_STATE = 0b0000_0000_0000_0000_0000_0000_0000_0001

        /**
         * Label modes for SubscriptionLabelObserver: 0 goes with autoSubscribedLabel and 1 with
         * unsubscribeLabel.
         */
        private const val IS_AUTO_SUBSCRIBED = 0b0000_0000_0000_0000_0000_0000_0000_0000
        private const val IS_SUBSCRIBED = 0b0000_0000_0000_0000_0000_0000_0000_0001
    }

}
