/*
 * Bottom sheet dialog listing the child articles of a wiki article. Its data comes from the
 * combined live data of the view model owned by a WikiDetailsFragment, either the parent fragment
 * or one found in the same fragment manager. The list adapter sends article clicks back here,
 * which closes the sheet and passes the article on to the host activity. The dialog is built with
 * BottomSheetShowListener so it opens expanded.
 */
package app.wiki

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.WikiBottomSheetBinding
import app.observer.ViewClickHandler
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.wiki.WikiArticleAdapter2 as WikiBottomSheetAdapter

class WikiDetailsBottomSheet : BottomSheetDialogFragment(), WikiAppBaseFragment {

    private lateinit var binding: WikiBottomSheetBinding
    private lateinit var parentWikiClick: WikiAppBaseFragment


    /**
     * The view model of the wiki screen that opened this sheet (its parent fragment, or the wiki
     * screen beside it in the same fragment manager); the child-articles observer reads it.
     */
    @JvmField
    val viewModel: Lazy<WikiArticleViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        (parentFragment as? WikiDetailsFragment
            ?: parentFragmentManager.fragments.filterIsInstance<WikiDetailsFragment>().first()).viewModel
    }

    /**
     * wikiArticleViewModel delegates to this same lazy, so both resolve one view model on first
     * use. The lazy is not synchronized, so read it from one thread only. If no
     * WikiDetailsFragment is found, first() throws.
     */
    private fun parentFragmentViewModel(): Lazy<WikiArticleViewModel> = viewModel

    /** The list of child articles. */
    fun getAdapter(): WikiBottomSheetAdapter = bottomSheetAdapter
    private val wikiArticleViewModel: WikiArticleViewModel by parentFragmentViewModel()

    private val bottomSheetAdapter: WikiBottomSheetAdapter by lazy {
        WikiBottomSheetAdapter(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host activity does not implement WikiAppBaseFragment, the field stays unset and
        // onWikiClick throws when it reads it.
        if (context is WikiAppBaseFragment) {
            parentWikiClick = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = WikiBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observer is bound to the view lifecycle, so observation stops when the sheet's view
        // is destroyed.
        wikiArticleViewModel.combinedLiveData.observe(viewLifecycleOwner, WikiArticleObserver(this, 0))
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = bottomSheetAdapter
        }
        binding.actionButton.setOnClickListener(ViewClickHandler(this))
    }

    override fun onWikiClick(wikiArticle: WikiArticle) {
        dismiss()
        parentWikiClick.onWikiClick(wikiArticle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = BottomSheetDialog(requireContext(), theme)
        builder.setOnShowListener(BottomSheetShowListener(this))
        return builder
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Inflates a separate binding for the dialog content, reassigning the binding field that
        // onCreateView also sets.
        binding = WikiBottomSheetBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setContentView(binding.root)
    }

    companion object {
        const val DEFAULT_THEME = 0
    }
}
