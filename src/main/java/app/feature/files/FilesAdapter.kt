/*
 * Lists the files of a latest-files widget, one row per FileDetails in items, showing its name,
 * size and modified date. Tapping a row opens the file details through the navigator, passing a
 * FileItem built from that file. Callers fill items themselves and must notify the adapter
 * afterwards.
 */
package app.feature.files

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.formatDateShort
import app.databinding.LatestFilesItemBinding
import app.feature.fileDetails.FileItem
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.io.persistence.data.FileDetails

/**
 * The files of a latest-files widget: name, size and date per row; a tap opens the file's
 * details.
 */
class FilesAdapter(val navigator: AppNavigator) : RecyclerView.Adapter<FilesAdapter.FileViewHolder>() {

    val items: MutableList<FileDetails> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder =
        FileViewHolder(LatestFilesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val file = items[position]
        with(holder.binding) {
            // When a display name is set it is shown in place of the raw name.
            nameText.text = file.displayName ?: file.name
            // A file with no length gets a blank size; any other length is shown as a short,
            // human-readable size.
            sizeText.text = file.length?.let { Formatter.formatShortFileSize(root.context, it) } ?: ""
            dateText.text = formatDateShort(file.modified)
            root.setOnClickListener {
                // The listener is set again on every bind, so a recycled row always opens the file
                // it currently shows. It passes the same name the row displays.
                navigator.openFileDetails(FileItem(file.id, file.parentId, file.senderId, null, file.displayName ?: file.name))
            }
        }
    }

    override fun getItemCount(): Int = items.size

    class FileViewHolder(val binding: LatestFilesItemBinding) : RecyclerView.ViewHolder(binding.root)
}
