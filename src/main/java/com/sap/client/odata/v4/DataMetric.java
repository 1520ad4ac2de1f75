/*
 * Keeps running statistics (count, sum, minimum, maximum) of long values for a component/metric
 * pair and holds one shared instance per pair in the static statsMap registry. The named static
 * factories choose a unit and go through getMetric, which creates an entry on first request and
 * returns it afterwards. writeAll and logAll render non-empty metrics as a CSV report, and
 * copyAndResetAll takes snapshots and then zeroes the live counters. The class lock guards the
 * registry and each instance lock guards its own counters; copyAndResetAll takes the class lock
 * and then each metric's lock, in that order.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.DebugConsole;
import com.sap.client.odata.v4.core.DoubleFunction;
import com.sap.client.odata.v4.core.LongFunction;
import com.sap.client.odata.v4.core.ObjectFunction;
import com.sap.client.odata.v4.core.StringFunction;

/**
 * Contains a statistic for a component/metric combination.
**/
public class DataMetric {

	/**
	 * The whole update runs under the instance lock, so concurrent callers never lose an increment
	 * or leave minimum and maximum out of step with count. The sum uses plain long addition and
	 * wraps past Long.MAX_VALUE.
	 */
	public void add(long value) {
		synchronized(this) {
			this.set_count(this.get_count() + 1);
			this.set_sum(this.get_sum() + value);
			// The first value after creation or reset seeds both bounds, because the zero defaults
			// would otherwise stay as the minimum for all-positive input. Example: add(5) then
			// add(3) gives count 2, sum 8, minimum 3, maximum 5.
			if (this.get_count() == 1) {
				this.set_minimum(value);
				this.set_maximum(value);
			}
			else {
				if (value < this.get_minimum()) {
					this.set_minimum(value);
				}
				if (value > this.get_maximum()) {
					this.set_maximum(value);
				}
			}
		}
	}

	static DataMetric byteInstance(String component, String metric) {
		return getInstance(component,metric,"BYTE");
	}

	/**
	 * Takes a consistent snapshot of all seven statistic fields under the instance lock. The copy
	 * is not put into statsMap, so later adds to the live metric do not change it.
	 */
	DataMetric copy() {
		synchronized(this) {
			DataMetric result = new DataMetric();
			result.set_component(this.get_component());
			result.set_metric(this.get_metric());
			result.set_unit(this.get_unit());
			result.set_count(this.get_count());
			result.set_sum(this.get_sum());
			result.set_minimum(this.get_minimum());
			result.set_maximum(this.get_maximum());
			return result;
		}
	}

	/**
	 * Returns snapshots of the metrics that have values and resets exactly those metrics, leaving
	 * metrics with a zero count untouched.
	 */
	public static DataMetricList copyAndResetAll() {
		synchronized(DataMetric.class) {
			DataMetricList result = new DataMetricList();
			DataMetricList metrics = statsMap.values();
			int i = 0;
			for (int n = metrics.length();i < n;++i) {
				DataMetric metric = metrics.get(i);
				// Holding the metric lock across both copy and reset means an add from another
				// thread lands either in the snapshot or after the reset, never in between where
				// it would be lost.
				synchronized(metric) {
					DataMetric copy = metric.copy();
					if (copy.get_count() != 0) {
						result.add(copy);
						metric.reset();
					}
				}
			}
			return result;
		}
	}

	/**
	 * The number of values added to this metric.
	**/
	public long count() {
		return this.get_count();
	}

	/**
	 * Each of these factories returns the shared registry instance, so two calls with the same
	 * component return the same object and feed one set of statistics.
	 */
	public static DataMetric createDatabaseTime(String component) {
		return timeInstance(component,"createDatabaseTime");
	}

	public static DataMetric createEntityTime(String component) {
		return timeInstance(component,"createEntityTime");
	}

	public static DataMetric createIndexTime(String component) {
		return timeInstance(component,"createIndexTime");
	}

	public static DataMetric createLinkTime(String component) {
		return timeInstance(component,"createLinkTime");
	}

	public static DataMetric createMediaTime(String component) {
		return timeInstance(component,"createMediaTime");
	}

	public static DataMetric createTableTime(String component) {
		return timeInstance(component,"createTableTime");
	}

	public static DataMetric deleteDatabaseTime(String component) {
		return timeInstance(component,"deleteDatabaseTime");
	}

	public static DataMetric deleteEntityTime(String component) {
		return timeInstance(component,"deleteEntityTime");
	}

	public static DataMetric deleteLinkTime(String component) {
		return timeInstance(component,"deleteLinkTime");
	}

	public static DataMetric deleteStreamTime(String component) {
		return timeInstance(component,"deleteStreamTime");
	}

	public static DataMetric deltaDownloadBytes(String component) {
		return byteInstance(component,"deltaDownloadBytes");
	}

	public static DataMetric deltaDownloadBytes_gzip(String component) {
		return byteInstance(component,"deltaDownloadBytes_gzip");
	}

	public static DataMetric deltaDownloadRows(String component) {
		return rowInstance(component,"deltaDownloadRows");
	}

	public static DataMetric deltaDownloadTime(String component) {
		return timeInstance(component,"deltaDownloadTime");
	}

	public static DataMetric downloadMediaTime(String component) {
		return timeInstance(component,"downloadMediaTime");
	}

	public static DataMetric downloadPhaseTime(String component) {
		return timeInstance(component,"downloadPhaseTime");
	}

	public static DataMetric downloadStreamTime(String component) {
		return timeInstance(component,"downloadStreamTime");
	}

	public static DataMetric executeMethodTime(String component) {
		return timeInstance(component,"executeMethodTime");
	}

	public static DataMetric executeQueryTime(String component) {
		return timeInstance(component,"executeQueryTime");
	}

	public static DataMetric fetchMetadataSize(String component) {
		return byteInstance(component,"fetchMetadataSize");
	}

	public static DataMetric fetchMetadataSize_gzip(String component) {
		return byteInstance(component,"fetchMetadataSize_gzip");
	}

	public static DataMetric fetchMetadataTime(String component) {
		return timeInstance(component,"fetchMetadataTime");
	}

	public static DataMetric followedNextLink(String component) {
		return linkInstance(component,"followedNextLink");
	}

	public String getComponent() {
		return this.get_component();
	}

	public int getId() {
		return this.id_;
	}

	/**
	 * Gets an existing DataMetric or creates a new DataMetric for a component/metric combination for the specified unit. 
	 * The component identifies the type of component that contains this metric (e.g. a class name) 
	 * and the metric identifies what is measured (such as "downloadPhaseTime").
	**/
	public static DataMetric getInstance(String component, String metric, String unit) {
		return getMetric(component,metric,unit);
	}

	/**
	 * The maximum written for this item.
	**/
	public long getMaximum() {
		return this.get_maximum();
	}

	/**
	 * The key is component, ":" and metric, e.g. "Client" and "executeQueryTime" give
	 * "Client:executeQueryTime". The unit is used only when the entry is first created; a later
	 * call with the same key but a different unit returns the existing metric with its original
	 * unit.
	 */
	static DataMetric getMetric(String component, String metric, String unit) {
		synchronized(DataMetric.class) {
			String key = CharBuffer.join3(component,":",metric);
			DataMetricMap map = statsMap;
			DataMetric result = map.get(key);
			if (result != null) {
				return result;
			}
			// Note the parameter order of _new1: unit, metric, component.
			result = _new1(unit,metric,component);
			map.set(key,result);
			return result;
		}
	}

	public String getMetric() {
		return this.get_metric();
	}

	/**
	 * The minimum written for this item.
	**/
	public long getMinimum() {
		return this.get_minimum();
	}

	/**
	 * The sum of the values written for this item.
	**/
	public long getSum() {
		return this.get_sum();
	}

	public String getUnit() {
		return this.get_unit();
	}

	String get_component() {
		return this._component_;
	}

	long get_count() {
		return this._count_;
	}

	long get_maximum() {
		return this._maximum_;
	}

	String get_metric() {
		return this._metric_;
	}

	long get_minimum() {
		return this._minimum_;
	}

	long get_sum() {
		return this._sum_;
	}

	String get_unit() {
		return this._unit_;
	}

	public static DataMetric initialDownloadBytes(String component) {
		return byteInstance(component,"initialDownloadBytes");
	}

	public static DataMetric initialDownloadBytes_gzip(String component) {
		return byteInstance(component,"initialDownloadBytes_gzip");
	}

	public static DataMetric initialDownloadRows(String component) {
		return rowInstance(component,"initialDownloadRows");
	}

	public static DataMetric initialDownloadTime(String component) {
		return timeInstance(component,"initialDownloadTime");
	}

	static DataMetric linkInstance(String component, String metric) {
		return getInstance(component,metric,"LINK");
	}

	public static DataMetric loadMetadataTime(String component) {
		return timeInstance(component,"loadMetadataTime");
	}

	/**
	 * The report is trimmed, so the final newline is gone and the last line is the END footer.
	 * slice(0,-1) takes every line except that footer, so the header and metric rows go out as one
	 * log call and the footer as a second.
	 */
	public static void logAll() {
		CharBuffer buffer = new CharBuffer();
		writeAll(buffer);
		String report = StringFunction.trim(buffer.toString());
		StringList reportLines = StringList.split(report,"\n");
		StringList metricLines = reportLines.slice(0,-1);
		String footerLine = reportLines.last();
		DebugConsole.log(metricLines.join("\n"));
		DebugConsole.log(footerLine);
	}

	public static DataMetric methodResultBytes(String component) {
		return byteInstance(component,"methodResultBytes");
	}

	public static DataMetric methodResultBytes_gzip(String component) {
		return byteInstance(component,"methodResultBytes_gzip");
	}

	public static DataMetric parseMetadataTime(String component) {
		return timeInstance(component,"parseMetadataTime");
	}

	public static DataMetric pingServerTime(String component) {
		return timeInstance(component,"pingServerTime");
	}

	public static DataMetric queryResultBytes(String component) {
		return byteInstance(component,"queryResultBytes");
	}

	public static DataMetric queryResultBytes_gzip(String component) {
		return byteInstance(component,"queryResultBytes_gzip");
	}

	public static DataMetric queryResultRows(String component) {
		return rowInstance(component,"queryResultRows");
	}

	/**
	 * Zeroes only the statistics. Component, metric, unit and the registry entry stay, so the same
	 * instance keeps collecting afterwards.
	 */
	public void reset() {
		synchronized(this) {
			this.set_count(0);
			this.set_sum(0);
			this.set_minimum(0);
			this.set_maximum(0);
		}
	}

	/**
	 * Unlike copyAndResetAll, this resets every registered metric and returns no snapshot. Each
	 * reset takes its metric's own lock.
	 */
	public static void resetAll() {
		synchronized(DataMetric.class) {
			DataMetricList metrics = statsMap.values();
			int i = 0;
			for (int n = metrics.length();i < n;++i) {
				DataMetric metric = metrics.get(i);
				metric.reset();
			}
		}
	}

	static DataMetric rowInstance(String component, String metric) {
		return getInstance(component,metric,"ROW");
	}

	public static DataMetric selectEntityTime(String component) {
		return timeInstance(component,"selectEntityTime");
	}

	void set_component(String value) {
		this._component_ = value;
	}

	void set_count(long value) {
		this._count_ = value;
	}

	void set_maximum(long value) {
		this._maximum_ = value;
	}

	void set_metric(String value) {
		this._metric_ = value;
	}

	void set_minimum(long value) {
		this._minimum_ = value;
	}

	void set_sum(long value) {
		this._sum_ = value;
	}

	void set_unit(String value) {
		this._unit_ = value;
	}

	static DataMetric timeInstance(String component, String metric) {
		return getInstance(component,metric,"MICROSECOND");
	}

	public static DataMetric updateEntityTime(String component) {
		return timeInstance(component,"updateEntityTime");
	}

	public static DataMetric updateLinkTime(String component) {
		return timeInstance(component,"updateLinkTime");
	}

	public static DataMetric uploadMediaTime(String component) {
		return timeInstance(component,"uploadMediaTime");
	}

	public static DataMetric uploadStreamTime(String component) {
		return timeInstance(component,"uploadStreamTime");
	}

	public static DataMetric uploadTime(String component) {
		return timeInstance(component,"uploadTime");
	}

	/**
	 * Metrics with a zero count write nothing, so reports list only metrics that have values.
	 * Otherwise it writes one CSV row in the column order of the header written by writeAll.
	 */
	public void write(CharBuffer buffer) {
		synchronized(this) {
			if (this.get_count() == 0) {
				return;
			}
			buffer.append(this.get_component());
			buffer.append(",");
			buffer.append(this.get_metric());
			buffer.append(",");
			buffer.append(this.get_unit());
			buffer.append(",");
			buffer.append(LongFunction.toString(this.get_count()));
			buffer.append(",");
			buffer.append(LongFunction.toString(this.get_sum()));
			buffer.append(",");
			// The average is sum divided by count, formatted to two decimals; sum 8 over count 2
			// gives "4.00".
			buffer.append(this.get_count() == 0 ? "0" : DoubleFunction.toFixed((double)this.get_sum() / (double)this.get_count(),2));
			buffer.append(",");
			buffer.append(LongFunction.toString(this.get_minimum()));
			buffer.append(",");
			buffer.append(LongFunction.toString(this.get_maximum()));
			buffer.append("\n");
		}
	}

	/**
	 * Writes copies instead of the live metrics, so sorting and formatting never hold any metric's
	 * lock and the report matches one snapshot per metric. The class lock keeps new registrations
	 * out while the report is built.
	 */
	public static void writeAll(CharBuffer buffer) {
		synchronized(DataMetric.class) {
			// The same timestamp goes into both the BEGIN and the END lines, so the two markers of
			// one report match.
			String timestamp = CharBuffer.join2(" at ",ObjectFunction.toString(GlobalDateTime.now()));
			buffer.append(CharBuffer.join3("--------------- METRICS BEGIN",timestamp," ---------------\n"));
			buffer.append("component,metric,unit,count,sum,average,minimum,maximum\n");
			DataMetricList metrics = new DataMetricList();
			DataMetricList all = statsMap.values();
			int i = 0;
			for (int n = all.length();i < n;++i) {
				DataMetric copy = all.get(i).copy();
				if (copy.get_count() != 0) {
					metrics.add(copy);
				}
			}
			// This list is a DataMetricList, whose getComparer supplies SortByMetric, which orders
			// by metric name and then by component.
			metrics.sort();
			i = 0;
			for (int n = metrics.length();i < n;++i) {
				DataMetric copy = metrics.get(i);
				copy.write(buffer);
			}
			buffer.append(CharBuffer.join3("--------------- METRICS END",timestamp," ---------------\n"));
		}
	}

	/**
	 * Statistics start at zero. The minimum and maximum are only meaningful once count is above
	 * zero, which is why add seeds them on the first value.
	 */
	private String _component_ = "";
	private String _metric_ = "";
	private String _unit_ = "";
	private long _count_ = 0;
	private long _sum_ = 0;
	private long _minimum_ = 0;
	private long _maximum_ = 0;
	private int id_ = 0;
	/**
	 * Maps the "component:metric" key to the shared instance. getMetric, copyAndResetAll, resetAll
	 * and writeAll reach it only while holding the DataMetric class lock.
	 */
	static final DataMetricMap statsMap = new DataMetricMap();

	private static DataMetric _new1(String unit, String metric, String component) {
		DataMetric instance = new DataMetric();
		instance.set_unit(unit);
		instance.set_metric(metric);
		instance.set_component(component);
		return instance;
	}

}
