/*
 * Holds every part of a data-service query: the target entity set or method call, key, property
 * path, select, expand, sort, filter and transform items, paging and count options. Chainable
 * builder methods change this object and return it. A URL is kept apart as a request path and a
 * query string, split at the first "?", and toString renders the query through QueryFormatter.
 * Before execution, adjustItems runs once, guarded by the adjusted flag: it snapshots the caller's
 * select and expand lists, adds the expands that transforms need, gives nested expand queries
 * their context and entity sets, and widens the select list.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.NullableObject;
import com.sap.client.odata.v4.core.NullableString;
import com.sap.client.odata.v4.core.ObjectFunction;
import com.sap.client.odata.v4.core.StringDefault;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.StringOperator;
import com.sap.client.odata.v4.core.UsageException;

public class DataQuery {
  /**
   * Bit values for a query flag word; 1 and 2 occupy different bits, so both can be set in one
   * int.
   */
  static final int FLAG_FIX_MISSING_NULL_VALUES = 1;
  static final int FLAG_FIX_MISSING_EMPTY_LISTS = 2;

  private DataValueMap aliasValues_;
  private StringMap customOptions_;
  private Integer dataFormat_;
  private GlobalDateTime deltaTime_;
  private String deltaToken_;
  private StructureType derivedType_;
  private EntityKey entityKey_;
  private EntitySet entitySet_;
  private EntityType entityType_;
  private ExpandItemList expandItems_;
  private GroupTransform groupTransform_;
  /**
   * Opaque per-query data that this class only stores and returns.
   */
  private Object internalData_;
  private DataMethodCall methodCall_;
  private Integer pageSize_;
  private DataPath propertyPath_;
  private QueryFilter queryFilter_;
  private String queryString_;
  /**
   * Copied into every nested expand query by adjustExpandItems, so nested queries share the outer
   * query's context object.
   */
  private Object requestContext_;
  private String requestPath_;
  private String searchText_;
  private SelectItemList selectItems_;
  private Integer skipCount_;
  private String skipToken_;
  private SortItemList sortItems_;
  private Integer topCount_;
  private TransformValueList transformValues_;
  /**
   * Snapshot of the caller's expand list, taken by adjustItems before any auto-expands are
   * appended to expandItems_.
   */
  private ExpandItemList unadjustedExpandItems_;
  /**
   * Snapshot of the caller's select list, taken by adjustItems before adjustSelectItems replaces
   * selectItems_ with a widened list.
   */
  private SelectItemList unadjustedSelectItems_;
  private boolean expectSingle_ = false;
  private boolean allSelected_ = false;
  private boolean keySelected_ = false;
  private boolean countOnly_ = false;
  private boolean countInline_ = false;
  private boolean streamResponse_ = false;
  private boolean deltaResponse_ = false;
  private boolean trackChanges_ = false;
  /**
   * Bit word read and written by the in-upload, in-download and sync-transaction accessors, each
   * of which touches only its own bit.
   */
  private int systemFlags_ = 0;
  /**
   * Set by adjustItems after its first run so that later calls return at once and hidden items are
   * not added twice.
   */
  private boolean hasAdjustedItems_ = false;

  public DataQuery() {
  }

  public static DataQuery newIfNull(DataQuery self) {
    return Default_new_DataQuery.ifNull(self);
  }

  /**
   * Scans the expand list in order and returns true at the first item whose single target property
   * matches; a null or empty list gives false.
   */
  boolean hasExpandProperty(Property propertyType) {
    ExpandItemList list = getExpandItems();
    if (list != null) {
      int i = 0, n = list.length();
      while (i < n) {
        ExpandItem item = list.get(i);
        if (NullableObject.hasValue(item.toProperty(), propertyType)) return true;
        i = i + 1;
      }
    }
    return false;
  }

  /**
   * Public form of hasExpandProperty, with the same linear scan and result.
   */
  public boolean expandsProperty(Property property) {
    return hasExpandProperty(property);
  }

  /**
   * Returns true for any property once selectAll has been set, without reading the select list;
   * otherwise it scans the list as hasExpandProperty does.
   */
  boolean hasSelectProperty(Property propertyType) {
    if (getAllSelected()) return true;
    SelectItemList list = getSelectItems();
    if (list != null) {
      int i = 0, n = list.length();
      while (i < n) {
        SelectItem item = list.get(i);
        if (NullableObject.hasValue(item.toProperty(), propertyType)) return true;
        i = i + 1;
      }
    }
    return false;
  }

  /**
   * Unlike hasSelectProperty, this reads only the select list and ignores the all-selected flag,
   * so a selectAll() query with no select items returns false here.
   */
  public boolean selectsProperty(Property property) {
    SelectItemList list = getSelectItems();
    if (list != null) {
      int i = 0, n = list.length();
      while (i < n) {
        SelectItem item = list.get(i);
        if (NullableObject.hasValue(item.toProperty(), property)) return true;
        i = i + 1;
      }
    }
    return false;
  }

  /**
   * Collects the names of expand items that resolve to a single property; items whose toProperty
   * is null add nothing, and a null list yields an empty set.
   */
  public StringSet expandedProperties() {
    StringSet set = new StringSet();
    ExpandItemList list = getExpandItems();
    if (list != null) {
      int i = 0, n = list.length();
      while (i < n) {
        ExpandItem item = list.get(i);
        Property propertyType = item.toProperty();
        if (propertyType != null) {
          set.add(propertyType.getName());
        }
        i = i + 1;
      }
    }
    return set;
  }

  /**
   * Collects the names of sort items whose value resolves to a single property; sorts on other
   * expressions are skipped, and a null list yields an empty set.
   */
  public StringSet sortedByProperties() {
    StringSet set = new StringSet();
    SortItemList list = getSortItems();
    if (list != null) {
      int i = 0, n = list.length();
      while (i < n) {
        SortItem item = list.get(i);
        Property propertyType = item.toProperty();
        if (propertyType != null){
          set.add(propertyType.getName());

        }
        i = i + 1;
      }
    }
    return set;
  }

  /**
   * Builds a call object from a method and its parameters; used by invoke, which then stores it on
   * this query.
   */
  private static DataMethodCall newMethodCall(DataMethod method, ParameterList parameters) {
    DataMethodCall methodCall = new DataMethodCall();
    methodCall.setMethod(method);
    methodCall.setParameters(parameters);
    return methodCall;
  }

  private static SortItem newSortItem(QueryValue value, SortOrder order) {
    SortItem item = new SortItem();
    item.setValue(value);
    item.setOrder(order);
    return item;
  }

  /**
   * Clears the request path and query string for the duration of toString, so the formatter sees
   * both URL parts as null, then puts the saved values back.
   */
  String debugString() {
    String requestPath = getRequestPath();
    String queryString = getQueryString();
    this.setRequestPath(null);
    this.setQueryString(null);
    String result = this.toString();
    this.setRequestPath(requestPath);
    this.setQueryString(queryString);
    return result;
  }

  /**
   * Returns null only when both URL parts are null. One leading "/" is removed from the path, and
   * the query string is appended as stored, including its "?". Example: path "/People" and query
   * "?$top=1" give "People?$top=1".
   */
  public String getUrl() {
    String requestPath = getRequestPath();
    String queryString = getQueryString();
    if (requestPath == null && queryString == null) {
      return null;
    }
    String url = StringDefault.emptyIfNull(requestPath);
    if (StringFunction.startsWith(url, "/")) {
      url = StringFunction.substring(url, 1);
    }
    if (queryString != null) {
      url = CharBuffer.join2(url, queryString);
    }
    return url;
  }

  /**
   * Splits at the first "?" and keeps the "?" in the query string so that getUrl can join the
   * parts back. Example: "Orders?$top=5" gives path "Orders" and query "?$top=5". Without a "?",
   * the whole text becomes the path and the query string is cleared; null clears both parts.
   */
  public void setUrl(String url) {
    if (url != null) {
      int delimiter = StringFunction.indexOf(url, "?");
      if (delimiter != -1) {
        String requestPath = StringFunction.slice(url, 0, delimiter);
        String queryString = StringFunction.slice(url, delimiter);
        setRequestPath(requestPath);
        setQueryString(queryString);
      } else {
        setRequestPath(url);
        setQueryString(null);
      }
    } else {
      setRequestPath(null);
      setQueryString(null);
    }
  }

  /**
   * Chainable form of setUrl; it replaces both URL parts.
   */
  public DataQuery withURL(String url) {
    setUrl(url);
    return this;
  }

  /**
   * Validates in a fixed order and throws DataQueryException at the first failure: removed entity
   * set, removed method, no target at all, then a key without an entity set. A query that has only
   * a URL passes, but a key still needs an entity set even when a URL is present.
   */
  public void check() {
    EntitySet entitySet = getEntitySet();
    if (entitySet != null && entitySet.isRemoved()) {
      throw DataQueryException.withMessage("The query specifies an entity set that has been removed from the latest service metadata!").safe();
    }
    EntityKey entityKey = getEntityKey();
    DataMethodCall methodCall = getMethodCall();
    // A method call is assumed to carry a method; getMethod() is dereferenced without a null
    // check.
    if (methodCall != null && methodCall.getMethod().isRemoved()) {
      throw DataQueryException.withMessage("The query specifies a data method that has been removed from the latest service metadata!").safe();
    }
    // Any one of entity set, method call, request path or query string is enough to pass this
    // test.
    if (entitySet == null && methodCall == null && getRequestPath() == null && getQueryString() == null) {
      throw DataQueryException.withMessage("The query specifies neither entitySet nor methodCall. One of them must be non-null (or the url must be non-null).").safe();
    }
    if (entityKey != null) {
      if (entitySet == null) {
        throw DataQueryException.withMessage("The query specifies an entityKey without specifying an entitySet.").safe();
      }
    }
  }

  public boolean getAllSelected() {
    return this.allSelected_;
  }

  public void setAllSelected(boolean allSelected) {
    this.allSelected_ = allSelected;
  }

  public boolean getCountOnly() {
    return this.countOnly_;
  }

  public void setCountOnly(boolean countOnly) {
    this.countOnly_ = countOnly;
  }

  public boolean getCountInline() {
    return this.countInline_;
  }

  public void setCountInline(boolean countInline) {
    this.countInline_ = countInline;
  }

  public boolean getDeltaResponse() {
    return this.deltaResponse_;
  }

  public void setDeltaResponse(boolean deltaResponse) {
    this.deltaResponse_ = deltaResponse;
  }

  public boolean getExpectSingle() {
    return this.expectSingle_;
  }

  public void setExpectSingle(boolean expectSingle) {
    this.expectSingle_ = expectSingle;
  }

  public boolean getKeySelected() {
    return this.keySelected_;
  }

  public void setKeySelected(boolean keySelected) {
    this.keySelected_ = keySelected;
  }

  public boolean getStreamResponse() {
    return this.streamResponse_;
  }

  public void setStreamResponse(boolean streamResponse) {
    this.streamResponse_ = streamResponse;
  }

  public boolean getTrackChanges() {
    return this.trackChanges_;
  }

  public void setTrackChanges(boolean trackChanges) {
    this.trackChanges_ = trackChanges;
  }

  /**
   * The whole flag word; setSystemFlags overwrites every bit, including those managed by
   * setInUpload, setInDownload and setInSyncTran.
   */
  public int getSystemFlags() {
    return this.systemFlags_;
  }

  public void setSystemFlags(int systemFlags) {
    this.systemFlags_ = systemFlags;
  }

  public DataValueMap getAliasValues() {
    return this.aliasValues_;
  }

  public void setAliasValues(DataValueMap aliasValues) {
    this.aliasValues_ = aliasValues;
  }

  public StringMap getCustomOptions() {
    return this.customOptions_;
  }

  public void setCustomOptions(StringMap customOptions) {
    this.customOptions_ = customOptions;
  }

  public Integer getDataFormat() {
    return this.dataFormat_;
  }

  public void setDataFormat(Integer dataFormat) {
    this.dataFormat_ = dataFormat;
  }

  public GlobalDateTime getDeltaTime() {
    return this.deltaTime_;
  }

  public void setDeltaTime(GlobalDateTime deltaTime) {
    this.deltaTime_ = deltaTime;
  }

  public String getDeltaToken() {
    return this.deltaToken_;
  }

  public void setDeltaToken(String deltaToken) {
    this.deltaToken_ = deltaToken;
  }

  public DataPath getPropertyPath() {
    return this.propertyPath_;
  }

  public void setPropertyPath(DataPath propertyPath) {
    this.propertyPath_ = propertyPath;
  }

  public ExpandItemList getExpandItems() {
    return this.expandItems_;
  }

  public void setExpandItems(ExpandItemList expandItems) {
    this.expandItems_ = expandItems;
  }

  public GroupTransform getGroupTransform() {
    return this.groupTransform_;
  }

  public void setGroupTransform(GroupTransform groupTransform) {
    this.groupTransform_ = groupTransform;
  }

  public Integer getPageSize() {
    return this.pageSize_;
  }

  public void setPageSize(Integer pageSize) {
    this.pageSize_ = pageSize;
  }

  public QueryFilter getQueryFilter() {
    return this.queryFilter_;
  }

  public void setQueryFilter(QueryFilter queryFilter) {
    this.queryFilter_ = queryFilter;
  }

  public String getSearchText() {
    return this.searchText_;
  }

  public void setSearchText(String searchText) {
    this.searchText_ = searchText;
  }

  public SelectItemList getSelectItems() {
    return this.selectItems_;
  }

  public void setSelectItems(SelectItemList selectItems) {
    this.selectItems_ = selectItems;
  }

  public Integer getSkipCount() {
    return this.skipCount_;
  }

  public void setSkipCount(Integer skipCount) {
    this.skipCount_ = skipCount;
  }

  public String getSkipToken() {
    return this.skipToken_;
  }

  public void setSkipToken(String skipToken) {
    this.skipToken_ = skipToken;
  }

  public SortItemList getSortItems() {
    return this.sortItems_;
  }

  public void setSortItems(SortItemList sortItems) {
    this.sortItems_ = sortItems;
  }

  public Integer getTopCount() {
    return this.topCount_;
  }

  public void setTopCount(Integer topCount) {
    this.topCount_ = topCount;
  }

  public TransformValueList getTransformValues() {
    return this.transformValues_;
  }

  public void setTransformValues(TransformValueList transformValues) {
    this.transformValues_ = transformValues;
  }

  public EntityKey getEntityKey() {
    return this.entityKey_;
  }

  public void setEntityKey(EntityKey entityKey) {
    this.entityKey_ = entityKey;
  }

  public EntitySet getEntitySet() {
    return this.entitySet_;
  }

  public void setEntitySet(EntitySet entitySet) {
    this.entitySet_ = entitySet;
  }

  public EntityType getEntityType() {
    return this.entityType_;
  }

  public void setEntityType(EntityType entityType) {
    this.entityType_ = entityType;
  }

  public DataMethodCall getMethodCall() {
    return this.methodCall_;
  }

  public void setMethodCall(DataMethodCall methodCall) {
    this.methodCall_ = methodCall;
  }

  public String getQueryString() {
    return this.queryString_;
  }

  public void setQueryString(String queryString) {
    this.queryString_ = queryString;
  }

  public StructureType getDerivedType() {
    return this.derivedType_;
  }

  public void setDerivedType(StructureType derivedType) {
    this.derivedType_ = derivedType;
  }

  public Object getInternalData() {
    return this.internalData_;
  }

  public void setInternalData(Object internalData) {
    this.internalData_ = internalData;
  }

  public String getRequestPath() {
    return this.requestPath_;
  }

  public void setRequestPath(String requestPath) {
    this.requestPath_ = requestPath;
  }

  /**
   * Package-private; adjustExpandItems hands this same object to each nested expand query.
   */
  Object getRequestContext() {
    return this.requestContext_;
  }

  void setRequestContext(Object requestContext) {
    this.requestContext_ = requestContext;
  }

  ExpandItemList getUnadjustedExpandItems() {
    return this.unadjustedExpandItems_;
  }

  void setUnadjustedExpandItems(ExpandItemList unadjustedExpandItems) {
    this.unadjustedExpandItems_ = unadjustedExpandItems;
  }

  SelectItemList getUnadjustedSelectItems() {
    return this.unadjustedSelectItems_;
  }

  void setUnadjustedSelectItems(SelectItemList unadjustedSelectItems) {
    this.unadjustedSelectItems_ = unadjustedSelectItems;
  }

  /**
   * Appends each aggregate value to the transform list in argument order; earlier transforms are
   * kept, and an empty argument list changes nothing.
   */
  public DataQuery aggregate(AggregateValue... values) {
    AggregateValueList aggregate = new AggregateValueList(values.length);
    for (AggregateValue value : values) {
      aggregate.add(value);
    }
    int i = 0, n = aggregate.length();
    while (i < n) {
      this.addTransformItem(aggregate.get(i));
      i = i + 1;
    }
    return this;
  }

  /**
   * Only entity values can be bound, and they go through load; any other value kind, including
   * null, gets a UsageException.
   */
  public DataQuery bind(DataValue dataValue) {
    if (dataValue instanceof EntityValue) {
      return load((EntityValue) dataValue);
    } else {
      throw UsageException.withMessage("Binding of non-entity values is not currently supported.");
    }
  }

  public DataQuery count() {
    this.setCountOnly(true);
    return this;
  }

  /**
   * Creates the option map on first use; setThis replaces any earlier value stored under the same
   * option name. The map is written back so that a newly created map is kept on the query.
   */
  public DataQuery custom(String option, String value) {
    StringMap customOptions = getCustomOptions();
    customOptions = Default_new_StringMap.ifNull(customOptions);
    customOptions.setThis(option, value);
    this.setCustomOptions(customOptions);
    return this;
  }

  /**
   * Appends one expand item per path. addExpandItem drops paths whose property has been removed,
   * and repeated paths are not merged here.
   */
  public DataQuery expand(PropertyPath... paths) {
    PropertyPathList propertyPaths = new PropertyPathList(paths.length);
    for (PropertyPath propertyPath : paths) {
      propertyPaths.add(propertyPath);
    }
    int i = 0, n = propertyPaths.length();
    while (i < n) {
      PropertyPath propertyPath = propertyPaths.get(i);
      ExpandItem expandItem = ExpandItem.of(propertyPath);
      this.addExpandItem(expandItem);
      i = i + 1;
    }
    return this;
  }

  /**
   * Attaches a nested query to the expand item, so options given to that query apply to the
   * expanded property.
   */
  public DataQuery expandWithQuery(PropertyPath path, DataQuery query) {
    ExpandItem expandItem = ExpandItem.of(path).withQuery(query);
    this.addExpandItem(expandItem);
    return this;
  }

  /**
   * The first filter is stored as given; later ones are combined with and. Example: filter(a)
   * followed by filter(b) stores a.and(b).
   */
  public DataQuery filter(QueryFilter filter) {
    QueryFilter where = getQueryFilter();
    if (where == null) {
      where = filter;
    } else {
      where = where.and(filter);
    }
    this.setQueryFilter(where);
    return this;
  }

  public DataQuery from(EntitySet entitySet) {
    this.setEntitySet(entitySet);
    return this;
  }

  /**
   * Sets the entity set only when none is present, so an earlier from() call wins.
   */
  public DataQuery fromDefault(EntitySet entitySet) {
    EntitySet defaultEntitySet = getEntitySet();
    if (defaultEntitySet == null) {
      this.setEntitySet(entitySet);
    }
    return this;
  }

  /**
   * The first path creates a new GroupTransform that replaces any existing one, and each later
   * path is appended to its grouping paths. Example: groupBy(a, b) gives one group over [a, b]. No
   * arguments leaves the group untouched, and the group is kept apart from transformValues.
   */
  public DataQuery groupBy(PropertyPath... by) {
    PropertyPathList propertyPaths = new PropertyPathList(by.length);
    for (PropertyPath propertyPath : by) {
      propertyPaths.add(propertyPath);
    }
    boolean first = true;
    int i = 0, n = propertyPaths.length();
    while (i < n) {
      PropertyPath propertyPath = propertyPaths.get(i);
      if (first) {
        GroupTransform groupBy = GroupTransform.groupBy(propertyPath);
        this.setGroupTransform(groupBy);
        first = false;
      } else {
        GroupTransform groupBy = getGroupTransform();
        if (groupBy != null) {
          PropertyPathList groupingPaths = groupBy.getGroupingPaths();
          groupingPaths.add(propertyPath);
        }
      }
      i = i + 1;
    }
    return this;
  }

  /**
   * Only sets a flag; the count is requested alongside the results, while count() asks for the
   * count alone.
   */
  public DataQuery inlineCount() {
    this.setCountInline(true);
    return this;
  }

  /**
   * Calls the method with ParameterList.empty as its parameters.
   */
  public DataQuery invoke(DataMethod method) {
    return invoke(method, ParameterList.empty);
  }

  /**
   * Replaces any earlier method call. The method's entity set is adopted only when the query has
   * none, so from(x).invoke(m) keeps x.
   */
  public DataQuery invoke(DataMethod method, ParameterList parameters) {
    DataMethodCall methodCall = newMethodCall(method, parameters);
    this.setMethodCall(methodCall);
    EntitySet existingSet = getEntitySet();
    if (existingSet == null) {
      existingSet = method.getEntitySet();
      this.setEntitySet(existingSet);
    }
    return this;
  }

  public DataQuery load(EntityValue entityValue) {
    return this.load(entityValue, null);
  }

  /**
   * Prefers the entity key; without one, it uses the read link, then the edit link, as the URL,
   * and throws when all three are missing. The entity set is copied unless it is
   * EntitySet.undefined, and the entity type is always overwritten.
   */
  public DataQuery load(EntityValue entityValue, PropertyPath path) {
    if (entityValue.hasKey()) {
      EntityKey key = entityValue.getEntityKey();
      this.setEntityKey(key);
    } else {
      String readLink = entityValue.getReadLink();
      if (readLink != null) {
        this.setUrl(readLink);
      } else {
        String editLink = entityValue.getEditLink();
        if (editLink != null) {
          this.setUrl(editLink);
        } else {
          throw UsageException.withMessage("The entity to be loaded must have a valid entityKey, readLink or editLink!");
        }
      }
      // Only on the link branch is the property path appended to the URL text; on the key branch
      // the path is carried by the propertyPath field alone.
      if (path != null) {
        // getUrl is non-null here because setUrl has just been given a non-null link. The
        // formatted path is added after "/", for example "Orders(1)" becomes "Orders(1)/Items".
        this.setUrl(NullableString.getValue(getUrl()) + "/" + QueryFormatter.formatDataPath(path.toPath(), DataContext.forConversionToString()));
      }
    }
    EntitySet entitySet = entityValue.getEntitySet();
    if (entitySet != EntitySet.undefined) {
      this.setEntitySet(entitySet);
    }
    EntityType entityType = entityValue.getEntityType();
    this.setEntityType(entityType);
    if (path != null) {
      this.setPropertyPath(path.toPath());
    }
    return this;
  }

  /**
   * Sorts ascending unless another order is given; each call appends to the sort list in call
   * order.
   */
  public DataQuery orderBy(QueryValue value) {
    return orderBy(value, SortOrder.ASCENDING);
  }

  /**
   * addSortItem skips the item when its single target property has been removed.
   */
  public DataQuery orderBy(QueryValue value, SortOrder order) {
    SortItem sortItem = newSortItem(value, order);
    this.addSortItem(sortItem);
    return this;
  }

  public DataQuery path(DataPath path) {
    this.setPropertyPath(path);
    return this;
  }

  /**
   * The int is boxed into the Integer field; a null page size can only be set through setPageSize.
   */
  public DataQuery page(int pageSize) {
    this.setPageSize(pageSize);
    return this;
  }

  /**
   * Replaces any earlier property path with the path of this one property.
   */
  public DataQuery property(Property propertyType) {
    this.setPropertyPath(propertyType.toPath());
    return this;
  }

  public DataQuery search(String searchText) {
    this.setSearchText(searchText);
    return this;
  }

  /**
   * Appends one select item per path, in argument order. Removed properties are skipped by
   * addSelectItem, and duplicates are merged later, in adjustSelectItems.
   */
  public DataQuery select(PropertyPath... properties) {
    PropertyPathList propertyPaths = new PropertyPathList(properties.length);
    for (PropertyPath propertyPath : properties) {
      propertyPaths.add(propertyPath);
    }
    int i = 0, n = propertyPaths.length();
    while (i < n) {
      PropertyPath propertyPath = propertyPaths.get(i);
      SelectItem selectItem = SelectItem.of(propertyPath);
      this.addSelectItem(selectItem);
      i = i + 1;
    }
    return this;
  }

  /**
   * With this flag set, adjustSelectItems ignores the entity set's default select and selects
   * every structural property.
   */
  public DataQuery selectAll() {
    this.setAllSelected(true);
    return this;
  }

  /**
   * adjustSelectItems also turns key selection on by itself whenever the query has expands.
   */
  public DataQuery selectKey() {
    this.setKeySelected(true);
    return this;
  }

  public DataQuery skip(int skipCount) {
    this.setSkipCount(skipCount);
    return this;
  }

  public DataQuery stream() {
    this.setStreamResponse(true);
    return this;
  }

  public DataQuery thenBy(QueryValue value) {
    return thenBy(value, SortOrder.ASCENDING);
  }

  /**
   * Same as orderBy; the name only reads better after a first orderBy in a call chain.
   */
  public DataQuery thenBy(QueryValue value, SortOrder order) {
    return orderBy(value, order);
  }

  /**
   * The text reflects the current state, including the request path and query string when they are
   * set; debugString clears them first.
   */
  public String toString() {
    return QueryFormatter.format(this, DataContext.forConversionToString());
  }

  public DataQuery top(int count) {
    this.setTopCount(count);
    return this;
  }

  /**
   * Appends each transform value in argument order without replacing earlier transforms, as
   * aggregate does.
   */
  public DataQuery transform(TransformValue... values) {
    TransformValueList transformList = new TransformValueList(values.length);
    for (TransformValue value : values) {
      transformList.add(value);
    }
    int i = 0, n = transformList.length();
    while (i < n) {
      this.addTransformItem(transformList.get(i));
      i = i + 1;
    }
    return this;
  }

  public DataQuery where(QueryFilter filter) {
    return filter(filter);
  }

  public DataQuery withChangeTracking() {
    return this.withChangeTracking(null);
  }

  /**
   * Replaces the URL with the delta token, so a null token clears both URL parts. Example:
   * withChangeTracking() sets trackChanges true and deltaResponse false and clears the URL; a
   * non-null token sets both flags true.
   */
  public DataQuery withChangeTracking(String deltaToken) {
    this.setUrl(deltaToken);
    this.setTrackChanges(true);
    this.setDeltaResponse(deltaToken != null);
    return this;
  }

  public DataQuery withKey(EntityKey key) {
    this.setEntityKey(key);
    return this;
  }

  public DataQuery withType(StructureType derivedType) {
    this.setDerivedType(derivedType);
    return this;
  }

  /**
   * Walks a value tree recursively and collects the names it refers to. A DataPath adds its own
   * string and then each parent path in turn until the parent is null. Function and operator names
   * are recorded only when their sets are non-null, but the property set is used without a check.
   */
  void getReferenced(StringSet referencedPropertyNames, StringSet referencedFunctionNames, StringSet referencedOperatorNames, DataValue dataValue) {
    if (dataValue != null) {
      if (dataValue instanceof Property) {
        referencedPropertyNames.add(((Property) dataValue).getName());
      } else if (dataValue instanceof DataPath) {
        DataPath path = (DataPath) dataValue;
        referencedPropertyNames.add(path.toString());
        DataPath parentPath = path.getParentPath();
        getReferenced(referencedPropertyNames, referencedFunctionNames, referencedOperatorNames, parentPath);
      } else if (dataValue instanceof QueryFilter) {
        QueryFilter filter = (QueryFilter) dataValue;
        DataValue filterValue = filter.getValue();
        getReferenced(referencedPropertyNames, referencedFunctionNames, referencedOperatorNames, filterValue);
      } else if (dataValue instanceof QueryFunctionCall) {
        QueryFunctionCall call = (QueryFunctionCall) dataValue;
        if (referencedFunctionNames != null) {
          String functionName = call.getQueryFunction().getName();
          referencedFunctionNames.add(functionName);
        }
        DataValueList arguments = call.getCallArguments();
        // Arguments are read through withNulls, so null entries are passed on and stopped by the
        // null check at the top of the next call.
        DataValueListWithNulls nullableArguments = arguments.withNulls();
        int i = 0, n = nullableArguments.length();
        while (i < n) {
          DataValue argument = nullableArguments.get(i);
          getReferenced(referencedPropertyNames, referencedFunctionNames, referencedOperatorNames, argument);
          i = i + 1;
        }
      } else if (dataValue instanceof QueryOperatorCall) {
        QueryOperatorCall call = (QueryOperatorCall) dataValue;
        if (referencedOperatorNames != null) {
          String operatorName = call.getQueryOperator().getName();
          referencedOperatorNames.add(operatorName);
        }
        DataValueList arguments = call.getCallArguments();
        DataValueListWithNulls nullableArguments = arguments.withNulls();
        int i = 0, n = nullableArguments.length();
        while (i < n) {
          DataValue argument = nullableArguments.get(i);
          getReferenced(referencedPropertyNames, referencedFunctionNames, referencedOperatorNames, argument);
          i = i + 1;
        }
      }
    }
  }

  /**
   * Fetches the entity set or throws DataQueryException when none is set.
   */
  EntitySet getRequiredEntitySet() {
    EntitySet entitySet = getEntitySet();
    if (entitySet == null) {
      throw DataQueryException.withMessage("This query requires an entity set, but none has been provided.").safe();
    }
    return entitySet;
  }

  /**
   * Fetches the entity key or throws DataQueryException when none is set.
   */
  EntityKey getRequiredEntityKey() {
    EntityKey entityKey = getEntityKey();
    if (entityKey == null) {
      throw DataQueryException.withMessage("This query requires an entity key, but none has been provided.").safe();
    }
    return entityKey;
  }

  // System flag bits: 0x400 upload, 0x800 download, 0x1000 sync transaction.
  boolean getInDownload() {
    int flags = getSystemFlags();
    return ((flags & 0x800) != 0);
  }

  /**
   * OR sets the bit and AND with its complement clears it, so the other flag bits are kept.
   */
  void setInDownload(boolean inDownload) {
    if (inDownload) {
      this.setSystemFlags(this.getSystemFlags() | 0x800);
    } else {
      this.setSystemFlags(this.getSystemFlags() & ~ 0x800);
    }
  }

  boolean getInSyncTran() {
    int flags = getSystemFlags();
    return ((flags & 0x1000) != 0);
  }

  /**
   * Same set and clear pattern as setInDownload, for the sync-transaction bit.
   */
  void setInSyncTran(boolean inSyncTran) {
    if (inSyncTran) {
      this.setSystemFlags(this.getSystemFlags() | 0x1000);
    } else {
      this.setSystemFlags(this.getSystemFlags() & ~ 0x1000);
    }
  }

  boolean getInUpload() {
    int flags = getSystemFlags();
    return ((flags & 0x400) != 0);
  }

  /**
   * Same set and clear pattern, for the upload bit.
   */
  void setInUpload(boolean inUpload) {
    if (inUpload) {
      this.setSystemFlags(this.getSystemFlags() | 0x400);
    } else {
      this.setSystemFlags(this.getSystemFlags() & ~ 0x400);
    }
  }

  /**
   * Auto-added expands default to hidden.
   */
  private ExpandItem addExpandIfNeeded(DataPath path) {
    return addExpandIfNeeded(path, true);
  }

  /**
   * Matches existing expands by path string; if several match, the last one wins. A match is
   * returned unchanged, and its hidden flag is left as it is. Otherwise a new item with the given
   * hidden flag is created, appended and returned, even if addExpandItem skips it because its
   * property has been removed.
   */
  private ExpandItem addExpandIfNeeded(DataPath path, boolean hidden) {
    ExpandItemList propertyExpands = getExpandItems();
    boolean exists = false;
    ExpandItem propertyExpand = null;
    if (propertyExpands != null) {
      int i = 0, n = propertyExpands.length();
      while (i < n) {
        ExpandItem propertyExpandSingle = propertyExpands.get(i);
        String alias = propertyExpandSingle.getPath().toString();
        if (StringOperator.equal(alias, path.toString())) {
          exists = true;
          propertyExpand = propertyExpandSingle;
        }
        i = i + 1;
      }
    }
    if (!exists) {
      propertyExpand = ExpandItem.of(path);
      ((ExpandItem) NullableObject.getValue(propertyExpand)).setHidden(hidden);
      this.addExpandItem((ExpandItem) NullableObject.getValue(propertyExpand));
    }
    return (ExpandItem) NullableObject.getValue(propertyExpand);
  }

  /**
   * Returns without adding when the item's single property has been removed; the list is created
   * on first use.
   */
  void addExpandItem(ExpandItem expandItem) {
    Property propertyType = expandItem.toProperty();
    if (propertyType != null) {
      if (propertyType.isRemoved()) {
        return;
      }
    }
    ExpandItemList list = getExpandItems();
    if (list == null) {
      this.setExpandItems(new ExpandItemList().addThis(expandItem));
    } else {
      list.add(expandItem);
    }
  }

  /**
   * Same rules as addExpandItem, applied to the select list.
   */
  void addSelectItem(SelectItem selectItem) {
    Property propertyType = selectItem.toProperty();
    if (propertyType != null) {
      if (propertyType.isRemoved()) {
        return;
      }
    }
    SelectItemList list = getSelectItems();
    if (list == null) {
      this.setSelectItems(new SelectItemList().addThis(selectItem));
    } else {
      list.add(selectItem);
    }
  }

  /**
   * Same rules as addExpandItem, applied to the sort list.
   */
  void addSortItem(SortItem sortItem) {
    Property propertyType = sortItem.toProperty();
    if (propertyType != null) {
      if (propertyType.isRemoved()) {
        return;
      }
    }
    SortItemList list = getSortItems();
    if (list == null) {
      this.setSortItems(new SortItemList().addThis(sortItem));
    } else {
      list.add(sortItem);
    }
  }

  /**
   * Transforms are appended without a removed-property check; the list is created on first use.
   */
  void addTransformItem(TransformValue transformItem) {
    TransformValueList list = getTransformValues();
    if (list == null) {
      this.setTransformValues(new TransformValueList().addThis(transformItem));
    } else {
      list.add(transformItem);
    }
  }

  /**
   * Runs only for entity-set queries that have no method call. Each expand gets a nested query,
   * created if missing, which inherits the request context. When the nested query has no entity
   * set, it takes the parent set's path binding for the expand path. Each nested query is then
   * adjusted with the same flags, so the whole expand tree is processed.
   */
  private void adjustExpandItems(int queryFlags) {
    EntitySet entitySet = getEntitySet();
    DataMethodCall methodCall = getMethodCall();
    if (entitySet != null && methodCall == null) {
      ExpandItemList expandItems = Default_empty_ExpandItemList.ifNull(getExpandItems());
      int i = 0, n = expandItems.length();
      while (i < n) {
        ExpandItem expandItem = expandItems.get(i);
        DataQuery query = expandItem.getQuery();
        query = Default_new_DataQuery.ifNull(query);
        query.setRequestContext(getRequestContext());
        expandItem.setQuery(query);
        DataPath path = expandItem.getPath();
        String pathString = path.toString();
        EntitySet propertyEntitySet = entitySet.getPathBindings().get(pathString);
        if (propertyEntitySet != null) {
          EntitySet querySet = query.getEntitySet();
          if (querySet == null) {
            query.setEntitySet(propertyEntitySet);
          }
        }
        query.adjustItems(queryFlags);
        i = i + 1;
      }
    }
  }

  /**
   * 400 is the default flag value; with it, the select-all branch of adjustSelectItems leaves
   * navigation properties out.
   */
  void adjustItems() {
    adjustItems(400);
  }

  /**
   * Runs at most once per query. Transforms are expanded first so that their auto-added expands
   * also get nested queries and count as expands during select adjustment. Queries that address a
   * property path skip the expand and select steps, although the transform expands still happen.
   */
  void adjustItems(int queryFlags) {
    if (hasAdjustedItems()) {
      return;
    }
    setUnadjustedSelectItems(getSelectItems());
    setUnadjustedExpandItems(getExpandItems());
    autoExpandTransformValues(getTransformValues());
    DataPath propertyPath = getPropertyPath();
    if (propertyPath == null) {
      adjustExpandItems(queryFlags);
      adjustSelectItems(queryFlags);
    }
    setAdjustedItems(true);
  }

  /**
   * Replaces the select list with a widened copy. Worked example: keys [ID], structural [ID, Name,
   * CustomerID (foreign key)], select [Name], one expand. The expand forces key and foreign-key
   * selection, so the result is Name, then ID hidden, then CustomerID hidden.
   */
  private void adjustSelectItems(int queryFlags) {
    EntitySet entitySet = getEntitySet();
    DataMethodCall methodCall = getMethodCall();
    if (entitySet != null && methodCall == null) {
      EntityType entityType = entitySet.getEntityType();
      ExpandItemList expandItems = Default_empty_ExpandItemList.ifNull(getExpandItems());
      SelectItemList selectItems = Default_empty_SelectItemList.ifNull(getSelectItems());
      boolean hasSelectItems = !selectItems.isEmpty();
      boolean allSelected = getAllSelected();
      boolean keySelected = getKeySelected();
      int expands = expandItems.length();
      if (expands != 0) {
        keySelected = true;
      }
      // Expanded navigation needs the foreign keys of this entity to be selected.
      boolean selectExpands = (expands != 0);
      SelectItemList allSelectItems = new SelectItemList(selectItems.length());
      StringSet selectedNames = new StringSet();
      // With no explicit items, or with selectAll, a base list is built first. The set's default
      // select is used when selectAll is off and that list is non-empty; otherwise every
      // structural property is used, plus navigation properties when queryFlags is below 400.
      if (allSelected || !hasSelectItems) {
        if (!allSelected && !entitySet.getDefaultSelect().isEmpty()) {
          SelectItemList defaultSelectItems = entitySet.getDefaultSelect();
          int x = 0, xn = defaultSelectItems.length();
          while (x < xn) {
            SelectItem defaultSelectItem = defaultSelectItems.get(x);
            DataPath path = defaultSelectItem.getPath();
            String alias = path.toString();
            if (!selectedNames.has(alias)) {
              allSelectItems.add(defaultSelectItem);
              selectedNames.add(alias);
            }
            x = x + 1;
          }
        } else {
          PropertyList structuralProperties = entityType.getStructuralProperties();
          int x = 0, xn = structuralProperties.length();
          while (x < xn) {
            Property propertyType = structuralProperties.get(x);
            String alias = propertyType.getName();
            if (!selectedNames.has(alias)) {
              SelectItem selectItem = SelectItem.of(propertyType);
              allSelectItems.add(selectItem);
              selectedNames.add(alias);
            }
            x = x + 1;
          }
          if (queryFlags < 400) {
            PropertyList navigationProperties = entityType.getNavigationProperties();
            x = 0;
            xn = navigationProperties.length();
            while (x < xn) {
              Property propertyType = navigationProperties.get(x);
              String name = propertyType.getName();
              if (!selectedNames.has(name)) {
                SelectItem selectItem = SelectItem.of(propertyType);
                allSelectItems.add(selectItem);
                selectedNames.add(name);
              }
              x = x + 1;
            }
          }
          // Every structural property, keys and foreign keys included, is already in the list, so
          // the later key and foreign-key passes are switched off.
          selectExpands = false;
          keySelected = false;
        }
      }
      // Explicit items come after the base list, matched by path string; the first item with a
      // given path is kept and later duplicates are dropped.
      int j = 0, nj = selectItems.length();
      while (j < nj) {
        SelectItem selectItem = selectItems.get(j);
        DataPath path = selectItem.getPath();
        String alias = path.toString();
        if (!selectedNames.has(alias)) {
          allSelectItems.add(selectItem);
          selectedNames.add(alias);
        }
        j = j + 1;
      }
      // Without any structural property selected, the key properties are added as hidden items.
      if (!keySelected) {
        int k = 0, nk = allSelectItems.length();
        keySelected = true;
        boolean partialSelect = false;
        while (k < nk) {
          SelectItem item = allSelectItems.get(k);
          DataPath path = item.getPath();
          Property pathRoot = path.getRootProperty();
          if (pathRoot != null) {
            if (pathRoot.isStructural()) {
              partialSelect = true;
              break;
            }
          }
          k = k + 1;
        }
        if (partialSelect) {
          keySelected = false;
        }
      }
      // Keys are added hidden and only when not already selected, so a key that was explicitly
      // selected stays visible.
      if (keySelected) {
        PropertyList keyProperties = entityType.getKeyProperties();
        int x = 0, xn = keyProperties.length();
        while (x < xn) {
          Property propertyType = keyProperties.get(x);
          String name = propertyType.getName();
          if (!selectedNames.has(name)) {
            SelectItem selectItem = SelectItem.of(propertyType);
            selectItem.setHidden(true);
            allSelectItems.add(selectItem);
            selectedNames.add(name);
          }
          x = x + 1;
        }
      }
      // Only foreign-key properties are added, hidden, and only when not already present.
      if (selectExpands) {
        PropertyList structuralProperties = entityType.getStructuralProperties();
        int x = 0, xn = structuralProperties.length();
        while (x < xn) {
          Property propertyType = structuralProperties.get(x);
          if (propertyType.isForeignKey()) {
            String alias = propertyType.getName();
            if (!selectedNames.has(alias)) {
              SelectItem selectItem = SelectItem.of(propertyType);
              selectItem.setHidden(true);
              allSelectItems.add(selectItem);
              selectedNames.add(alias);
            }
          }
          x = x + 1;
        }
      }
      setSelectItems(allSelectItems);
    }
  }

  /**
   * Expands found through a filter or amount value default to hidden.
   */
  private void autoExpandDataValue(StructureType dataType, DataValue dataValue) {
    autoExpandDataValue(dataType, dataValue, true);
  }

  /**
   * Recurses only into property paths and operator-call arguments; function calls and any other
   * values add no expands.
   */
  private void autoExpandDataValue(StructureType dataType, DataValue dataValue, boolean hidden) {
    if (dataValue != null) {
      if (dataValue instanceof PropertyPath) {
        PropertyPath propertyPath = (PropertyPath) dataValue;
        expandPropertyPath(dataType, propertyPath, hidden);
      } else if (dataValue instanceof QueryOperatorCall) {
        QueryOperatorCall call = (QueryOperatorCall) dataValue;
        DataValueList arguments = call.getCallArguments();
        int j = 0, nj = arguments.length();
        while (j < nj) {
          DataValue argument = arguments.get(j);
          autoExpandDataValue(dataType, argument, hidden);
          j = j + 1;
        }
      }
    }
  }

  /**
   * Does nothing without an entity set. For each aggregate expression, the type is reset to the
   * set's entity type. A navigation path on the expression is expanded visibly, and the type then
   * switches to that property's structure, or its item type for a list, so the value and
   * from-paths resolve against the target.
   */
  private void autoExpandTransformValue(TransformValue transformValue) {
    EntitySet entitySet = getEntitySet();
    if (entitySet != null) {
      StructureType dataType = (StructureType) entitySet.getEntityType();
      if (transformValue instanceof AggregateValue) {
        AggregateValue aggregateTransform = (AggregateValue) transformValue;
        AggregateExpressionList aggregateExpressions = aggregateTransform.getAggregateExpressionList();
        int j = 0, nj = aggregateExpressions.length();
        while (j < nj) {
          AggregateExpression aggregateExpression = aggregateExpressions.get(j);
          dataType = (StructureType) entitySet.getEntityType();
          PropertyPath dataPropertyPath = aggregateExpression.getNavigationPath();
          if (dataPropertyPath != null) {
            expandPropertyPath(dataType, dataPropertyPath, false);
            String pathString = dataPropertyPath.toPath().toString();
            Property dataProperty = dataType.getProperty(pathString);
            DataType itemType = dataProperty.getDataType();
            if (itemType.isList()) {
              itemType = itemType.getItemType();
            }
            if (itemType instanceof StructureType) {
              dataType = (StructureType) itemType;
            }
          }
          DataValue dataValue = aggregateExpression.getValue();
          autoExpandDataValue(dataType, dataValue);
          AggregateFromList aggregateFroms = aggregateExpression.getAggregateFromList();
          int x = 0, xn = aggregateFroms.length();
          while (x < xn) {
            AggregateFrom aggregateFrom = aggregateFroms.get(x);
            PropertyPath fromPath = aggregateFrom.getPropertyPath();
            // From-paths are resolved against the type chosen above and expanded hidden.
            expandPropertyPath(dataType, fromPath);
            x = x + 1;
          }
          j = j + 1;
        }
      } else if (transformValue instanceof GroupTransform) {
        // Grouping paths are expanded hidden, and the group's own nested transforms are processed
        // recursively.
        GroupTransform groupTransform = (GroupTransform) transformValue;
        PropertyPathList groupingPaths = groupTransform.getGroupingPaths();
        int j = 0, nj = groupingPaths.length();
        while (j < nj) {
          PropertyPath groupPropertyPath = groupingPaths.get(j);
          expandPropertyPath(dataType, groupPropertyPath);
          j = j + 1;
        }
        TransformValueList transformValues = groupTransform.getTransformValues();
        autoExpandTransformValues(transformValues);
      } else if (transformValue instanceof AmountTransform) {
        AmountTransform amountTransform = (AmountTransform) transformValue;
        autoExpandDataValue(dataType, amountTransform.getValue());
      } else if (transformValue instanceof FilterTransform) {
        FilterTransform filterTransform = (FilterTransform) transformValue;
        QueryFilter queryFilter = filterTransform.getQueryFilter();
        autoExpandDataValue(dataType, queryFilter == null ? null : queryFilter.getValue());
      } else if (transformValue instanceof ExpandTransform) {
        // Chained expand transforms are joined into one path. Example: "Orders" with nested
        // "Items" becomes "Orders/Items", which is expanded visibly, and the innermost expand's
        // filter is then processed.
        ExpandTransform expandTransform = (ExpandTransform) transformValue;
        String alias = expandTransform.getPropertyPath().toPath().toString();
        // Nested expand transforms form a single slash-separated path.
        while (expandTransform.getExpandItem() != null) {
          expandTransform = (ExpandTransform) NullableObject.getValue(expandTransform.getExpandItem());
          alias = CharBuffer.join3(alias, "/", expandTransform.getPropertyPath().toPath().toString());
        }
        DataPath path = DataPath.ofDynamic(alias);
        expandPropertyPath(dataType, path, false);
        FilterTransform filter = expandTransform.getFilter();
        if (filter != null) {
          autoExpandTransformValue(filter);
        }
      }
      // For every transform kind, child items returned by getItems are also processed; null gives
      // zero iterations.
      TransformValueList transformValues = transformValue.getItems();
      int k = 0, nk = (transformValues == null ? 0 : transformValues.length());
      while (k < nk) {
        TransformValue transformItem = transformValues.get(k);
        autoExpandTransformValue(transformItem);
        k = k + 1;
      }
    }
  }

  /**
   * A null list is ignored; otherwise each transform is processed in list order.
   */
  private void autoExpandTransformValues(TransformValueList transformValues) {
    if (transformValues != null) {
      int i = 0, n = transformValues.length();
      while (i < n) {
        TransformValue transformItem = transformValues.get(i);
        autoExpandTransformValue(transformItem);
        i = i + 1;
      }
    }
  }

  /**
   * Defaults to hidden expands.
   */
  private void expandPropertyPath(StructureType dataType, PropertyPath dataProperty) {
    expandPropertyPath(dataType, dataProperty, true);
  }

  /**
   * Walks the path one segment at a time, unwrapping list types to their item types.
   * Non-navigation segments build up a prefix, and each navigation segment expands the built-up
   * path and then resets the prefix. Later navigations are nested in the previous expand's query.
   * Example: "Orders/Items/Qty" expands Orders here and Items inside Orders' query, while Qty adds
   * nothing.
   */
  private void expandPropertyPath(StructureType dataType, PropertyPath dataProperty, boolean hidden) {
    DataType currentDataType = dataType;
    DataPath dataPath = dataProperty.toPath();
    StringList propertyNames = dataPath.getPathSegments();
    DataPath pathSoFar = null;
    ExpandItem lastPropertyExpand = null;
    int i = 0, n = propertyNames.length();
    while (i < n) {
      String name = propertyNames.get(i);
      DataType currentDataTypeValue = (DataType) NullableObject.getValue(currentDataType);
      // A segment that follows a non-structured type, such as a name after a primitive property,
      // cannot be resolved, so DataQueryException is thrown.
      if (!(currentDataTypeValue instanceof StructureType)) {
        throw DataQueryException.withMessage(CharBuffer.join2(CharBuffer.join2("The path could not be resolved ", ObjectFunction.toString(dataPath)), ".")).safe();
      }
      StructureType currentStructuredType = (StructureType) currentDataTypeValue;
      Property propertyType = currentStructuredType.getProperty(name);
      if (pathSoFar != null) {
        pathSoFar = ((DataPath) NullableObject.getValue(pathSoFar)).path(propertyType);
      } else {
        pathSoFar = DataPath.of(propertyType);
      }
      DataType currentPropertyType = propertyType.getType();
      if (currentPropertyType.isList()) {
        currentPropertyType = currentPropertyType.getItemType();
      }
      currentDataType = currentPropertyType;
      boolean isNavigation = propertyType.isNavigation();
      // Each navigation segment is expanded within the query of the previous expand.
      if (isNavigation) {
        if (lastPropertyExpand != null) {
          DataQuery query = lastPropertyExpand.getQuery();
          // The previous expand gets a fresh query on demand, so the nested expand has somewhere
          // to live.
          if (query == null) {
            query = new DataQuery();
            lastPropertyExpand.setQuery(query);
          }
          lastPropertyExpand = ((DataQuery) NullableObject.getValue(query)).addExpandIfNeeded((DataPath) NullableObject.getValue(pathSoFar), hidden);
        } else {
          lastPropertyExpand = addExpandIfNeeded((DataPath) NullableObject.getValue(pathSoFar), hidden);
        }
        pathSoFar = null;
      }
      i = i + 1;
    }
  }

  /**
   * Read by adjustItems at entry to skip repeat runs; only adjustItems sets it in the code shown.
   */
  boolean hasAdjustedItems() {
    return this.hasAdjustedItems_;
  }

  void setAdjustedItems(boolean adjustedItems) {
    this.hasAdjustedItems_ = adjustedItems;
  }

}
