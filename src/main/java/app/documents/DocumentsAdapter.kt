/*
 * Shows a paged list of documents. The diff callback compares DocumentItem rows,
 * onCreateViewHolder inflates one row layout, and onBindViewHolder passes the row's file to the
 * holder, or null for a row not yet loaded. Each holder remembers its last bound file, and the
 * click listeners, set once at creation, read it, so taps act on whatever is bound at tap time.
 */
package app.documents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.FileDetails

/**
 * Paged rows of a documents folder: files and subfolders with their name and, when the app shows
 * authors, the author. A tap on a row or its options button goes to the params' listener.
 */
class DocumentsAdapter(
    private val params: DocumentsAppParams
) : PagedListAdapter<DocumentItem, DocumentsAdapter.DocumentViewHolder>(DocumentsDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder =
        DocumentViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_document, parent, false)
        )

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        holder.bind(getItem(position)?.file)
    }

    inner class DocumentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var file: FileDetails? = null

        init {
            view.setOnClickListener { file?.let { params.listener.onFileClicked(it) } }
            view.requireViewById<ImageView>(R.id.documentOptions).setOnClickListener {
                file?.let { params.listener.showFileOptions(it) }
            }
        }

        fun bind(item: FileDetails?) {
            file = item
            // displayName wins over name; for a null item both are null and the text is cleared.
            itemView.requireViewById<TextView>(R.id.documentName).text = item?.displayName ?: item?.name
            itemView.requireViewById<TextView>(R.id.documentAuthor).apply {
                text = item?.authorName
                // Visible only with showAuthor on and the item not a folder; a null item counts as
                // not a folder, so the author view shows empty.
                visibility = if (params.showAuthor && item?.folder != true) View.VISIBLE else View.GONE
            }
            itemView.requireViewById<ImageView>(R.id.documentOptions).visibility =
                if (item?.folder == true) View.GONE else View.VISIBLE
        }
    }
}
