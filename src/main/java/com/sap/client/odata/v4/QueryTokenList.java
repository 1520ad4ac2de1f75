package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.NullableInt;
import com.sap.client.odata.v4.core.StringOperator;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/**
 * Represents a list of query tokens.
 */

class QueryTokenList extends ListBase implements Iterable<QueryToken> {
  /**
   * Shared instance that after() returns when nothing matches, so callers must not add to a list
   * they get from after().
   */
  public static final QueryTokenList empty = new QueryTokenList(Integer.MIN_VALUE);

  public QueryTokenList() {
    this(4);
  }

  public QueryTokenList(int arg_length) {
    super(arg_length);
  }

  /**
   * Adds a query token to this list.
   */

  public void add(final QueryToken token) {
    getUntypedList().add(validate(token));
  }

  /**
   * Adds all query tokens from another list to this one.
   */

  public void addAll(final QueryTokenList arg_list) {
    getUntypedList().addAll(arg_list.getUntypedList());
  }

  /**
   * Adds the specified query token to this list and returns this list.
   */

  public QueryTokenList addThis(final QueryToken token) {
    add(token);
    return this;
  }

  /**
   * Returns the slice of this list starting after the first occurrence of the specified search token.
   */

  public QueryTokenList after(final int searchType, final String searchText) {

    // Only tokens outside all brackets can match. For example, in "a eq (b and c) and d",
    // after(and) skips the bracketed "and" and returns "d".
    int          bracketDepth = 0;
    final int    length = this.length();
    QueryToken   token;

    for (int i = 0; i < length; i++) {

      token = this.get(i);

      // Bracket tokens only change the depth and are never matched themselves.
      if (token.hasSymbol('(')) {
        bracketDepth++;
        continue;
      }

      if (token.hasSymbol(')')) {
        // Extra ')' tokens drive the depth below zero, and no later token can match until it
        // returns to zero.
        bracketDepth--;
        continue;
      }

      if (
        (bracketDepth == 0)
        && (token.getType() == searchType)
        && StringOperator.equal(token.getText(), searchText)
      ) {
        // The matched token itself is left out of the result.
        return this.slice(i + 1);
      }

    } // for

    // No match returns the shared empty list rather than a new one.
    return empty;

  }

  public QueryTokenList copy() {
    // A new list over the whole range, so adding to or removing from it leaves this list
    // unchanged.
    return this.slice(0);
  }

  /**
   * Returns the first query token in this list.
   */

  public QueryToken first() {
    return Any_as_data_QueryToken.cast(this.getUntypedList().first());
  }

  public static QueryTokenList from(final List<QueryToken> arg_list) {
    final GenericList<QueryToken> list = new GenericList<QueryToken>(arg_list);
    // Going through share() keeps only the QueryToken elements of the source.
    return share(list.toAnyList());
  }

  public QueryToken get(final int index) {
    return Any_as_data_QueryToken.cast(this.getUntypedList().get(index));
  }

  public boolean includes(final QueryToken token) {
    final int index = this.indexOf(token);
    return (index != -1);
  }

  /**
   * Returns the 0-based position of the specified query token, or -1, if this list does not contain such a token.
   */

  public int indexOf(final QueryToken token) {
    return this.indexOf(token, 0);
  }

  /**
   * Returns the 0-based position of the specified query token, searching from the specified position, or -1, if no such token is found.
   */

  public int indexOf(final QueryToken token, final int start) {
    return this.getUntypedList().indexOf(token, start);
  }

  public void insertAll(final int index, final QueryTokenList arg_list) {
    this.getUntypedList().insertAll(index, arg_list.getUntypedList());
  }

  public void insertAt(final int index, final QueryToken token) {
    this.getUntypedList().insertAt(index, token);
  }

  public Iterator<QueryToken> iterator() {
    return this.toGeneric().iterator();
  }

  public String join() {
    return this.join("");
  }

  public String join(final String separator) {

    final CharBuffer buffer = new CharBuffer();

    final int length = this.length();
    // The separator goes only between tokens, so an empty list joins to "" and one token joins to
    // its own text.
    boolean first = true;
    for (int i = 0; i < length; i++) {
      final QueryToken token = this.get(i);
      if (first) {
        first = false;
      } else {
        buffer.append(separator);
      }
      buffer.append(token.toString());
    }

    return buffer.toString();

  }

  public QueryToken last() {
    return Any_as_data_QueryToken.cast(this.getUntypedList().last());
  }

  /**
   * Returns the position of the last occurrence of the specified query token in this list, or -1, if this list does not contain such a token.
   */

  public int lastIndexOf(final QueryToken token) {
    // Integer.MAX_VALUE as the position means the search covers the whole list.
    return this.lastIndexOf(token, Integer.MAX_VALUE);
  }

  /**
   * Returns the position of the last occurrence of the specified query token in this list at or before the specified position, or -1, if this list does not contain such a token at such a position.
   */

  public int lastIndexOf(final QueryToken token, final int index) {
    return this.getUntypedList().lastIndexOf(token, index);
  }

  /**
   * Returns a list containing the first position of the specified search token, if any.
   */

  public IntList match(final QueryToken search) {
    return this.match(search, true, null, null);
  }

  /**
   * Returns a list of (the possibly first only) positions of the specified search token.
   */

  public IntList match(final QueryToken search, final boolean first) {
    return this.match(search, first, null, null);
  }

  /**
   * Returns a list of (the possibly first only) positions of the specified search token, starting at a specified position.
   */

  public IntList match(final QueryToken search, final boolean first, final Integer start) {
    return this.match(search, first, start, null);
  }

  /**
   * Returns a list of positions of the specified search token, constrained to a range of positions.
   */

  public IntList match(final QueryToken search, final boolean first, final Integer start, final Integer end) {

    // Positions are searched from start (inclusive, default 0) to end (exclusive, default length).
    // For the tokens a, b, a and search a, the result is [0, 2], or [0] when first is true.
    final IntList posList = new IntList();

    final int e = (end == null) ? this.length() : NullableInt.getValue(end);

    int s;
    if (start == null) {
      s = 0;
    } else {
      s = NullableInt.getValue(start);
    }

    for (int i = s; i < e; i++) {

      // Tokens match by equal type and text, not through indexOf.
      if (
        (search.getType() != this.get(i).getType())
        || !StringOperator.equal(search.getText(), this.get(i).getText())
      ) {
        continue;
      }
      posList.add(i);
      if (first) {
        break;
      }

    } // for

    return posList;

  }

  public void set(final int index, final QueryToken token) {
    this.getUntypedList().set(index, token);
  }

  public static QueryTokenList share(final ListBase arg_list) {

    final UntypedList a_list = arg_list.getUntypedList();

    final int length = a_list.length();

    final QueryTokenList list = new QueryTokenList(length);
    // The result holds only QueryToken items. invalid records whether any item was skipped, and it
    // is passed to shareWith together with the source.
    boolean invalid = false;

    for (int i = 0; i < length; i++) {
      final Object item = a_list.get(i);
      if (item instanceof QueryToken) {
        list.add((QueryToken)(item));
      } else {
        invalid = true;
      }
    }

    list.shareWith(arg_list, invalid);

    return list;

  }

  public QueryToken single() {
    return Any_as_data_QueryToken.cast(this.getUntypedList().single());
  }

  public QueryTokenList slice(final int start) {
    // Integer.MAX_VALUE as the end leaves endRange to bound the slice.
    return this.slice(start, Integer.MAX_VALUE);
  }

  public QueryTokenList slice(final int start, final int end) {

    final UntypedList input = this.getUntypedList();

    final int s = input.startRange(start);
    final int e = input.endRange(end);

    final QueryTokenList result = new QueryTokenList(e - s);

    result.getUntypedList().addRange(input, s, e);

    return result;

  }

  /**
   * Returns this list converted to a generic list.
   */

  public List<QueryToken> toGeneric() {
    return new GenericList<QueryToken>(this);
  }

}
