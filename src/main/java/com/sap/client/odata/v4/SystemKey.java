/*
 * Packs an int and a short into one long key as part1 * 65536 + part2 and splits it back, with
 * Property descriptors for the two parts.
 */
package com.sap.client.odata.v4;

abstract class SystemKey {
  public static final Property part1Property =
    _new1("systemKey1", "\"systemKey1\"", BasicType.INT);

  public static final Property part2Property =
    _new1("systemKey2", "\"systemKey2\"", BasicType.SHORT);

  private static Property _new1(String name, String column, DataType type) {
    Property item = new Property();
    item.setName(name);
    item.setColumn(column);
    item.setType(type);
    return item;
  }

  public static int part1(long value) {
    return (int)(value / 65536L);
  }

  public static short part2(long value) {
    return (short)(value % 65536L);
  }

  /**
   * Example: build(3, (short)5) gives 196613, and part1 and part2 of 196613 return 3 and 5.
   */
  public static long build(int part1, short part2) {
    return part1 * 65536L + part2;
  }
}
