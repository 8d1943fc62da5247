/*
 * Shows one folder of a documents app in a single fragment container. The first folder comes from
 * the launching intent's extras. Each folder passed to openFolder replaces the shown fragment and
 * pushes a back-stack entry named by that folder's id, so back returns to the folder before it.
 * Every folder fragment gets the same five arguments from folderFragment, always marked as a
 * non-root folder that shows authors.
 */
package com.quaranix.messenger.android.feature.apps.documents

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import app.documents.DocumentsAppFragment
import app.documents.DocumentsFolderListener
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import common.ui.activity.BaseActivity

/**
 * A folder of a documents (file library) app, opened from a folder of the app's root list with
 * the extras "rootFolderId", "senderId" and "documentAppFolderName". Subfolders open in place, one
 * back-stack entry each.
 */
class DocumentsAppActivity : BaseActivity(), DocumentsFolderListener {

    /**
     * A missing extra reads as an empty string, never null. Each getter reads the intent again on
     * every access.
     */
    val rootFolderId: String
        get() = intent.getStringExtra("rootFolderId") ?: ""

    val senderId: String
        get() = intent.getStringExtra("senderId") ?: ""

    val folderName: String
        get() = intent.getStringExtra("documentAppFolderName") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_documents_app)
        setSupportActionBar(requireViewById<Toolbar>(R.id.documentsAppToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = folderName
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the shown fragment and its back stack, and adding again here would put a second
        // fragment in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.documentsAppContainer, folderFragment(rootFolderId, senderId, folderName))
                .commit()
        }
    }

    /**
     * Takes the folder's own sender id rather than the activity's. A null folder name becomes an
     * empty string.
     */
    override fun openFolder(file: FileDetails) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.documentsAppContainer, folderFragment(file.id, file.senderId, file.name ?: ""))
            .addToBackStack(file.id)
            .commit()
    }

    private fun folderFragment(folderId: String, senderId: String, name: String) =
        DocumentsAppFragment().apply {
            // "documentAppRoot" is false even for the first folder opened from the intent.
            arguments = bundleOf(
                "rootFolderId" to folderId,
                "senderId" to senderId,
                "documentAppFolderName" to name,
                "documentAppRoot" to false,
                "documentAppShowAuthor" to true
            )
        }
}
