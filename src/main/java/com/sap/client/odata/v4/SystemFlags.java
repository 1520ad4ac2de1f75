/*
 * Collects int bit masks, each a single power of two, for OR-ing into flag words and testing with
 * AND. Several values repeat across groups, such as 2 for CACHED_SELECT,
 * FLAG_SAVE_DATE_TIME_AS_DATE, IS_CREATED and SYSTEM_SET, and 4096 for IN_CREATE_MEDIA and
 * IN_SYNC_TRAN, so names that share a value cannot be told apart inside one int.
 */
package com.sap.client.odata.v4;

abstract class SystemFlags {
  public static final int CACHED_SELECT = 2;
  public static final int CACHE_SELECT = 1;
  public static final int DEFER_EXPAND = 256;
  public static final int FLAG_SAVE_DATE_TIME_AS_DATE = 2;
  public static final int FLAG_SAVE_SRID = 1;
  public static final int FOR_ALL_TENANTS = 4;
  public static final int HAS_CHANGED_BINDINGS = 1024;
  public static final int HAS_CLIENT_PROVIDED_KEY = 524288;
  public static final int HAS_LOCAL_RELATIVES = 65536;
  /**
   * Each _HASVALUE mask sits one bit below its partner, here 32768 against 65536 for
   * HAS_LOCAL_RELATIVES, and 131072 against 262144 for the relatives-with-pending-changes pair, so
   * each pair takes two adjacent bits.
   */
  public static final int HAS_LOCAL_RELATIVES_HASVALUE = 32768;
  public static final int HAS_PENDING_CHANGES = 16384;
  public static final int HAS_RELATIVES_WITH_PENDING_CHANGES = 262144;
  public static final int HAS_RELATIVES_WITH_PENDING_CHANGES_HASVALUE = 131072;
  public static final int IF_DELETED = 8;
  public static final int IF_MODIFIED_AFTER = 32;
  public static final int IF_MODIFIED_BEFORE = 64;
  public static final int IF_NOT_DELETED = 16;
  public static final int IGNORE_DELETED_FLAG = 128;
  public static final int IN_CREATE_MEDIA = 4096;
  public static final int IN_DOWNLOAD = 2048;
  public static final int IN_ERROR_STATE = 512;
  public static final int IN_SYNC_TRAN = 4096;
  public static final int IN_UPLOAD = 1024;
  public static final int IN_UPLOAD_MEDIA = 8192;
  public static final int IS_BINDING = 2048;
  public static final int IS_CREATED = 2;
  public static final int IS_DELETED = 8;
  public static final int IS_LOCAL = 16;
  public static final int IS_NEW = 1;
  public static final int IS_PATCH = 64;
  public static final int IS_PATCHED = 128;
  public static final int IS_REFERENCE = 32;
  public static final int IS_RESOLVED = 2097152;
  public static final int IS_RESOLVING = 1048576;
  public static final int IS_UPDATED = 4;
  public static final int LOCAL_SET = 1;
  public static final int SYSTEM_SET = 2;
}
