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

object FileDownloadUtils {

    @JvmStatic
    fun createRequest(
        download: nc.a_2, requestMethod: String = "GET"
    ): wc.e_2.c_2 { return createRangeRequest(download, -1L, -1L, requestMethod) }

    @JvmStatic
    fun byteToHex(value: Byte): String {
        val chars = CharArray(2)
        val hexDigits = xi.b_2.a
        // The high nibble comes first, so 0x3C gives index 3 then index 12.
        chars[0] = hexDigits[value.toInt() shr 4 and 0xf]
        chars[1] = hexDigits[value.toInt() and 0xf]
        return String(chars)
    }

    @JvmStatic
    fun dataFilePath(download: Int, chunk: Int, fileTempDir: String): String {
        return "$fileTempDir/$download.$chunk.data"
    }

    @JvmStatic
    fun metaFilePath(download: Int, fileTempDir: String): String {
        return "$fileTempDir/$download.meta.data"
    }

    @JvmStatic
    fun writeStoredSize(download: Int, totalByteCount: Int, fileTempDir: String) {
        try {
            val metaFile = wc.h_2.i(metaFilePath(download, fileTempDir))
            val byteCount = totalByteCount.toLong()
            // The size is only written into a meta file that already exists.
            if (metaFile.exists()) {
                RandomAccessFile(metaFile, "rw").use { raf ->
                    raf.seek(0)
                    // The file is truncated before the write, so it holds exactly one 8-byte long.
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
            // A missing or unreadable size counts as 0 bytes stored.
            wc.h_2.m(dataFilePath(download, chunk, fileTempDir)) ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    @JvmStatic
    fun deleteChunkFiles(download: Int, fileTempDir: String) {
        try {
            val dir = File(fileTempDir)
            if (!dir.exists()) return

            val matched = dir.listFiles()
                ?.filter { file ->
                    val nameWithoutExtension = file.nameWithoutExtension
                    // The trailing dot keeps download 1 from matching files of download 12,
                    // covering both "1.0.data" and "1.meta.data".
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
        // "offset or byteCount < 0" is negative when either value is negative, since OR keeps the
        // sign bit. For example, size 10, offset 4, byteCount 7 throws because only 6 bytes
        // remain.
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException(
                "size=" + size + " offset=" + offset + " byteCount=" + byteCount
            )
        }
    }

    @JvmStatic
    fun createStrategy(type: Int): x2.d_2 {
        // Any type other than 1 gets the same strategy as type 0.
        when (type) {
            0 -> {
                return fa.h_2()
            }
            1 -> {
                return fa.d_2()
            }
            else -> {
                return fa.h_2()
            }
        }
    }

    @JvmStatic
    fun rangeEquals(bytes1: ByteArray, offset1: Int, bytes2: ByteArray, offset2: Int, byteCount: Int): Boolean = (0 until byteCount).none { bytes1[offset1+it] != bytes2[offset2+it] }

    @JvmField
    var instance: a2.g_2? = null

    @JvmStatic
    fun createRangeRequest(
        download: nc.a_2,
        rangeStart: Long = -1L,
        rangeEnd: Long = -1L,
        requestMethod: String = "GET",
        loadMax: Int = 1
    ): wc.e_2.c_2 {
        // -1 leaves the corresponding range bound open
        val start = if (rangeStart == -1L) 0L else rangeStart
        // Without an end bound the header reads "bytes=0-", which asks for everything from the
        // start onward.
        val end = if (rangeEnd == -1L) "" else rangeEnd.toString()
        // The copy lets Range be set without changing the download's own headers.
        val headers = download.k().toMutableMap()
        headers["Range"] = "bytes=$start-$end"
        return wc.e_2.c_2(
            download.id, download.P(), headers, download.d0(), wc.h_2.l(download.d0()),
            download.i(), download.w(), requestMethod, download.T(), false, "", loadMax
        )
    }

    @JvmStatic
    fun createDefaultBuffer(): fa.e_2 {
        return fa.e_2(0)
    }

    @JvmStatic
    fun <T : ViewModel> mk.b_2.getViewModel(
        qualifier: kk.a_2?,
        state: (() -> Bundle)?,
        owner: () -> zj.a_2,
        clazz: KClass<T>,
        parameters: (() -> jk.a_2)?
    ): T {
        val viewModelOwner = owner.invoke()
        val viewModelParameters = zj.b_2(
            clazz, qualifier, parameters, state?.invoke(), viewModelOwner.a, viewModelOwner.b
        )
        // State-aware factory only when both a state registry and a bundle are present
        val provider = ViewModelProvider(
            viewModelParameters.e,
            if (viewModelParameters.f != null && viewModelParameters.d != null) ak.c_2(this, viewModelParameters)
            else ak.a_2(this, viewModelParameters)
        )
        val javaClass = viewModelParameters.a.java
        val qualifierValue = viewModelParameters.b
        // A qualifier keys the ViewModel by its string form, so several instances of one class can
        // coexist in the same owner.
        val viewModel: ViewModel = if (viewModelParameters.b != null) {
            provider.get(qualifierValue.toString(), javaClass)
        } else {
            provider.get(javaClass)
        }
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }

    @JvmStatic
    fun parametersOf(vararg parameters: Any?): jk.a_2 {
        // More than five arguments are rejected before any list is built.
        if (parameters.size > 5) {
            throw DefinitionParameterException("Can't build DefinitionParameters for more than 5 arguments")
        }
        return jk.a_2(parameters.toMutableList())
    }

    @JvmStatic
    fun <T : Activity> ij.d_2<in T>.createContentView(activity: T): View {
        return a(ij.f_2(activity, activity, true))
    }

    @JvmStatic
    fun setElevation(view: View, elevation: Float) {
        val background = view.background
        if (background is fa.f_2) {
            val drawableState = background.e
            // The drawable is only updated when the value changes, which avoids redundant redraws.
            if (drawableState.o != elevation) {
                drawableState.o = elevation
                background.w()
            }
        }
    }

    @JvmStatic
    fun setParentAbsoluteElevation(view: View, drawable: fa.f_2) {
        val overlayProvider = drawable.e.b
        // The parent elevation is read only when the overlay provider is present and its flag is
        // set.
        if (overlayProvider != null && overlayProvider.a) {
            val parentElevation = z9.m_2.c(view)
            val drawableState = drawable.e
            if (drawableState.n != parentElevation) {
                drawableState.n = parentElevation
                drawable.w()
            }
        }
    }
}
