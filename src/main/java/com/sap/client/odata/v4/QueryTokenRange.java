/*
 * Holds a mutable pair of integer start and end positions, which are zero until set.
 */
package com.sap.client.odata.v4;

/**
 * Represents a query token range.
 */

class QueryTokenRange {
  public int getEnd() {
    return this.end;
  }
  public int getStart() {
    return this.start;
  }
  /**
   * Stores both values as given, without checking that start is at most end.
   */
  public static QueryTokenRange of(final int start, final int end) {
    final QueryTokenRange range = new QueryTokenRange();
    range.setStart(start);
    range.setEnd(end);
    return range;
  }
  public void setEnd(final int end) {
    this.end = end;
  }
  public void setStart(final int start) {
    this.start = start;
  }
  private int start = 0;
  private int end = 0;
}
