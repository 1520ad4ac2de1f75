/*
 * Holds a stream value's entity tag, file name and media type as plain strings, each null until
 * its setter is called.
 */
package com.sap.client.odata.v4;

public abstract class StreamBase extends DataValue {
	private String _file;
	private String _tag;
	private String _type;

	/**
	 * Closing only calls flush(), so a subclass that overrides flush() also gets that behaviour on
	 * close.
	 */
	public void close() {
		flush();
	}

	public String getEntityTag() {
		return _tag;
	} // getEntityTag()

	public String getFileName() {
		return _file;
	}

	public String getMediaType() {
		return _type;
	} // getMediaType()

	public void setEntityTag(String value) {
		_tag = value;
	}

	public void setFileName(String value) {
		_file = value;
	}

	public void setMediaType(String value) {
		_type = value;
	}

	public void flush() {
		// Does nothing by default; subclasses may override.
	} // flush()
} // class StreamBase
