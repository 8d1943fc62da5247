/*
 * Hands WebView download requests to the system DownloadManager, forwarding the page's cookies so
 * the fetch carries the same session as the page. The notification stays visible after the
 * download completes. A broadcast receiver reads the first row of a DownloadManager query and logs
 * the reason code when that download's status is failed.
 */
package app.navigation

import android.annotation.SuppressLint
import android.app.Application
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.DownloadListener
import app.logging.Logger2

class DownloadHandler(
    private val application: Application
) : DownloadListener {

    private val downloadCompleteReceiver = object : BroadcastReceiver() {
        @SuppressLint("Range")
        override fun onReceive(context: Context, intent: Intent) {
            val dm = application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val query = DownloadManager.Query()

            // With no id filter set, the cursor spans every download the manager lists, and only
            // its first row is checked.
            val cursor: Cursor = dm.query(query)
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                val status = cursor.getInt(columnIndex)

                when (status) {
                    DownloadManager.STATUS_FAILED -> {
                        val reasonIndex = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
                        val reason = cursor.getInt(reasonIndex)
                        Logger2.log(reason.toString())
                    }
                }
            }
        }
    }

    override fun onDownloadStart(
        downloadUrl: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        val request = DownloadManager.Request(Uri.parse(downloadUrl)).apply {

            // The WebView's cookie store is read for this exact URL, so only cookies scoped to the
            // download's host and path are sent.
            val cookie = CookieManager.getInstance().getCookie(downloadUrl)
            addRequestHeader("Cookie", cookie)
            allowScanningByMediaScanner()
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        }
        val dm = application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // enqueue returns at once; the transfer and its notification continue inside the system
        // service.
        dm.enqueue(request)
    }

}
