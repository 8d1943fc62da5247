package bufferutil

import bufferutil.Buffer
import injection.Options
import buffer.Segment
import java.io.EOFException

/** The 16 hex digit characters, ordered by their radix 16 values. */
internal val HEX_DIGITS = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/** Returns true if the bytes of `segment` starting at `pos` are equal to `bytes[offset..limit)`. */
internal fun rangeEquals(
  segment: Segment,
  pos: Int,
  bytes: ByteArray,
  bytesOffset: Int,
  bytesLimit: Int
): Boolean {
  // The caller must make sure enough bytes follow pos, since seg.next!! throws at the end of the
  // chain.
  var seg = segment
  var segmentPos = pos
  var segmentLimit = seg.limit
  var segmentData = seg.data

  var i = bytesOffset
  while (i < bytesLimit) {
    if (segmentPos == segmentLimit) {
      seg = seg.next!!
      segmentData = seg.data
      segmentPos = seg.pos
      segmentLimit = seg.limit
    }
    if (segmentData[segmentPos] != bytes[i]) return false
    segmentPos++
    i++
  }
  return true
}

@Throws(EOFException::class)
internal fun Buffer.readUtf8Line(newline: Long): String? {
  return when {
    // newline is the index of '\n', and a '\r' just before it makes this a CRLF line. For "ab\r\n"
    // with newline 3, this reads 2 bytes and skips 2.
    newline > 0 && this[newline - 1] == '\r'.code.toByte() -> {
      // Read everything until '\r\n', then skip the '\r\n'.
      val result = readUtf8(newline - 1L)
      skip(2L)
      result
    }
    else -> {
      // Read everything until '\n', then skip the '\n'.
      val result = readUtf8(newline)
      skip(1L)
      result
    }
  }
}

/**
 * Selects an option from `options` whose bytes are a prefix of this buffer and returns its
 * index, or -1 if none matches. When the buffer runs out before a match is complete and
 * `selectTruncated` is set, returns -2.
 */
internal fun Buffer.selectPrefix(
  options: Options,
  selectTruncated: Boolean
): Int {
  // An empty buffer matches nothing, or reports truncation when asked.
  val head = this.head ?: return if (selectTruncated) -2 else -1

  var s: Segment? = head
  var data = head.data
  var pos = head.pos
  var limit = head.limit

  val trie = options.trie
  var trieIndex = 0

  var selectedLongest = -1

  navigateTrie@ while (true) {
    // Each node begins with two ints: its option count (negative for a literal byte run) and the
    // option index ending here, or -1.
    val nodeOptions = trie[trieIndex++]
    val valueIndex = trie[trieIndex++]
    if (valueIndex != -1) {
      selectedLongest = valueIndex
    }

    if (s == null) break@navigateTrie

    val nextStep: Int
    // A negative count means the next -nodeOptions trie entries are bytes that must all match in
    // order.
    if (nodeOptions < 0) {
      // Scan through a byte range.
      val rangeLimit = trieIndex + -nodeOptions
      while (true) {
        val byteValue = data[pos++].toInt() and 0xff
        if (byteValue != trie[trieIndex++]) return selectedLongest // Fail 'cause we found a mismatch.
        val atRangeLimit = trieIndex == rangeLimit
        if (pos == limit) {
          val nextSource = s!!.next!!
          s = nextSource
          pos = nextSource.pos
          data = nextSource.data
          limit = nextSource.limit
          // Segments form a ring, so returning to head means the buffer is used up.
          if (nextSource === head) {
            // Input ended inside the run, so the match is incomplete.
            if (!atRangeLimit) break@navigateTrie
            s = null // We were exhausted.
          }
        }
        if (atRangeLimit) {
          nextStep = trie[trieIndex]
          break
        }
      }
    } else {
      // A non-negative count means nodeOptions candidate bytes follow, with their next steps
      // nodeOptions entries later.
      val byteValue = data[pos++].toInt() and 0xff
      val selectLimit = trieIndex + nodeOptions

      // Linear scan for a matching byte in the options.
      while (true) {
        if (trieIndex == selectLimit) return selectedLongest // Fail 'cause we didn't match.
        if (byteValue == trie[trieIndex]) {
          nextStep = trie[trieIndex + nodeOptions]
          if (pos == limit) {
            val nextSource = s!!.next!!
            s = nextSource
            pos = nextSource.pos
            data = nextSource.data
            limit = nextSource.limit
            if (nextSource === head) {
              s = null // We were exhausted.
            }
          }
          break
        }
        trieIndex++
      }
    }

    // A non-negative step is a final option index. A negative one is the negated position of the
    // next node.
    if (nextStep >= 0) return nextStep // Found a matching value.
    trieIndex = -nextStep // Navigate to the next trie node.
  }

  // The loop is left only when input ended, so truncation wins if requested.
  return when {
    selectTruncated -> -2
    else -> selectedLongest
  }
}
