package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Comparer;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.StringOperator;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/**
 * Represents a list of query token lists.
 */

class QueryTokenLists extends ListBase implements Iterable<QueryTokenList> {
  /**
   * Shared instance built with Integer.MIN_VALUE, so it must not be modified.
   */
  public static final QueryTokenLists empty = new QueryTokenLists(Integer.MIN_VALUE);

  public QueryTokenLists() {
    this(4);
  }

  public QueryTokenLists(int arg_length) {
    super(arg_length);
  }

  /**
   * Adds a query token list to this list.
   */

  public void add(final QueryTokenList list) {
    getUntypedList().add(validate(list));
  }

  /**
   * Adds all query token lists from another list to this one.
   */

  public void addAll(final QueryTokenLists arg_list) {
    getUntypedList().addAll(arg_list.getUntypedList());
  }

  /**
   * Adds the specified query token list to this list and returns this list.
   */

  public QueryTokenLists addThis(final QueryTokenList list) {
    this.add(list);
    return this;
  }

  /**
   * A new list over the whole range, so changes to it leave this list unchanged.
   */
  public QueryTokenLists copy() {
    return this.slice(0);
  }

  /**
   * Returns the first query token list in this list.
   */

  public QueryTokenList first() {
    return Any_as_data_QueryTokenList.cast(this.getUntypedList().first());
  }

  public static QueryTokenLists from(final List<QueryTokenList> arg_list) {
    final GenericList<QueryTokenList> list = new GenericList<QueryTokenList>(arg_list);
    // Going through share() keeps only the QueryTokenList elements of the source.
    return share(list.toAnyList());
  }

  public QueryTokenList get(final int index) {
    return Any_as_data_QueryTokenList.cast(this.getUntypedList().get(index));
  }

  public boolean includes(final QueryTokenList list) {
    final int index = this.indexOf(list);
    return (index != -1);
  }

  /**
   * Returns the 0-based position of the specified query token list, or -1, if this list does not contain such a list.
   */

  public int indexOf(final QueryTokenList list) {
    return this.indexOf(list, 0);
  }

  /**
   * Returns the 0-based position of the specified query token list, searching from the specified position, or -1, if no such list is found.
   */

  public int indexOf(final QueryTokenList list, final int start) {
    return this.getUntypedList().indexOf(list, start);
  }

  public void insertAll(final int index, final QueryTokenLists arg_list) {
    this.getUntypedList().insertAll(index, arg_list.getUntypedList());
  }

  public void insertAt(final int index, final QueryTokenList list) {
    this.getUntypedList().insertAt(index, list);
  }

  public Iterator<QueryTokenList> iterator() {
    return this.toGeneric().iterator();
  }

  public QueryTokenList last() {
    return Any_as_data_QueryTokenList.cast(this.getUntypedList().last());
  }

  /**
   * Returns the position of the last occurrence of the specified query token list in this list, or -1, if this list does not contain such a list.
   */

  public int lastIndexOf(final QueryTokenList list) {
    // Integer.MAX_VALUE as the position means the search covers the whole list.
    return this.lastIndexOf(list, Integer.MAX_VALUE);
  }

  /**
   * Returns the position of the last occurrence of the specified query token list in this list at or before the specified position, or -1, if this list does not contain such a list at such a position.
   */

  public int lastIndexOf(final QueryTokenList list, final int index) {
    return this.getUntypedList().lastIndexOf(list, index);
  }

  public void set(final int index, final QueryTokenList list) {
    this.getUntypedList().set(index, list);
  }

  public static QueryTokenLists share(final ListBase arg_list) {

    final UntypedList a_list = arg_list.getUntypedList();

    final int length = a_list.length();

    final QueryTokenLists list = new QueryTokenLists(length);
    boolean invalid = false;

    for (int i = 0; i < length; i++) {
      final Object item = a_list.get(i);
      if (item instanceof QueryTokenList) {
        list.add((QueryTokenList)(item));
      } else {
        invalid = true;
      }
    }

    list.shareWith(arg_list, invalid);

    return list;

  }

  public QueryTokenList single() {
    return Any_as_data_QueryTokenList.cast(this.getUntypedList().single());
  }

  public QueryTokenLists slice(final int start) {
    return this.slice(start, Integer.MAX_VALUE);
  }

  public QueryTokenLists slice(final int start, final int end) {

    final UntypedList input = this.getUntypedList();

    final int s = input.startRange(start);
    final int e = input.endRange(end);

    final QueryTokenLists result = new QueryTokenLists(e - s);

    result.getUntypedList().addRange(input, s, e);

    return result;

  }

  public void sortByPath() {
    // PathComparer keeps no state, so one shared instance serves every sort.
    this.sortWith(PathComparer.singleton);
  }

  public static QueryTokenLists split(final QueryTokenList tokens, final int splitType, final String splitText) {

    // Separator tokens at bracket depth zero are dropped and start a new sublist. For example, "a
    // and (b and c) and d" split on "and" gives [a], [(b and c)], [d].
    final QueryTokenLists tokenSets = new QueryTokenLists();

    QueryTokenList tokenSet = new QueryTokenList();
    // The first sublist is added before the loop, so the result always holds at least one list.
    // Empty input gives one empty sublist, and leading or repeated separators give empty sublists.
    tokenSets.add(tokenSet);

    int bracketDepth = 0;
    final int length = tokens.length();

    for (int i = 0; i < length; i++) {

      final QueryToken token = tokens.get(i);

      // The depth is updated before the split test, and bracket tokens stay in the current sublist
      // unless they equal the split token.
      if (token.hasSymbol('(')) {
        bracketDepth++;
      } else if (token.hasSymbol(')')) {
        bracketDepth--;
      }

      if (
        (bracketDepth == 0)
        && (token.getType() == splitType)
        && StringOperator.equal(token.getText(), splitText)
      ) {
        tokenSet = new QueryTokenList();
        tokenSets.add(tokenSet);
      } else {
        tokenSet.add(token);
      }

    }

    return tokenSets;

  }

  /**
   * Returns this list converted to a generic list.
   */

  public List<QueryTokenList> toGeneric() {
    return new GenericList<QueryTokenList>(this);
  }

  static class PathComparer extends Comparer {
    public static final PathComparer singleton = new PathComparer();

    public int compare(final Object a, final Object b) {

      final QueryTokenList tok_a = Any_as_data_QueryTokenList.cast(a);
      final QueryTokenList tok_b = Any_as_data_QueryTokenList.cast(b);

      // Two single-token lists compare by their tokens' strings. Every other pair compares by the
      // lists' own toString.
      if ((tok_a.length() == 1) && (tok_b.length() == 1)) {
        return StringFunction.compareTo(tok_a.get(0).toString(), tok_b.get(0).toString());
      } else {
        return StringFunction.compareTo(tok_a.toString(), tok_b.toString());
      }

    }
  }
}
