/*
 * Shows the injected attachments in a ViewPager2 and shares the current one. The pager gets a copy
 * of the list. The share button starts shareCoroutine on the view model for the attachment at the
 * current page. The view model's events LiveData later delivers a PhotoShareAction, and only Share
 * opens the system chooser.
 */
package com.quaranix.messenger.android.feature.photo

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.viewpager2.widget.ViewPager2
import app.feature.photo.AttachmentViewModel
import app.feature.photo.OnImageClickListener
import app.feature.photo.PhotoAdapter
import app.feature.photo.PhotoPageChangeListener
import app.feature.photo.PhotoShareAction
import app.feature.photo.shareCoroutine
import app.observer.ViewClickHandler
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.Attachment
import common.ui.activity.BaseActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

/**
 * Full-screen gallery of the attachments passed in the Serializable extra "imageList": one page
 * per image, a "page / count" counter, a tap on the image shows or hides the bars, and the share
 * button hands the current image to another app.
 */
class PhotoDetailActivity : BaseActivity(), OnImageClickListener {

    override var isEnabled = true

    private val adapter: PhotoAdapter by inject()
    private val attachments: ArrayList<Attachment> by inject()
    private val viewModel: AttachmentViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_detail)

        // A mutable copy, so the adapter's list is separate from the injected one.
        adapter.attachments = attachments.toMutableList()
        val pager = requireViewById<ViewPager2>(R.id.photoDetailViewPager)
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(PhotoPageChangeListener(this))
        // currentItem is zero-based, so on first show the counter reads 1 / n.
        updateCurrentPage(pager.currentItem + 1)

        requireViewById<ImageButton>(R.id.photoDetailBackButton).setOnClickListener(ViewClickHandler(this))
        requireViewById<ImageButton>(R.id.photoDetailShareButton).setOnClickListener {
            // getOrNull makes a tap on an empty gallery do nothing.
            adapter.attachments.getOrNull(pager.currentItem)?.let { attachment ->
                viewModel.launch(kotlinx.coroutines.Dispatchers.Main) { shareCoroutine(attachment, viewModel) }
            }
        }
        viewModel.events.observe(this) { action: PhotoShareAction? -> // null: the image could not be saved
            if (action is PhotoShareAction.Share) {
                share(action)
            }
        }
    }

    fun updateCurrentPage(page: Int) {
        requireViewById<TextView>(R.id.photoDetailPageCounter).text = "$page / ${adapter.itemCount}"
    }

    override fun onToggleSystemUi(hideUi: Boolean): Boolean {
        // Only the top bar is hidden or shown; the returned flag echoes the request.
        val bar = requireViewById<View>(R.id.photoDetailTopBar)
        bar.visibility = if (hideUi) View.GONE else View.VISIBLE
        return hideUi
    }

    private fun share(action: PhotoShareAction.Share) {
        // The authority must equal the one a FileProvider is declared under in the manifest, or
        // getUriForFile throws.
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", action.image)
        val intent = Intent(Intent.ACTION_SEND)
            .setType(action.type)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The read grant lets the receiving app open the content Uri; a null title leaves the
        // chooser's default heading.
        startActivity(Intent.createChooser(intent, null))
    }
}
