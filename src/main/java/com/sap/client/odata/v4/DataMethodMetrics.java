package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;

/**
 * An object containing the DataMetric items for the metrics of a DataMethod.
**/
public class DataMethodMetrics {

	public DataMetric getOnlineExecuteMethodTime() {
		// Each getter reads its field through CheckProperty.isDefined with the property name; the
		// fields have no default, so they stay null until the matching setter runs.
		return (DataMetric)CheckProperty.isDefined(this,"onlineExecuteMethodTime",this.onlineExecuteMethodTime_);
	}

	public DataMetric getOnlineMethodResultBytes() {
		return (DataMetric)CheckProperty.isDefined(this,"onlineMethodResultBytes",this.onlineMethodResultBytes_);
	}

	public DataMetric getOnlineMethodResultBytes_gzip() {
		return (DataMetric)CheckProperty.isDefined(this,"onlineMethodResultBytes_gzip",this.onlineMethodResultBytes_gzip_);
	}

	/**
	 * Sets the metric for the time used to execute an online method.
	**/
	public void setOnlineExecuteMethodTime(DataMetric value) {
		this.onlineExecuteMethodTime_ = value;
	}

	/**
	 * Sets the metric for the result bytes of an online method.
	**/
	public void setOnlineMethodResultBytes(DataMetric value) {
		this.onlineMethodResultBytes_ = value;
	}

	/**
	 * Sets the metric for the gzip result bytes of an online method.
	**/
	public void setOnlineMethodResultBytes_gzip(DataMetric value) {
		this.onlineMethodResultBytes_gzip_ = value;
	}

	private DataMetric onlineExecuteMethodTime_;
	private DataMetric onlineMethodResultBytes_;
	private DataMetric onlineMethodResultBytes_gzip_;
}
