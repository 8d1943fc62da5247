/*
 * Packs the low 24 bits of num with flags shifted into the top 8, so pack(0x123456, 2) is
 * 0x02123456.
 */
package app.eventstore;

public abstract class PackedFlags {
  public static int pack(int num, int flags) {
    return (num & 0xFFFFFF) | (flags << 24);
  }
}
