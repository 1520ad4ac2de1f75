package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.SystemClock;
import com.sap.client.odata.v4.http.HttpRequest;

/**
 * Wraps the character stream of an HTTP response. On close it releases the request and records
 * time and byte metrics.
 */
class GetCharStream extends CharStream
{
    /**
     * Closes this stream.
     */
    public void close(){
        // The inner stream is closed first. The finally block still closes the HTTP request and
        // records metrics if that throws.
        try {
            this.getInnerStream().close();
        }
        finally {
            HttpRequest httpRequest = this.getHttpRequest();
            this.getDataService().closeHttpRequest(httpRequest);
            // -1 marks metrics as already recorded (set below), so a second close records nothing
            // more. closeHttpRequest still runs on every call.
            if (this.getStartTime() != - 1L)
            {
                // Elapsed time in the units of SystemClock.microTime, measured from the stored
                // start time.
                long timeTaken = SystemClock.microTime() - this.getStartTime();
                DataMetric timeDataMetric = this.getTimeTaken();
                if (timeDataMetric != null)
                    timeDataMetric.add(timeTaken);
                DataMetric byteDataMetric = this.getBytesRead();
                if (byteDataMetric != null)
                    byteDataMetric.add(httpRequest.getResponseDataCount());
                DataMetric gzipByteDataMetric = this.getGzipBytes();
                // A zero gzip count is not added.
                if (gzipByteDataMetric != null && httpRequest.getResponseGzipCount() != 0L)
                    gzipByteDataMetric.add(httpRequest.getResponseGzipCount());
                this.setStartTime(- 1L);
            }
        }
    }

    /**
     * Gets the DataMetric for counting how many bytes are read with this stream.
     */
    public DataMetric getBytesRead(){
        return bytesRead_;
    }

    public void setBytesRead(DataMetric value){
        bytesRead_ = value;
    }

    private DataMetric bytesRead_;

    /**
     * Gets the data service that produced this stream.
     */
    public OnlineODataProvider getDataService(){
        return (OnlineODataProvider) CheckProperty.isDefined(this, "dataService", dataService_);
    }

    public void setDataService(OnlineODataProvider value){
        dataService_ = value;
    }

    private OnlineODataProvider dataService_;

    /**
     * Gets the DataMetric for counting how many gzip'd bytes are read with this stream.
     */
    public DataMetric getGzipBytes(){
        return gzipBytes_;
    }

    public void setGzipBytes(DataMetric value){
        gzipBytes_ = value;
    }

    private DataMetric gzipBytes_;

    /**
     * Gets the HTTP request associated with this reader.
     */
    public HttpRequest getHttpRequest(){
        return (HttpRequest) CheckProperty.isDefined(this, "httpRequest", httpRequest_);
    }

    public void setHttpRequest(HttpRequest value){
        httpRequest_ = value;
    }

    private HttpRequest httpRequest_;

    /**
     * Gets the inner stream that is being wrapped by this stream.
     */
    public CharStream getInnerStream(){
        return (CharStream) CheckProperty.isDefined(this, "innerStream", innerStream_);
    }

    public void setInnerStream(CharStream value){
        innerStream_ = value;
    }

    private CharStream innerStream_;

    public long getStartTime(){
        return startTime_;
    }

    public void setStartTime(long value){
        startTime_ = value;
    }

    /**
     * Starts at 0, not -1, so the first close records metrics even if no start time was set.
     */
    private long startTime_ = 0L;

    /**
     * Gets the DataMetric for measuring how much time is spent reading with this stream.
     */
    public DataMetric getTimeTaken(){
        return timeTaken_;
    }

    public void setTimeTaken(DataMetric value){
        timeTaken_ = value;
    }

    private DataMetric timeTaken_;

    /**
     * Returns the next character in the character stream.
     * @return The character, expressed as an integer.
     * @see #readString()
     * @see #readString(int)
     */
    public int readChar(){
        return this.getInnerStream().readChar();
    }

    /**
     * Reads through the end of the character stream.
     * @return The string.
     */
    public String readString(){
        // Integer.MAX_VALUE as the limit means reading through the end of the stream.
        return this.readString(Integer.MAX_VALUE);
    }

    /**
     * Reads up to the specified number of characters, or through the end of the character stream.
     * @param maxChars The maximum number of characters to read.
     * @return The string.
     */
    public String readString(int maxChars){
        return this.getInnerStream().readString(maxChars);
    }

}
