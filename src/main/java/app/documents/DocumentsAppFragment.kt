/*
 * Fragment that lists the files and folders of one documents folder, fed by Koin-injected values
 * and a DocumentsAppViewModel. It observes the view model's LiveData in onCreate and sets up the
 * binding and list in onViewCreated. The view model's isEnabled flag picks between two modes: it
 * sets the decoration, the empty-state text and the background, and it decides where a tapped
 * folder goes. File options open a TimelineBottomSheet that reports back here.
 */
package app.documents

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.decoration.ContactsConfig
import app.moreoptions.DocumentMoreOption
import app.moreoptions.MoreOptionItem
import app.navigation2.BaseFragment
import app.observer.ObserverDispatcher
import app.observer.ViewClickHandler
import app.timeline.TimelineBottomSheet
import app.timeline.TimelineItemOptionsCallback
import app.ui3.copyToClipboard
import com.quaranix.esa.engage.android.R
import app.databinding.DocumentsFragmentBinding
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import com.quaranix.messenger.android.views.RecyclerViewSupportingEmptyState
import app.util.fragmentViewBinding
import app.util.toFileDetails
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DocumentsAppFragment : BaseFragment(R.layout.fragment_documents_app), DocumentsAppListener,
    TimelineItemOptionsCallback {

    private val viewModel: DocumentsAppViewModel by viewModel()

    /**
     * Set only when the host context implements DocumentsFolderListener and cleared in onDetach,
     * so outside root mode a folder tap does nothing while it is null.
     */
    private var listener: DocumentsFolderListener? = null

    private val sessionHolder: DocumentsAppParams by inject()
    private val layoutManager: LinearLayoutManager by inject()
    private val emptyStateDecoration: ContactsConfig by inject()
    val binding by fragmentViewBinding(DocumentsFragmentBinding::bind)
    val adapter: DocumentsAdapter by lazy { DocumentsAdapter(sessionHolder) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Using the fragment itself as owner ties these observers to the fragment's lifecycle
        // rather than its view's, so they are added once per fragment instance.
        viewModel.currentFolder.observe(this@DocumentsAppFragment, FileDetailsObserver.FILE_DETAILS)
        viewModel.files.observe(this@DocumentsAppFragment, ObserverDispatcher(this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DocumentsFolderListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // The action bar title is replaced only for a non-blank query; a null, empty or whitespace
        // query leaves the current title as it is.
        if (!viewModel.query.isNullOrBlank()) {
            (requireActivity() as AppCompatActivity).supportActionBar?.setTitle(viewModel.query)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(viewModel)
        // With the view lifecycle owner, data-bound LiveData stops updating once the view is
        // destroyed, even while the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.documentsList.apply {
            layoutManager = LinearLayoutManager(context)
            emptyView = binding.tagsContainer
            progressBar = binding.progressBar
            stateView = RecyclerViewSupportingEmptyState.ViewState.LOADING
            // The decoration is added only in root mode; DocumentsViewModelFactory fills isEnabled
            // from the value named documentAppRoot.
            if (viewModel.isEnabled) {
                val config = this@DocumentsAppFragment.emptyStateDecoration
                addItemDecoration(config)
            }
        }

        binding.emptyStateText.setOnClickListener(ViewClickHandler(this))
        // The clickable empty-state text is shown only outside root mode.
        binding.emptyStateText.isVisible = !viewModel.isEnabled

        binding.root.setBackgroundResource(
            if (viewModel.isEnabled) R.color.n35 else R.color.background_white
        )
    }

    override fun showFileOptions(file: FileDetails) {
        // The sheet reports the chosen option back to this fragment as listener, and isAuthor is
        // always false here.
        TimelineBottomSheet().showOptions(
            fragmentManager = childFragmentManager,
            options = DocumentMoreOption(file.id, file.senderId, file.name),
            isAuthor = false,
            listener = this
        )
    }

    override fun onFileClicked(file: FileDetails) {
        // Comparing with true treats a null folder flag as a file, so folder = null opens the file
        // details.
        if (file.folder == true) {
            if (viewModel.isEnabled) {
                appNavigator.openDocumentsApp(file.id, file.senderId, file.name)
            } else {
                listener?.openFolder(file)
            }
        } else {
            appNavigator.openFileDetails(file.toFileDetails())
        }
    }

    override fun <T : MoreOptionItem> onCopyLink(moreOptionItem: T) {
        // The item must be a DocumentMoreOption or the cast throws, and when no context is
        // attached nothing is copied.
        context?.copyToClipboard(appNavigator.buildDocumentUrl(moreOptionItem as DocumentMoreOption))
    }

    override fun <T : MoreOptionItem> onDelete(moreOptionItem: T) {
        val file = moreOptionItem as DocumentMoreOption
        val link = appNavigator.buildDocumentUrl(file)
        context?.copyToClipboard(link)
    }

    override fun <T : MoreOptionItem> onReport(moreOptionItem: T) {
        // no-op
    }
}
