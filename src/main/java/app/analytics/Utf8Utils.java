/*
 * UTF-8 helpers: encodedLength sizes a string's UTF-8 form, encodeUtf8 writes it into a byte
 * range, and partialIsValidUtf8 packs an incomplete trailing sequence into an int. isValidUtf8
 * forwards to a shared Utf8Processor created in the static initializer.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.z1_2;

public final class Utf8Utils {
  public static final Utf8Processor PROCESSOR;

  public static int partialIsValidUtf8(byte[] bb, int index, int limit) {
    // Requires index >= 1: the byte before index is the lead, followed by 0, 1 or 2 trailing
    // bytes. As signed bytes -12 is 0xF4 and -65 is 0xBF; a passing case XORs the bytes at shifts
    // 0, 8 and 16, so lead -16 with -112 gives 0x6FF0, otherwise -1.
    int preBb = bb[index -1];
    switch(limit - index){
        case 0: return preBb <= -12 ? preBb : -1;
        case 1: return preBb <= -12 && bb[index] <= -65 ? preBb ^ (bb[index]<<8) : -1;
        case 2: return preBb <= -12 && bb[index] <= -65 && bb[index+1] <= -65 ? (preBb^(bb[index]<<8)^(bb[index+1]<<16)) : -1;
        default:throw new AssertionError();
    }
  }
  public static int encodeUtf8(CharSequence in, byte[] out, int offset, int length) {
    char ch;
    int utf16Length = in.length();
    int j = offset + length;
    int i = 0;
    // Returns the index after the last written byte; ASCII is copied byte for byte until a
    // non-ASCII char or the end of out[offset, offset + length).
    while (i < utf16Length && i + offset < j && (ch = in.charAt(i)) < '\u0080') {
        out[offset + i] = (byte) ch;
        ++i;
    }
    int outIndex;
    outIndex = offset + i;
    if (i == utf16Length) {
        return outIndex;
    }
    while (i < utf16Length){
        char c = in.charAt(i);
        if (c < '\u0080' && outIndex < j) {
            out[outIndex++] = (byte) c;
        }
        else if (c < '\u0800' && outIndex <= j - 2 ) {
            // Two-byte form: é (U+00E9) gives 960 | 3 and 128 | 41, which as bytes are C3 A9.
            out[outIndex++] = (byte) (960 | c >>> 6);
            out[outIndex++] = (byte) (128 | c & 63);
        }
        else if ((c < '\ud800' || c > '\udfff') && outIndex <= j - 3) {
            out[outIndex++] = (byte) (480 | c >>> 12);
            out[outIndex++] = (byte) (128 | 63 & c >>> 6);
            out[outIndex++] = (byte) (128 | c & 63);
        } else if (outIndex <= j - 4) {
            char cc;
            // The ++i in the test moves to the low surrogate, so the final i++ steps past the
            // whole pair; U+1F600 then writes F0 9F 98 80.
            if (i + 1 == in.length() || !Character.isSurrogatePair(c, cc = in.charAt(++i))) {
                throw new UnpairedSurrogateException(i - 1, utf16Length);
            }
            int code = Character.toCodePoint(c, cc);
            out[outIndex++] = (byte) (240 | code >>> 18);
            out[outIndex++] = (byte) (128 | 63 & code >>> 12);
            out[outIndex++] = (byte) (128 | 63 & code >>> 6);
            out[outIndex++] = (byte) (128 | code & 63);
        } else {
            if (c >= '\ud800' && c <= '\udfff' && (i + 1 == in.length() || !Character.isSurrogatePair(c, in.charAt(i + 1)))) {
                throw new UnpairedSurrogateException(i, utf16Length);
            }
            throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + outIndex);
        }
        i++;
    }
    return outIndex;
  }
  public static int encodedLength(CharSequence in) {

    int i;
    int utf16Length = in.length();
    int utf8Length = utf16Length;
    for (i = 0; i < utf16Length && in.charAt(i) < '\u0080'; ++i) {
    }
    while (i < utf16Length) {
        char c = in.charAt(i);
        if (c < '\u0800') {
            // (127 - c) >>> 31 is 1 exactly when c exceeds 127; chars from U+0800 add 2, and a
            // valid surrogate pair adds 2 over its two chars, so aé€ counts 6.
            utf8Length += 127 - c >>> 31;
            ++i;
            continue;
        }
        int utf16Length2 = in.length();
        while (i < utf16Length2) {
            char c2 = in.charAt(i);
            if (c2 < '\u0800') {
                utf8Length += 127 - c2 >>> 31;
            } else {
                utf8Length += 2;
                if (c2 >= '\ud800' && c2 <= '\udfff') {

                    if (Character.codePointAt(in, i) < 65536) {
                        throw new UnpairedSurrogateException(i, utf16Length2);
                    }
                    ++i;
                }
            }
            ++i;
        }
        break;
    }
    // A total beyond Integer.MAX_VALUE wraps below utf16Length; the message adds 2^32 to show the
    // true size.
    if (utf8Length < utf16Length) throw new IllegalArgumentException("UTF-8 length does not fit in int: " + ((long) utf8Length + 0x100000000L));
    return utf8Length;
  }

  public static boolean isValidUtf8(byte[] bytes, int index, int limit) {
    return PROCESSOR.partialIsValidUtf8(bytes, index, limit);
  }

  static {
    // The check does not affect which processor is used.
    if (z1_2.e && z1_2.d) {
      int ignored = d1_2.a;
    }
    PROCESSOR = new Utf8Processor(0);
  }
}
