/*
 * An edit text that tells keyboards it accepts PNG, GIF, JPEG and WebP content and wraps its input
 * connection so committed content goes to an `ActionDispatcher` built with this view.
 */
package com.quaranix.messenger.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import app.di.ActionDispatcher

class EditTextWithCommitContent @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) : AppCompatEditText(context, attributeSet) {

    companion object{
        const val DEFAULT_VALUE = 0
    }

    lateinit var commitContentListener: InputConnectionCompat.OnCommitContentListener

    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection {
        // The `!!` throws if the superclass returns no connection. The MIME types must be written
        // into `editorInfo` before `createWrapper` receives it below.
        return super.onCreateInputConnection(editorInfo)!!.apply {
            EditorInfoCompat.setContentMimeTypes(editorInfo, arrayOf("image/png", "image/gif", "image/jpeg", "image/webp"))
        }.let { inputConnection ->
            InputConnectionCompat.createWrapper(inputConnection, editorInfo, ActionDispatcher(this))
        }
    }
}
