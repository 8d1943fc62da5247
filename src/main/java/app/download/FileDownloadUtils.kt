/*
 * Groups static helpers for three areas: Fetch download requests, the chunk and meta files a
 * download keeps in a temp directory, and Material shape, Koin and Anko view setup. createRequest
 * hands off to createRangeRequest with both range bounds open. The data-path and meta-path helpers
 * share a "<id>." file-name prefix, which deleteChunkFiles relies on to find and remove every file
 * of one download. The byte helpers are pure functions, and the Koin helper resolves ViewModels
 * through the caller's store owner, so repeated calls can reuse one instance.
 */
package app.download

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import java.io.File
import java.io.RandomAccessFile

import kotlin.reflect.KClass

import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.pickFactory
import org.koin.core.annotation.KoinInternalApi
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.setContentView
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.MaterialShapeUtils
import com.google.android.material.shape.RoundedCornerTreatment
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2core.Downloader
import com.tonyodev.fetch2core.getFile
import com.tonyodev.fetch2core.getFileUri
import com.tonyodev.fetch2core.getLongDataFromFile

object FileDownloadUtils {

    /**
     * Both bounds are -1, so createRangeRequest asks for the whole file with "bytes=0-".
     */
    @JvmStatic
    fun createRequest(
        download: Download, requestMethod: String = "GET"
    ): Downloader.ServerRequest { return createRangeRequest(download, -1L, -1L, requestMethod) }

    @JvmStatic
    fun byteToHex(value: Byte): String {
        // Each nibble maps to one lowercase digit, so 0x3A gives "3a". For the byte -1 the
        // arithmetic shift keeps the sign bits, but masking with 0xf still leaves 15, so the
        // result is "ff".
        val chars = CharArray(2)
        val hexDigits = "0123456789abcdef".toCharArray()
        chars[0] = hexDigits[value.toInt() shr 4 and 0xf]
        chars[1] = hexDigits[value.toInt() and 0xf]
        return String(chars)
    }

    @JvmStatic
    fun dataFilePath(download: Int, chunk: Int, fileTempDir: String): String {
        // Download 7, chunk 2 in /tmp gives /tmp/7.2.data, and deleteChunkFiles matches it by the
        // "7." prefix.
        return "$fileTempDir/$download.$chunk.data"
    }

    @JvmStatic
    fun metaFilePath(download: Int, fileTempDir: String): String {
        // The meta file also starts with "$download.", so deleteChunkFiles removes it along with
        // the chunks.
        return "$fileTempDir/$download.meta.data"
    }

    /**
     * Stores the total as one 8-byte big-endian long in the meta file. The file is never created
     * here, so nothing is written when it is missing, and any I/O error is swallowed.
     */
    @JvmStatic
    fun writeStoredSize(download: Int, totalByteCount: Int, fileTempDir: String) {
        try {
            val metaFile = getFile(metaFilePath(download, fileTempDir))
            val byteCount = totalByteCount.toLong()
            if (metaFile.exists()) {
                RandomAccessFile(metaFile, "rw").use { raf ->
                    raf.seek(0)
                    // Truncating first drops any longer old content, so only the new long remains.
                    raf.setLength(0)
                    raf.writeLong(byteCount)
                }
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    @JvmStatic
    fun readStoredSize(download: Int, chunk: Int, fileTempDir: String): Long {
        return try {
            // Reads a long from the chunk's data file; a null result or any exception yields 0.
            getLongDataFromFile(dataFilePath(download, chunk, fileTempDir)) ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    @JvmStatic
    fun deleteChunkFiles(download: Int, fileTempDir: String) {
        try {
            val dir = File(fileTempDir)
            if (!dir.exists()) return

            // Matching uses the name minus its last extension. For id 5, 5.2.data (5.2) and
            // 5.meta.data (5.meta) match, but 50.1.data (50.1) does not; a null listFiles result
            // deletes nothing.
            val matched = dir.listFiles()
                ?.filter { file ->
                    val nameWithoutExtension = file.nameWithoutExtension
                    nameWithoutExtension.startsWith("$download.")
                }
                ?: emptyList()

            for (file in matched) {
                if (file.exists()) {
                    file.delete()
                }
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    @JvmStatic
    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        // Because infix or binds tighter than <, the first test catches a negative offset or
        // byteCount. With size 10 and offset 4, byteCount 6 passes and 7 throws, since only 6
        // bytes remain.
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException(
                "size=" + size + " offset=" + offset + " byteCount=" + byteCount
            )
        }
    }

    @JvmStatic
    fun createStrategy(type: Int): CornerTreatment {
        // Type 1 gives cut corners; 0 and every other value give rounded corners.
        when (type) {
            0 -> {
                return RoundedCornerTreatment()
            }
            1 -> {
                return CutCornerTreatment()
            }
            else -> {
                return RoundedCornerTreatment()
            }
        }
    }

    @JvmStatic
    fun rangeEquals(bytes1: ByteArray, offset1: Int, bytes2: ByteArray, offset2: Int, byteCount: Int): Boolean = (0 until byteCount).none { bytes1[offset1+it] != bytes2[offset2+it] }

    @JvmField
    var instance: androidx.work.impl.constraints.trackers.Trackers? = null

    @JvmStatic
    fun createRangeRequest(
        download: Download,
        rangeStart: Long = -1L,
        rangeEnd: Long = -1L,
        requestMethod: String = "GET",
        loadMax: Int = 1
    ): Downloader.ServerRequest {
        // -1 leaves the corresponding range bound open
        val start = if (rangeStart == -1L) 0L else rangeStart
        val end = if (rangeEnd == -1L) "" else rangeEnd.toString()
        // Headers are copied, so the Range entry, which replaces any existing one, leaves
        // download.headers unchanged. Start 100 and end 199 give "bytes=100-199"; end -1 gives
        // "bytes=100-".
        val headers = download.headers.toMutableMap()
        headers["Range"] = "bytes=$start-$end"
        return Downloader.ServerRequest(
            download.id, download.url, headers, download.file, getFileUri(download.file),
            download.tag, download.identifier, requestMethod, download.extras, false, "", loadMax
        )
    }

    @JvmStatic
    fun createDefaultBuffer(): EdgeTreatment {
        // A plain EdgeTreatment draws straight edges.
        return EdgeTreatment()
    }

    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T : ViewModel> resolveViewModel(
        scope: Scope,
        qualifier: Qualifier?,
        state: (() -> Bundle)?,
        owner: () -> ViewModelOwner,
        clazz: KClass<T>,
        parameters: (() -> ParametersHolder)?
    ): T {
        // The owner lambda runs once, and its store owner keeps the ViewModel, so calls with the
        // same owner, class and qualifier return the stored instance.
        val viewModelOwner = owner.invoke()
        val viewModelParameters = ViewModelParameter(
            clazz, qualifier, state, parameters, viewModelOwner.storeOwner, viewModelOwner.stateRegistry
        )
        // Koin picks the state-aware factory when both a state registry and a bundle are present;
        // a qualifier keys the ViewModel by its string form, so several instances of one class can
        // coexist in the same owner.
        val provider = ViewModelProvider(viewModelParameters.viewModelStoreOwner, scope.pickFactory(viewModelParameters))
        val javaClass = viewModelParameters.clazz.java
        val qualifierValue = viewModelParameters.qualifier
        val viewModel: ViewModel = if (qualifierValue != null) {
            provider.get(qualifierValue.toString(), javaClass)
        } else {
            provider.get(javaClass)
        }
        // The cast relies on the provider returning an instance of clazz.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }

    @JvmStatic
    fun parametersOf(vararg parameters: Any?): ParametersHolder {
        // Up to five arguments, none included, go to Koin's parametersOf; six or more throw before
        // anything is built.
        if (parameters.size > 5) {
            throw DefinitionParameterException("Can't build DefinitionParameters for more than 5 arguments")
        }
        return org.koin.core.parameter.parametersOf(*parameters)
    }

    @JvmStatic
    fun <T : Activity> attachActivityView(component: AnkoComponent<T>, activity: T): View {
        // Anko builds the component's views, sets them as the activity's content and returns the
        // root view.
        return component.setContentView(activity)
    }

    @JvmStatic
    fun setElevation(view: View, elevation: Float) {
        MaterialShapeUtils.setElevation(view, elevation)
    }

    @JvmStatic
    fun setParentAbsoluteElevation(view: View, drawable: MaterialShapeDrawable) {
        // The parent elevation is read only when the drawable's elevation overlay is enabled.
        MaterialShapeUtils.setParentAbsoluteElevation(view, drawable)
    }
}
