/*
 * A byte string whose bytes lie in several arrays instead of one, located through directory.
 * Reads, comparisons, hashing, digests and buffer writes walk the segments in order. For each
 * segment they take its logical start from the previous cumulative count and its array start from
 * the second half of directory, so the bytes are never joined. Text forms, lowercasing and the
 * internal array flatten everything into a new array first. directory needs two entries per
 * segment, with non-decreasing counts whose last equals the size.
 */
package bytestring

import byteutil.arrayRangeEquals
import byteutil.checkOffsetAndCount
import com.serjltt.moshi.adapters.c_2
import java.security.MessageDigest

/**
 * The base class gets an empty array; the real bytes live only in segments.
 */
class SegmentedByteString(
  /** Byte arrays that hold the data of this byte string. */
  @kotlin.jvm.JvmField @Transient val segments: Array<ByteArray>,
  /**
   * The first half holds, for each index in [segments], the cumulative byte count of this byte
   * string up to and including that segment; the second half holds where each segment's bytes start.
   */
  @kotlin.jvm.JvmField @Transient val directory: IntArray
) : ByteString(ByteString.EMPTY.data) {

  override fun utf8(): String = toByteString().utf8()

  override fun base64(): String = toByteString().base64()

  override fun toAsciiLowercase(): ByteString = toByteString().toAsciiLowercase()


  override fun internalArray(): ByteArray = toByteArray()

  /**
   * The last cumulative count is the total length; in the example below that is directory[1] = 10.
   */
  override fun getSize(): Int = directory[segments.size - 1]

  override fun getByte(pos: Int): Byte {
    checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1L)
    val segment = c_2.h(this, pos)
    // Example: a 4-byte segment starting at index 10 and a 6-byte segment starting at 0 give
    // directory [4, 10, 10, 0]. For pos 6 the segment is 1, with logical start directory[0] = 4
    // and array start directory[3] = 0, so the byte read is segments[1][2].
    val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
    val segmentPos = directory[segments.size + segment]
    return segments[segment][pos - segmentOffset + segmentPos]
  }

  override fun rangeEquals(
    offset: Int,
    other: ByteString,
    otherOffset: Int,
    byteCount: Int
  ): Boolean {
    // Only this string's bounds are checked here; the other string's bounds are left to its own
    // rangeEquals.
    if (offset < 0 || offset > getSize() - byteCount) return false

    var pos = offset
    var otherPos = otherOffset
    val limit = offset + byteCount
    var s = c_2.h(this, offset)
    while (pos < limit) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]
      // Each step ends at whichever comes first, the end of the range or the end of segment s, and
      // the loop then moves on to s + 1.
      val stepSize = minOf(limit, segmentOffset + segmentSize) - pos
      if (!other.rangeEquals(otherPos, segments[s], pos - segmentOffset + segmentPos, stepSize)) {
        return false
      }
      otherPos += stepSize
      pos += stepSize
      s++
    }

    return true
  }

  override fun rangeEquals(
    offset: Int,
    other: ByteArray,
    otherOffset: Int,
    byteCount: Int
  ): Boolean {
    // Both ranges must fit, or the result is false instead of an exception.
    if (offset < 0 || offset > getSize() - byteCount ||
        otherOffset < 0 || otherOffset > other.size - byteCount
    ) {
      return false
    }

    var pos = offset
    var otherPos = otherOffset
    val limit = offset + byteCount
    var s = c_2.h(this, offset)
    while (pos < limit) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]
      val stepSize = minOf(limit, segmentOffset + segmentSize) - pos
      if (!arrayRangeEquals(segments[s], pos - segmentOffset + segmentPos, other, otherPos, stepSize)) {
        return false
      }
      otherPos += stepSize
      pos += stepSize
      s++
    }

    return true
  }

  override fun equals(other: Any?): Boolean {
    when  {
      other === this -> {
        return true
      }

      // Any ByteString of equal size with equal bytes is equal, whatever its layout.
      other is ByteString && other.getSize() == getSize() && rangeEquals(0, other, 0, getSize()) -> {
        return true
      }

      else -> {
        return false
      }
    }
  }

  override fun hashCode(): Int {
    var result = hash
    // hash caches the result, with 0 meaning not yet computed, so a string whose hash is 0 is
    // recomputed on every call.
    if (result != 0) return result

    result = 1

    var s = 0
    var segmentOffset = 0
    val segmentCount = segments.size
    while (s < segmentCount) {
      val segmentPos = directory[segmentCount + s]
      val nextSegmentOffset = directory[s]
      val segment = segments[s]
      // limit is the array index just past this segment: its start plus its length, which is its
      // cumulative count minus the previous one.
      val limit = segmentPos + nextSegmentOffset - segmentOffset
      var segmentPos1 = segmentPos
      while (segmentPos1 < limit) {
        result = 31 * result + segment[segmentPos1]
        segmentPos1++
      }
      segmentOffset = nextSegmentOffset
      s++
    }

    hash = result
    return result
  }

  fun toByteArray(): ByteArray {
    val result = ByteArray(getSize())
    val resultPos = result

    var s = 0
    var resultOffset = 0
    val segmentCount = segments.size
    while (s < segmentCount) {
      val segmentOffset = directory[segmentCount + s]
      val nextSegmentOffset = directory[s]
      val segmentSize = nextSegmentOffset - resultOffset
      segments[s].copyInto(resultPos, resultOffset, segmentOffset, segmentOffset + segmentSize)
      resultOffset += segmentSize
      s++
    }

    return result
  }

  fun toByteString(): ByteString = ByteString(toByteArray())

  override fun digest(algorithm: String): ByteString {
    val messageDigest = MessageDigest.getInstance(algorithm)

    var s = 0
    var segmentOffset = 0
    val segmentCount = segments.size
    while (s < segmentCount) {
      val segmentPos = directory[segmentCount + s]
      val nextSegmentOffset = directory[s]
      // Each segment's range is fed straight to the digest, so no joined copy is made.
      messageDigest.update(segments[s], segmentPos, nextSegmentOffset - segmentOffset)
      segmentOffset = nextSegmentOffset
      s++
    }

    val digestBytes = messageDigest.digest()
    return ByteString(digestBytes)
  }

  override fun toString(): String = toByteString().toString()

  override fun write(buffer: Buffer, offset: Int, byteCount: Int) {
    // Index of the segment that holds the byte at offset.
    var s = c_2.h(this, offset)
    var pos = offset
    val limit = offset + byteCount
    while (pos < limit) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]

      val stepSize = minOf(limit, segmentOffset + segmentSize) - pos
      val segmentPos1 = pos - segmentOffset + segmentPos
      // Wraps the existing array range without copying; the flags mark it as shared and not owned.
      val segment = Segment(
        data = segments[s],
        pos = segmentPos1,
        limit = segmentPos1 + stepSize,
        shared = true,
        owner = false
      )

      val tail = buffer.head
      when {
        tail == null -> {
          // An empty buffer gets a one-segment circular list that points at itself.
          segment.prev = segment
          segment.next = segment.prev
          buffer.head = segment.next
        }
        else -> {
          // head.prev is the last segment of the circular list, so the new segment goes on the
          // end.
          tail.prev!!.push(segment)
        }
      }

      pos += stepSize
      s++
    }
    buffer.size += byteCount
  }
}
