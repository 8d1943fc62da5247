/*
 * Collects standalone helpers. decodeIpv6 parses IPv6 text into 16 bytes, and canonicalizeHost
 * uses it to rewrite bracketed or bare IPv6 hosts in compressed form. Hosts without a colon go
 * through IDN ASCII conversion and a character check instead. escapeBytes turns bytes into
 * backslash escapes with an octal fallback, and the rest are small Android and helper extensions
 * that share no state.
 */
package app.analytics

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import cache.key.StringQualifier
import com.google.android.gms.internal.measurement.g1_2
import ii.parseHexDigit
import injection.BeanDefinition
import ke.AtomicThrowable
import pd.Observer
import wi.Buffer
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * Parses the text between pos and limit as an IPv6 address and returns null on any malformed
 * input. b is the next byte to write, compress is where the "::" zeros go, and groupOffset is the
 * start of the last hex group. For "1::2", group 1 fills bytes 0-1 and "::" moves b to 4 with
 * compress=4. Group 2 then fills bytes 4-5, and the expansion moves them to 14-15 and zeros bytes
 * 4-13.
 */
fun decodeIpv6(input: String, pos: Int, limit: Int): InetAddress? {
    val address = ByteArray(16)
    var b = 0
    var compress = -1
    var groupOffset = -1

    var i = pos
    while (i < limit) {
        // All 16 bytes are filled but input remains.
        if (b == address.size) return null // too many groups

        // Read a "::" compression delimiter.
        if (i + 2 <= limit && input.startsWith("::", i)) {
            if (compress != -1) return null // Multiple :: compressions
            // The "::" itself reserves one zero group, so a lone "::" ends with b=2, copies
            // nothing and zero-fills bytes 2-15.
            b += 2
            i += 2
            compress = b
            if (i == limit) break
        } else if (b != 0) {
            // Expect a : to separate each group.
            if (input.startsWith(":", i)) {
                i++
            } else if (input.startsWith(".", i)) {
                // A '.' means the previous group starts an embedded IPv4 address; re-read it from there.
                val addressOffset = b - 2
                var octetStart = groupOffset
                var addressIndex = addressOffset
                var ipv4Valid = false
                octets@ while (true) {
                    if (octetStart >= limit) {
                        // Valid only if the input ends right after exactly four octets; a fifth
                        // part hits the array end or a non-dot and breaks with ipv4Valid false.
                        ipv4Valid = addressIndex == addressOffset + 4
                        break
                    }
                    if (addressIndex == address.size) break
                    if (addressIndex != addressOffset) {
                        if (input[octetStart] != '.') break
                        octetStart++
                    }
                    var value = 0
                    var octetEnd = octetStart
                    while (octetEnd < limit) {
                        val c = input[octetEnd]
                        if (c < '0' || c > '9') break
                        // Rejects leading zeros such as "01", while a lone "0" passes.
                        if (value == 0 && octetStart != octetEnd) break@octets // leading zero
                        value = value * 10 + c.code - '0'.code
                        if (value > 255) break@octets
                        octetEnd++
                    }
                    if (octetEnd == octetStart) break // no digits
                    address[addressIndex++] = value.toByte()
                    octetStart = octetEnd
                }
                if (!ipv4Valid) return null
                b += 2 // two bytes were rewound and four were written
                // An embedded IPv4 part must end the address, so parsing stops here.
                break
            } else {
                return null
            }
        }

        // Read a series of hex characters.
        var groupValue = 0
        groupOffset = i
        while (i < limit) {
            val hexDigit = input[i].parseHexDigit()
            if (hexDigit == -1) break
            groupValue = (groupValue shl 4) + hexDigit
            i++
        }
        val groupLength = i - groupOffset
        // Hex digits are read until a non-hex character, so "12345" is read whole and rejected
        // here, as is a separator with no digits after it.
        if (groupLength == 0 || groupLength > 4) return null // Group is the wrong size.

        // We've successfully read a group. Assign its bytes in this address.
        address[b++] = (groupValue ushr 8 and 0xff).toByte()
        address[b++] = (groupValue and 0xff).toByte()
    }

    // Expand a "::" compression to fill the missing groups with zeros.
    if (b != address.size) {
        // Fewer than 16 bytes with no "::", as in "1:2:3", is invalid.
        if (compress == -1) return null // Address didn't have compression or enough groups.

        // Make room for the missing groups.
        System.arraycopy(address, compress, address, address.size - (b - compress), b - compress)
        Arrays.fill(address, compress, compress + (address.size - b), 0.toByte())
    }

    return InetAddress.getByAddress(address)
}

/**
 * Returns the first direct child TextView whose text matches by TextUtils.equals, so a null text
 * matches a null title; nested views are not searched.
 */
fun Toolbar.findToolbarTextView(text: CharSequence?): TextView? {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is TextView && TextUtils.equals(child.text, text)) {
            return child
        }
    }
    return null
}

@Suppress("DEPRECATION")
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetworkInfo

    // True if the active network is connected or, failing that, if any network listed by
    // allNetworkInfo is connected.
    return activeNetwork?.isConnected == true ||
        connectivityManager.allNetworkInfo?.any { it.isConnected } == true
}

fun wrapName(name: String): StringQualifier = StringQualifier(name)


// Only the first caller delivers the terminal event.
fun completeOnce(
    observer: Observer<*>,
    atomic: AtomicInteger,
    result: AtomicThrowable
) {
    // getAndIncrement returns the old count, so only the call that sees 0 goes on and every later
    // call just raises the counter; the counter must start at 0 for any call to deliver.
    if (atomic.getAndIncrement() == 0) {
        val t = result.b()
        if (t != null) {
            observer.a(t)
        } else
            observer.b()
    }
}

fun View.setBackgroundColorRes(id: Int) {
    // Resolves the color resource with the theme-less getColor; an unknown id throws
    // Resources.NotFoundException.
    context.resources.getColor(id).let(::setBackgroundColor)
}

fun View.setBackgroundDrawableCompat(drawable: Drawable?) {
    // A null drawable removes the background.
    setBackgroundDrawable(drawable)
}


fun BeanDefinition<*>.markViewModel() {
    h["isViewModel"] = true
}

/**
 * 规范化 Host 输入：
 * 1. 如果是 IPv6，返回标准格式化（lower-case, hex, compressed）
 * 2. 如果是 IPv4，返回原串
 * 3. 如果是域名，执行 IDN→ASCII 并校验非法字符，返回小写域名
 * 4. 无效输入返回 null
 */
fun canonicalizeHost(host: String): String? {
    // 尝试识别 IPv6
    return if (host.contains(":")) {
        // 去掉 [ ]
        val inner = if (host.startsWith("[") && host.endsWith("]")) {
            // Strips enclosing brackets as in "[::1]"; a bracket on one side only stays, and
            // decodeIpv6 then returns null.
            host.substring(1, host.length - 1)
        } else host
        // 解析成地址字节
        val addr = decodeIpv6(inner, 0, inner.length)
            ?: return null
        val addrBytes = addr.address

        if (addrBytes.size != 16) {
            if (addrBytes.size == 4) return addr.hostAddress
            throw AssertionError("Invalid IPv6 address: '$host'")
        }

        // 找出最长一段连续的 0，用于压缩 ::
        var longestRunOffset = -1
        // Tracks the longest zero run of at least two groups (4 bytes), and the strict > keeps the
        // first of equal runs. For 1:0:0:2:0:0:0:3, the run at byte 8 of length 6 beats the run at
        // byte 2.
        var longestRunLength = 0
        var i = 0
        while (i < addrBytes.size) {
            val currentRunOffset = i
            // 扫描连续的两个字节都为 0
            while (i < 16 && addrBytes[i].toInt() == 0 && addrBytes[i + 1].toInt() == 0) {
                i += 2
            }
            val currentRunLength = i - currentRunOffset
            if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                longestRunOffset = currentRunOffset
                longestRunLength = currentRunLength
            }
            // Skips the group that ended the run; i stays even, so i + 1 above never passes 15.
            i += 2
        }

        // 构建标准 IPv6 字符串
        Buffer().let { buffer ->
            i = 0
            while (i < addrBytes.size) {
                // At the run start one 0x3a is passed and the next group's own separator adds the
                // second, giving "a::b". A run reaching byte 16 passes the second here, giving
                // "a::", and a run at byte 0 gives "::b".
                if (i == longestRunOffset) {
                    buffer.K1(0x3a) // ':'
                    i += longestRunLength
                    if (i == 16) buffer.K1(0x3a)
                } else {
                    if (i > 0) buffer.K1(0x3a) // 插入分隔符
                    // 每两个字节写一组 16 进制
                    val group = ((addrBytes[i].toInt() and 0xff) shl 8) or
                            (addrBytes[i + 1].toInt() and 0xff)
                    buffer.y(group.toLong())
                    i += 2
                }
            }
             buffer.B1()
        }
    } else {
        // 对于 IPv4 或普通域名，使用 IDN.toASCII 做基本校验＋小写
        try {
            // IDN.toASCII throws IllegalArgumentException for labels it cannot convert, which is
            // caught below. Locale.US keeps lowercasing independent of the device locale, so
            // "Example.COM" becomes "example.com".
            val ascii = IDN.toASCII(host).lowercase(Locale.US)
            // Rejects an empty result, control characters, DEL and anything above, and any of
            // space # % / : ? @ [ \ ].
            if (ascii.isEmpty()) null
            else if (ascii.any { it.code <= 0x1f || it.code >= 0x7f || " #%/:?@[\\]".indexOf(it) != -1 }) null
            else ascii
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}

/**
 * 对字节序列执行转义，防止在生成的字符串中处理不可打印或特殊字符。
 *
 * @param input 需要转义的字节序列。
 * @return 转义后的字符串。
 */
fun escapeBytes(input: g1_2): String {
    val builder = StringBuilder(input.h())
    for (i in 0 until input.h()) {
        // Named escapes are matched before the printable range, so quotes and backslash are
        // escaped even though they are printable.
        when (val b = input.d(i).toInt()) {
            0x07 -> builder.append("\\a") // 转义响铃符
            '\b'.code -> builder.append("\\b") // 转义退格符
            0x0c -> builder.append("\\f") // 转义换页符
            '\n'.code -> builder.append("\\n") // 转义换行符
            '\r'.code -> builder.append("\\r") // 转义回车符
            '\t'.code -> builder.append("\\t") // 转义制表符
            0x0b -> builder.append("\\v") // 转义垂直制表符
            '\\'.code -> builder.append("\\\\") // 转义反斜杠
            '\''.code -> builder.append("\\'") // 转义单引号
            '\"'.code -> builder.append("\\\"") // 转义双引号
            else -> {
                if (b in 0x20..0x7E) { // 如果字节在可打印ASCII范围内
                    builder.append(b.toChar()) // 直接添加该字符
                } else {
                    // 使用八进制转义
                    builder.append('\\') // 添加反斜杠
                    // The masks keep only the low eight bits as three octal digits. 200 gives 3,
                    // 1, 0, that is "\310", and a sign-extended -56 gives the same.
                    builder.append((0x30 + (b ushr 6 and 0x3)).toChar()) // 添加高两位
                    builder.append((0x30 + (b ushr 3 and 0x7)).toChar()) // 添加中间三位
                    builder.append((0x30 + (b and 0x7)).toChar()) // 添加低三位
                }
            }
        }
    }
    return builder.toString() // 返回转义后的字符串
}
