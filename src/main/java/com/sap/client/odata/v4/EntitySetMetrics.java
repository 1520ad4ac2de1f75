/*
 * Holds a fixed set of optional DataMetric measurements for one entity set, grouped as delta
 * download, initial download, offline operation and online operation figures, with separate fields
 * for gzip byte counts. Each of the 26 values lives in its own private field and starts as null.
 * Each is written by a plain setter and read by a getter that passes the field, together with the
 * property's name, through CheckProperty.isDefined. No value depends on another, so setters can be
 * called in any order, and a getter only reflects what its own setter last stored.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;

/**
 * Plain mutable holder with no synchronization; every field is read and written directly on the
 * calling thread.
 */
public class EntitySetMetrics {

  /**
   * Starts every metric at null, so until its setter runs each getter hands null to
   * CheckProperty.isDefined along with the property name.
   */
  public EntitySetMetrics() {
    deltaDownloadBytes_ = null;
    deltaDownloadBytes_gzip_ = null;
    deltaDownloadRows_ = null;
    deltaDownloadTime_ = null;
    initialDownloadBytes_ = null;
    initialDownloadBytes_gzip_ = null;
    initialDownloadRows_ = null;
    initialDownloadTime_ = null;
    offlineCreateEntityTime_ = null;
    offlineDeleteEntityTime_ = null;
    offlineExecuteQueryTime_ = null;
    offlineQueryResultRows_ = null;
    offlineUpdateEntityTime_ = null;
    onlineCreateEntityTime_ = null;
    onlineCreateLinkTime_ = null;
    onlineDeleteEntityTime_ = null;
    onlineDeleteLinkTime_ = null;
    onlineExecuteQueryTime_ = null;
    onlineFollowedNextCount_ = null;
    onlineHttpResponseTime_ = null;
    onlineQueryResultBytes_ = null;
    onlineQueryResultBytes_gzip_ = null;
    onlineQueryResultRows_ = null;
    onlineSelectEntityTime_ = null;
    onlineUpdateEntityTime_ = null;
    onlineUpdateLinkTime_ = null;
  }

  /**
   * Every getter has this shape: the string passed to isDefined is the field name without the
   * trailing underscore, for example "deltaDownloadBytes" for deltaDownloadBytes_, and the result
   * is cast back to DataMetric.
   */
  public DataMetric getDeltaDownloadBytes() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "deltaDownloadBytes", deltaDownloadBytes_);
  }

  /**
   * The gzip variant is a distinct field with a distinct property name, so setting
   * deltaDownloadBytes leaves this one untouched, and the reverse holds too.
   */
  public DataMetric getDeltaDownloadBytes_gzip() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "deltaDownloadBytes_gzip", deltaDownloadBytes_gzip_);
  }

  public DataMetric getDeltaDownloadRows() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "deltaDownloadRows", deltaDownloadRows_);
  }

  public DataMetric getDeltaDownloadTime() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "deltaDownloadTime", deltaDownloadTime_);
  }

  /**
   * Initial download metrics mirror the four delta download ones field for field, including the
   * separate gzip byte count.
   */
  public DataMetric getInitialDownloadBytes() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "initialDownloadBytes", initialDownloadBytes_);
  }

  public DataMetric getInitialDownloadBytes_gzip() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "initialDownloadBytes_gzip", initialDownloadBytes_gzip_);
  }

  public DataMetric getInitialDownloadRows() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "initialDownloadRows", initialDownloadRows_);
  }

  public DataMetric getInitialDownloadTime() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "initialDownloadTime", initialDownloadTime_);
  }

  /**
   * Offline metrics cover create, delete, update and query timing plus the row count of offline
   * query results; there is no offline link, byte or gzip metric.
   */
  public DataMetric getOfflineCreateEntityTime() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "offlineCreateEntityTime", offlineCreateEntityTime_);
  }

  public DataMetric getOfflineDeleteEntityTime() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "offlineDeleteEntityTime", offlineDeleteEntityTime_);
  }

  public DataMetric getOfflineExecuteQueryTime() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "offlineExecuteQueryTime", offlineExecuteQueryTime_);
  }

  public DataMetric getOfflineQueryResultRows() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "offlineQueryResultRows", offlineQueryResultRows_);
  }

  public DataMetric getOfflineUpdateEntityTime() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "offlineUpdateEntityTime", offlineUpdateEntityTime_);
  }

  /**
   * Online metrics form the largest group, thirteen fields: entity and link create, delete and
   * update times, select and query times, HTTP response time, followed next count, and query
   * result bytes, gzip bytes and rows.
   */
  public DataMetric getOnlineCreateEntityTime() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "onlineCreateEntityTime", onlineCreateEntityTime_);
  }

  public DataMetric getOnlineCreateLinkTime() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "onlineCreateLinkTime", onlineCreateLinkTime_);
  }

  public DataMetric getOnlineDeleteEntityTime() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "onlineDeleteEntityTime", onlineDeleteEntityTime_);
  }

  public DataMetric getOnlineDeleteLinkTime() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "onlineDeleteLinkTime", onlineDeleteLinkTime_);
  }

  public DataMetric getOnlineExecuteQueryTime() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "onlineExecuteQueryTime", onlineExecuteQueryTime_);
  }

  /**
   * Although it holds a count rather than a time, this value is typed as a DataMetric like the
   * timing fields, and its getter goes through the same isDefined path.
   */
  public DataMetric getOnlineFollowedNextCount() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "onlineFollowedNextCount", onlineFollowedNextCount_);
  }

  public DataMetric getOnlineHttpResponseTime() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "onlineHttpResponseTime", onlineHttpResponseTime_);
  }

  /**
   * Raw and gzip byte counts for online query results are set independently; nothing here derives
   * one from the other.
   */
  public DataMetric getOnlineQueryResultBytes() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "onlineQueryResultBytes", onlineQueryResultBytes_);
  }

  public DataMetric getOnlineQueryResultBytes_gzip() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "onlineQueryResultBytes_gzip", onlineQueryResultBytes_gzip_);
  }

  public DataMetric getOnlineQueryResultRows() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "onlineQueryResultRows", onlineQueryResultRows_);
  }

  public DataMetric getOnlineSelectEntityTime() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "onlineSelectEntityTime", onlineSelectEntityTime_);
  }

  public DataMetric getOnlineUpdateEntityTime() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "onlineUpdateEntityTime", onlineUpdateEntityTime_);
  }

  public DataMetric getOnlineUpdateLinkTime() {
    return (com.sap.client.odata.v4.DataMetric)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "onlineUpdateLinkTime", onlineUpdateLinkTime_);
  }

  /**
   * Setters store the reference exactly as given with no check. Passing null therefore puts the
   * metric back in the state the constructor left it in, and one DataMetric object may be stored
   * in several fields.
   */
  public void setDeltaDownloadBytes(DataMetric value) {
    deltaDownloadBytes_ = value;
  }

  public void setDeltaDownloadBytes_gzip(DataMetric value) {
    deltaDownloadBytes_gzip_ = value;
  }

  public void setDeltaDownloadRows(DataMetric value) {
    deltaDownloadRows_ = value;
  }

  public void setDeltaDownloadTime(DataMetric value) {
    deltaDownloadTime_ = value;
  }

  public void setInitialDownloadBytes(DataMetric value) {
    initialDownloadBytes_ = value;
  }

  public void setInitialDownloadBytes_gzip(DataMetric value) {
    initialDownloadBytes_gzip_ = value;
  }

  public void setInitialDownloadRows(DataMetric value) {
    initialDownloadRows_ = value;
  }

  public void setInitialDownloadTime(DataMetric value) {
    initialDownloadTime_ = value;
  }

  public void setOfflineCreateEntityTime(DataMetric value) {
    offlineCreateEntityTime_ = value;
  }

  public void setOfflineDeleteEntityTime(DataMetric value) {
    offlineDeleteEntityTime_ = value;
  }

  public void setOfflineExecuteQueryTime(DataMetric value) {
    offlineExecuteQueryTime_ = value;
  }

  public void setOfflineQueryResultRows(DataMetric value) {
    offlineQueryResultRows_ = value;
  }

  public void setOfflineUpdateEntityTime(DataMetric value) {
    offlineUpdateEntityTime_ = value;
  }

  public void setOnlineCreateEntityTime(DataMetric value) {
    onlineCreateEntityTime_ = value;
  }

  public void setOnlineCreateLinkTime(DataMetric value) {
    onlineCreateLinkTime_ = value;
  }

  public void setOnlineDeleteEntityTime(DataMetric value) {
    onlineDeleteEntityTime_ = value;
  }

  public void setOnlineDeleteLinkTime(DataMetric value) {
    onlineDeleteLinkTime_ = value;
  }

  public void setOnlineExecuteQueryTime(DataMetric value) {
    onlineExecuteQueryTime_ = value;
  }

  public void setOnlineFollowedNextCount(DataMetric value) {
    onlineFollowedNextCount_ = value;
  }

  public void setOnlineHttpResponseTime(DataMetric value) {
    onlineHttpResponseTime_ = value;
  }

  public void setOnlineQueryResultBytes(DataMetric value) {
    onlineQueryResultBytes_ = value;
  }

  public void setOnlineQueryResultBytes_gzip(DataMetric value) {
    onlineQueryResultBytes_gzip_ = value;
  }

  public void setOnlineQueryResultRows(DataMetric value) {
    onlineQueryResultRows_ = value;
  }

  public void setOnlineSelectEntityTime(DataMetric value) {
    onlineSelectEntityTime_ = value;
  }

  public void setOnlineUpdateEntityTime(DataMetric value) {
    onlineUpdateEntityTime_ = value;
  }

  public void setOnlineUpdateLinkTime(DataMetric value) {
    onlineUpdateLinkTime_ = value;
  }

  /**
   * Backing fields, one per property; the trailing underscore separates each from the property
   * name passed to isDefined.
   */
  private DataMetric deltaDownloadBytes_;
  private DataMetric deltaDownloadBytes_gzip_;
  private DataMetric deltaDownloadRows_;
  private DataMetric deltaDownloadTime_;
  private DataMetric initialDownloadBytes_;
  private DataMetric initialDownloadBytes_gzip_;
  private DataMetric initialDownloadRows_;
  private DataMetric initialDownloadTime_;
  private DataMetric offlineCreateEntityTime_;
  private DataMetric offlineDeleteEntityTime_;
  private DataMetric offlineExecuteQueryTime_;
  private DataMetric offlineQueryResultRows_;
  private DataMetric offlineUpdateEntityTime_;
  /**
   * Online fields follow the same alphabetical order as their getters and setters.
   */
  private DataMetric onlineCreateEntityTime_;
  private DataMetric onlineCreateLinkTime_;
  private DataMetric onlineDeleteEntityTime_;
  private DataMetric onlineDeleteLinkTime_;
  private DataMetric onlineExecuteQueryTime_;
  private DataMetric onlineFollowedNextCount_;
  private DataMetric onlineHttpResponseTime_;
  private DataMetric onlineQueryResultBytes_;
  private DataMetric onlineQueryResultBytes_gzip_;
  private DataMetric onlineQueryResultRows_;
  private DataMetric onlineSelectEntityTime_;
  private DataMetric onlineUpdateEntityTime_;
  private DataMetric onlineUpdateLinkTime_;

}
