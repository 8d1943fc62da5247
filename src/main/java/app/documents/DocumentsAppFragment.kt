package app.documents

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.contacts.ContactsConfig
import app.moreoptions.DocumentMoreOption
import app.moreoptions.MoreOptionItem
import app.navigation2.BaseFragment
import app.observer.ObserverDispatcher
import app.observer.ViewClickHandler
import app.timeline.TimelineBottomSheet
import app.timeline.TimelineItemOptionsCallback
import app.ui3.copyToClipboard
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.databinding.FragmentDocumentsAppBinding
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import com.quaranix.messenger.android.views.RecyclerViewSupportingEmptyState
import com.garranor.viewbindingdelegate.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DocumentsAppFragment : BaseFragment(R.layout.fragment_documents_app), DocumentsAppListener,
    TimelineItemOptionsCallback {

    /**
     * The view model is scoped to this fragment, so it survives rotation but not leaving the
     * screen.
     */
    private val viewModel: DocumentsAppViewModel by viewModel()

    private var listener: DocumentsFolderListener? = null

    private val sessionHolder: DocumentsAppParams by inject()
    private val layoutManager: LinearLayoutManager by inject()
    private val emptyStateDecoration: ContactsConfig by inject()
    private val binding by viewBinding(FragmentDocumentsAppBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observers are bound to the fragment lifecycle, not the view lifecycle, so they register
        // once per fragment instance and stay registered across view recreation.
        viewModel.fileDetails.observe(this@DocumentsAppFragment, FileDetailsObserver.instance)
        viewModel.folderItems.observe(this@DocumentsAppFragment, ObserverDispatcher(this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is optional; when the host activity does not implement it, opening a nested
        // folder outside the root does nothing.
        if (context is DocumentsFolderListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so the fragment never holds on to a host activity that is gone.
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // A blank or missing folder name leaves the current action bar title unchanged.
        if (!viewModel.folderName.isNullOrBlank()) {
            (requireActivity() as AppCompatActivity).supportActionBar?.setTitle(viewModel.folderName)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        binding.documentsList.apply {
            layoutManager = this@DocumentsAppFragment.layoutManager
            setEmptyView(binding.tagsContainer)
            setProgressBar(binding.progressBar)
            // The list starts in the loading state until the first folder items arrive.
            setStateView(RecyclerViewSupportingEmptyState.ViewState.LOADING)
            // The separator decoration is added only at the root; nested folders show a plain
            // list.
            if (viewModel.documentAppRoot) {
                val config = this@DocumentsAppFragment.emptyStateDecoration
                addItemDecoration(config)
            }
        }

        binding.emptyStateText.setOnClickListener(ViewClickHandler(this))
        // The clickable empty state text is hidden at the root and shown only inside folders.
        binding.emptyStateText.isVisible = !viewModel.documentAppRoot

        binding.documentsContainer.setBackgroundResource(
            if (viewModel.documentAppRoot) R.color.n35 else R.color.background_white
        )
    }

    override fun showFileOptions(file: FileDetails) {
        TimelineBottomSheet().showOptions(
            fragmentManager = childFragmentManager,
            options = DocumentMoreOption(file.id, file.senderId, file.name),
            isAuthor = false,
            listener = this
        )
    }

    override fun onFileClicked(file: FileDetails) {
        // A null folder flag is treated as a file, not a folder.
        if (file.folder == true) {
            // At the root a folder opens a new documents screen; below it the host swaps folders
            // in place.
            if (viewModel.documentAppRoot) {
                appNavigator.openDocumentsApp(file.id, file.senderId, file.name)
            } else {
                listener?.openFolder(file)
            }
        } else {
            appNavigator.openFile(file.toOpenable)
        }
    }

    override fun <T : MoreOptionItem> onCopyLink(moreOptionItem: T) {
        super.onCopyLink(moreOptionItem)
    }

    /**
     * This copies the document link to the clipboard instead of deleting anything.
     */
    override fun <T : MoreOptionItem> onDelete(moreOptionItem: T) {
        val file = moreOptionItem as DocumentMoreOption
        val link = appNavigator.buildDocumentUrl(file)
        context?.copyToClipboard(link)
    }

    override fun <T : MoreOptionItem> onReport(moreOptionItem: T) {
        // no-op
    }
}
