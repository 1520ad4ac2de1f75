package com.sap.client.odata.v4.http;

import com.sap.client.odata.v4.ByteStream;
import com.sap.client.odata.v4.CharStream;
import com.sap.client.odata.v4.DataStreamException;
import com.sap.client.odata.v4.RequestOptions;
import com.sap.client.odata.v4.StringMap;
import com.sap.client.odata.v4.core.Base64Binary;
import com.sap.client.odata.v4.core.BinaryConstant;
import com.sap.client.odata.v4.core.ByteBuffer;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.InstanceLogger;
import com.sap.client.odata.v4.core.IntFunction;
import com.sap.client.odata.v4.core.Logger;
import com.sap.client.odata.v4.core.LoggerFactory;
import com.sap.client.odata.v4.core.LongFunction;
import com.sap.client.odata.v4.core.MutableLong;
import com.sap.client.odata.v4.core.NullableString;
import com.sap.client.odata.v4.core.RuntimeIOException;
import com.sap.client.odata.v4.core.StringDefault;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.StringOperator;
import com.sap.client.odata.v4.core.SystemClock;
import com.sap.client.odata.v4.core.UTF8;
import com.sap.client.odata.v4.core.UndefinedException;
import com.sap.client.odata.v4.json.JsonElement;
import com.sap.client.odata.v4.json.JsonPretty;
import com.sap.client.odata.v4.xml.XmlDocument;
import com.sap.client.odata.v4.xml.XmlPretty;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

/**
 * Request of an HTTP communication channel client.
 */
public class HttpRequest
{
	private static final boolean PRETTY_MIXED = false;

	private static final Logger staticLogger = LoggerFactory.getLogger("OData.HTTP");

	private InputStream _inputStream;
	private byte[] _requestData;
	private ByteStream _responseBytes;
	private CharStream _responseChars;
	private byte[] _responseData;
	private String _responseText;
	private String _serviceName;
	private HttpHandler handler_;
	private Logger logger_;
	private String password_;
	private ByteStream requestBytes_;
	private CharStream requestChars_;
	private String requestText_;
	private String username_;

	/**
	 * This {@link HttpRequest} is active (being processed) from the start of the {@link HttpRequest#send()} method until the
	 * {@link HttpRequest#close()} method is called.
	 */
	private boolean isActive_ = false;
	private boolean _traceRequest = false;
	private boolean _traceHeaders = false;
	private boolean _traceContent = false;
	private boolean _traceBytes = false;
	private boolean _prettyPrint = false;
	private MutableLong _requestDataCounter = new MutableLong();
	private MutableLong _requestGzipCounter = new MutableLong();
	private MutableLong _responseDataCounter = new MutableLong();
	private MutableLong _responseGzipCounter = new MutableLong();
	private boolean _gzipAccepted = false;
	private int version_ = 11;
	private String method_ = "";
	private String url_ = "";
	private boolean compressResponse_ = true;
	private boolean streamRequest_ = true;
	private boolean streamResponse_ = true;
	private boolean unzipResponse_ = false;
	private RequestOptions requestOptions_ = RequestOptions.none;
	private HttpCookies requestCookies_ = new HttpCookies();
	private HttpHeaders requestHeaders_ = new HttpHeaders();
	private HttpCookies responseCookies_ = new HttpCookies();
	private HttpHeaders responseHeaders_ = new HttpHeaders();
	private int status_ = 0;
	private String statusText_ = "";

	/**
	 * The internal method for setting the response input stream.
	 */
	public void setInputStream(InputStream stream)
	{
		_inputStream = stream;
	}

	/**
	 * Closes this {@link HttpRequest} to finalize its processing and clean up internal resources.
	 */
	public void close()
	{
		// Synchronized, and a no-op when the request is not active. Repeated calls therefore close
		// the streams and notify the handler only once per send.
		synchronized (this)
		{
			if (!this.isActive())
				return;

			if (_traceRequest)
			{
				long dataLength = _responseDataCounter.getValue();
				long gzipLength = _responseGzipCounter.getValue();
				// A gzip Content-Encoding with a zero gzip count is logged as "(unzipped)".
				// Without a gzip header, only the data length is shown.
				if (dataLength != 0)
					getLogger().trace("Response: data length = " + LongFunction.toString(dataLength) + (hasGzippedResponse() ? ((gzipLength == 0) ? " (unzipped)" : (", gzip length = " + LongFunction.toString(gzipLength))) : ""));
			}

			if (_responseBytes != null)
				_responseBytes.close();
			_responseBytes = null;

			if (_responseChars != null)
				_responseChars.close();
			_responseChars = null;

			if (_inputStream != null)
			{
				try
				{
					_inputStream.close();
				}
				catch (IOException e)
				{
					// nothing more can be done with the stream here
				}
			}
			_inputStream = null;

			// The handler is told of the close even when no body stream was opened.
			HttpHandler handler = this.getHandler();
			if (handler != null)
				handler.close(this);

			this.setActive(false);
		}
	}

	/**
	 * Header and content tracing are on only when request tracing is on. prettyPrint is kept as
	 * given.
	 */
	public void enableTrace(String serviceName, boolean request, boolean headers, boolean content, boolean prettyPrint)
	{
		_serviceName = serviceName;
		_traceRequest = request;
		_traceHeaders = request && headers;
		_traceContent = request && content;
		_prettyPrint = prettyPrint;
	}

	/**
	 * Returns the status of response compression for this {@link HttpRequest}. When {@code true}, indicates to the back-end that the
	 * response should be compressed. When {@code false}, indicates to the back-end that the response should not be compressed. The default
	 * value is {@code true}.
	 */
	public boolean getCompressResponse()
	{
		return compressResponse_;
	}

	public HttpHandler getHandler()
	{
		return handler_;
	}

	Logger getLogger()
	{
		return (Logger)CheckProperty.isDefined(this, "logger", logger_);
	}

	/**
	 * The HTTP method for this {@link HttpRequest}.
	 */
	public String getMethod()
	{
		return method_;
	}

	/**
	 * The password used for authentication, if any.
	 */
	public String getPassword()
	{
		return password_;
	}

	public boolean getPrettyPrint()
	{
		return _prettyPrint;
	}

	/**
	 * Returns the request body when set as a {@link ByteStream}.
	 */
	public ByteStream getRequestBytes()
	{
		return requestBytes_;
	}

	/**
	 * Returns the request body when set as a {@link CharStream}.
	 */
	public CharStream getRequestChars()
	{
		return requestChars_;
	}

	/**
	 * Returns the value of the {@link HttpCookies} in this {@link HttpRequest} associated with the given name.
	 */
	public String getRequestCookie(String name)
	{
		return getRequestCookies().get(name);
	}

	/**
	 * The request {@link HttpCookies} object for this {@link HttpRequest}.
	 */
	public HttpCookies getRequestCookies()
	{
		return requestCookies_;
	}

	/**
	 * Returns the request body when set as bytes.
	 */
	public byte[] getRequestData()
	{
		return _requestData;
	}

	/**
	 * Returns the value of the {@link HttpHeaders} in this {@link HttpRequest} associated with the given name.
	 */
	public String getRequestHeader(String name)
	{
		return getRequestHeaders().get(name);
	}

	/**
	 * The request {@link HttpHeaders} object for this {@link HttpRequest}.
	 */
	public HttpHeaders getRequestHeaders()
	{
		return requestHeaders_;
	}

	/**
	 * The {@link RequestOptions} for this {@link HttpRequest}.
	 */
	public RequestOptions getRequestOptions()
	{
		return requestOptions_;
	}

	/**
	 * Returns the request body when set as a string.
	 */
	public String getRequestText()
	{
		return requestText_;
	}

	/**
	 * Returns the response body as a {@link ByteStream}.
	 */
	public ByteStream getResponseBytes()
	{
		// Repeated calls return the same stream. Once the body was read as data or opened as
		// characters, this throws instead.
		if (_responseBytes != null)
			return _responseBytes;
		if (_responseData != null)
			throw HttpException.withMessage("Cannot access response content as stream when it was already accessed as binary.");
		if (_responseChars != null)
			throw HttpException.withMessage("Cannot access response content as binary when it was already accessed as string.");
		if (_inputStream == null)
			throw HttpException.withMessage("Cannot access response content because input stream is closed.");

		// Order matters here. The gzip counter wraps the raw stream, so it counts compressed
		// bytes. The data counter added below wraps the unzipped stream, so it counts decompressed
		// bytes. internalSend sets the unzip flag from the Content-Encoding header.
		if (unzipResponse_)
		{
			// for correct measurement of gzip compression, add a counting stream next
			_inputStream = new HttpCountedInput(_inputStream, _responseGzipCounter);

			// next, replace the input stream with one which first unzips its content
			try
			{
				_inputStream = new BufferedInputStream(new GZIPInputStream(_inputStream));
			}
			catch (IOException e)
			{
				throw HttpException.withCause(new RuntimeIOException(e));
			}
		}
		if (_traceBytes)
			_responseBytes = HttpInputTracing.wrapAndTrace(getLogger(), ByteStream.fromInput(_inputStream), _responseDataCounter);
		else
		{
			// now add another counting stream which will count bytes in raw text format
			_inputStream = new HttpCountedInput(_inputStream, _responseDataCounter);
			_responseBytes = ByteStream.fromInput(_inputStream);
		}
		return _responseBytes;
	}

	/**
	 * Returns the response body as a {@link CharStream}.
	 */
	public CharStream getResponseChars()
	{
		// Repeated calls return the same stream. Once the body was read in full as text, this
		// throws instead.
		if (_responseChars != null)
			return _responseChars;
		if (_responseText != null)
			throw HttpException.withMessage("Cannot access response content as stream when it was already accessed as string.");
		if (_inputStream == null)
			throw HttpException.withMessage("Cannot access response content because input stream is closed.");

		if (unzipResponse_)
		{
			// for correct measurement of gzip compression, add a counting stream next
			_inputStream = new HttpCountedInput(_inputStream, _responseGzipCounter);

			// next, replace the input stream with one which first unzips its content
			try
			{
				_inputStream = new BufferedInputStream(new GZIPInputStream(_inputStream));
			}
			catch (IOException e)
			{
				throw HttpException.withCause(new RuntimeIOException(e));
			}
		}
		// With byte tracing on, the traced byte stream is turned back into an InputStream.
		// Characters are then decoded from bytes that pass through both the tracer and the
		// counter.
		if (_traceBytes)
			_inputStream = ByteStream.toInput(HttpInputTracing.wrapAndTrace(getLogger(), ByteStream.fromInput(_inputStream), _responseDataCounter));
		else
			_inputStream = new HttpCountedInput(_inputStream, _responseDataCounter);
		_responseChars = CharStream.fromInput(_inputStream);
		return _responseChars;
	}

	/**
	 * Returns the value of the {@link HttpCookies} in this {@link HttpRequest} associated with the given name.
	 */
	public String getResponseCookie(String name)
	{
		return getResponseCookies().get(name);
	}

	/**
	 * The response {@link HttpCookies} object for this {@link HttpRequest}.
	 */
	public HttpCookies getResponseCookies()
	{
		return responseCookies_;
	}

	/**
	 * Returns the response body as bytes.
	 */
	public byte[] getResponseData()
	{
		byte[] bytes = _responseData;
		if (bytes != null)
			return bytes;

		// Once the body was opened as characters, the bytes are the UTF-8 encoding of the decoded
		// text rather than the bytes received.
		if (_responseChars != null)
		{
			bytes = UTF8.toBinary(getResponseText());
			_responseData = bytes;
			return bytes;
		}
		else
		{
			try
			{
				bytes = getResponseBytes().readAndClose();
				_responseData = bytes;
				return bytes;
			}
			catch (RuntimeException e)
			{
				// Stream failures are reported as HttpException; other runtime exceptions pass
				// through unchanged.
				throw (e instanceof DataStreamException) ? HttpException.withCause((DataStreamException)e) : e;
			}
		}
	}

	public long getResponseDataCount()
	{
		return _responseDataCounter.getValue();
	}

	public long getResponseGzipCount()
	{
		return _responseGzipCounter.getValue();
	}

	/**
	 * Returns the value of the {@link HttpHeaders} in this {@link HttpRequest} associated with the given name.
	 */
	public String getResponseHeader(String name)
	{
		return getResponseHeaders().get(name);
	}

	/**
	 * The response {@link HttpHeaders} object for this {@link HttpRequest}.
	 */
	public HttpHeaders getResponseHeaders()
	{
		return responseHeaders_;
	}

	/**
	 * Returns the response body as a string.
	 */
	public String getResponseText()
	{
		String text = _responseText;
		if (text != null)
			return text;

		// Once the body was taken as bytes, the text is decoded from the cached bytes as UTF-8.
		if ((_responseBytes != null) || (_responseData != null))
		{
			text = UTF8.toString(this.getResponseData());
			_responseText = text;
			return text;
		}
		else
		{
			try
			{
				text = getResponseChars().readAndClose();
				_responseText = text;
				return text;
			}
			catch (RuntimeException e)
			{
				throw (e instanceof DataStreamException) ? HttpException.withCause((DataStreamException)e) : e;
			}
		}
	}

	/**
	 * The current status code of this {@link HttpRequest} response.
	 */
	public int getStatus()
	{
		return status_;
	}

	/**
	 * The current status text of this {@link HttpRequest} response.
	 */
	public String getStatusText()
	{
		return statusText_;
	}

	/**
	 * Returns the status of streaming for the request body for this {@link HttpRequest}.
	 */
	public boolean getStreamRequest()
	{
		return streamRequest_;
	}

	/**
	 * Returns the status of streaming for the response body for this {@link HttpRequest}.
	 */
	public boolean getStreamResponse()
	{
		return streamResponse_;
	}

	public boolean getTraceContent()
	{
		return _traceContent;
	}

	public boolean getTraceHeaders()
	{
		return _traceHeaders;
	}

	public boolean getTraceRequest()
	{
		return _traceRequest;
	}

	/**
	 * Returns whether the response content is unzipped when it is read. The default value is {@code false}.
	 */
	public boolean getUnzipResponse()
	{
		return unzipResponse_;
	}

	/**
	 * The URL for this {@link HttpRequest}.
	 */
	public String getUrl()
	{
		return url_;
	}

	/**
	 * The username used for authentication, if any.
	 */
	public String getUsername()
	{
		return username_;
	}

	/**
	 * The version number for this {@link HttpRequest}.
	 */
	public int getVersion()
	{
		return version_;
	}

	boolean hasGzippedResponse()
	{
		// Matches only a Content-Encoding of exactly "gzip", in any letter case. A list such as
		// "gzip, br" does not match.
		String contentEncoding = getResponseHeader("Content-Encoding");
		return (contentEncoding != null) && StringOperator.equal(StringFunction.toLowerCase(NullableString.getValue(contentEncoding)), "gzip");
	}

	public boolean hasResponseBytes()
	{
		return _responseBytes != null;
	}

	public boolean hasResponseChars()
	{
		return _responseChars != null;
	}

	public boolean hasResponseData()
	{
		return _responseData != null;
	}

	public boolean hasResponseText()
	{
		return (_responseText != null) || (_responseChars != null);
	}

	void internalSend()
	{
		HttpHandler handler = this.getHandler();
		// A handler takes over the whole exchange, and none of the connection code below runs.
		if (handler != null)
		{
			handler.send(this);
		}
		else
		{
			try
			{
				HttpURLConnection connection = (HttpURLConnection)new URL(this.getUrl()).openConnection();
				connection.setDoInput(true);

				String method = this.getMethod();
				connection.setRequestMethod(method);

				HttpHeaders requestHeaders = this.getRequestHeaders();
				for (String key : requestHeaders.keys())
					connection.setRequestProperty(key, requestHeaders.get(key));

				ByteStream requestBytes = this.getRequestBytes();
				CharStream requestChars = this.getRequestChars();
				byte[] requestData = this.getRequestData();
				String requestText = this.getRequestText();
				// Every body form that is set is written in turn (bytes, chars, data, then text)
				// as one body. Streams are read in chunks of 65536 and closed afterwards.
				if ((requestBytes != null) || (requestChars != null) || (requestData != null) || (requestText != null))
				{
					ByteBuffer buffer = null;
					if (_traceBytes)
						buffer = new ByteBuffer();
					connection.setDoOutput(true);
					OutputStream outputStream = connection.getOutputStream();
					try
					{
						if (requestBytes != null)
						{
							byte[] chunk;
							while ((chunk = requestBytes.readBinary(65536)) != null)
							{
								outputStream.write(chunk);
								if (_traceBytes)
									HttpTraceContent.traceChunk(this.getLogger(), buffer, chunk);
							}
							requestBytes.close();
						}
						if (requestChars != null)
						{
							String chunk;
							while ((chunk = requestChars.readString(65536)) != null)
							{
								// Each character chunk is encoded as UTF-8 on its own before it is
								// written.
								byte[] bytes = UTF8.toBinary(chunk);
								outputStream.write(bytes);
								if (_traceBytes)
									HttpTraceContent.traceChunk(this.getLogger(), buffer, bytes);
							}
							requestChars.close();
						}
						if (requestData != null)
						{
							outputStream.write(requestData);
							if (_traceBytes)
								HttpTraceContent.traceChunk(this.getLogger(), buffer, requestData);
						}
						if (requestText != null)
						{
							byte[] bytes = UTF8.toBinary(requestText);
							outputStream.write(bytes);
							if (_traceBytes)
								HttpTraceContent.traceChunk(this.getLogger(), buffer, bytes);
						}
						outputStream.flush();
						if (_traceBytes)
							HttpTraceContent.traceChunk(this.getLogger(), buffer, null);
					}
					finally
					{
						outputStream.close();
					}
				}

				this.setStatus(connection.getResponseCode());
				this.setStatusText(StringDefault.ifNull(connection.getResponseMessage(), HttpStatusText.forCode(this.getStatus())));
				// Index 0 of the HttpURLConnection header fields is the status line, which has a
				// null key, so the scan starts at 1 and stops at the first null key. A header the
				// server repeats is joined into one comma-separated value; for example, two
				// Set-Cookie lines become "a=1,b=2".
				for (int i = 1; ; ++i)
				{
					String key = connection.getHeaderFieldKey(i);
					if ((key == null) && (i != 0))
						break;
					String value;
					if (key != null)
					{
						value = connection.getHeaderField(i);
						if (value == null)
							break;
						value = value.trim();

						String previousValue = this.getResponseHeaders().get(key);
						if (previousValue != null)
							value = previousValue + "," + value;

						this.getResponseHeaders().set(key, value);
					}
				}

				// When there is an error while getting the input stream from the connection, get the error stream, so that any
				// response that the server sends can still be read. Each input stream is wrapped in a buffered stream.
				this.unzipResponse_ = hasGzippedResponse();
				// HEAD responses carry no body. The empty byte stream is set directly, so
				// getResponseBytes returns it without touching the null input stream.
				if (method.equals("HEAD"))
				{
					// There is no body for the HEAD method, so an empty stream is used.
					_inputStream = null;
					this.setResponseBytes(ByteStream.empty);
				}
				else
				{
					try
					{
						// getInputStream throws for error statuses, so the error stream is used
						// instead and the body of an error response can still be read.
						_inputStream = new BufferedInputStream(connection.getInputStream(), 65536);
					}
					catch (Exception e)
					{
						_inputStream = new BufferedInputStream(connection.getErrorStream(), 65536);
					}
					try
					{
						// The available() probe replaces a stream that fails on first use with an
						// empty one, so later reads see zero bytes instead of an IOException.
						_inputStream.available();
					}
					catch (IOException e)
					{
						// getting a stream that is empty
						_inputStream = new ByteArrayInputStream(BinaryConstant.empty);
					}
				}
			}
			catch (java.io.IOException e)
			{
				// throw a runtime exception with the scheme and authority of the specified URL
				HttpAddress address = HttpAddress.parse(url_);
				// Only the scheme and authority of the URL go into the message; the path and query
				// are left out.
				throw HttpException.withCauseAndMessage(new RuntimeIOException(e), address.schemeAndAuthority());
			}
		}
	}

	public boolean isActive()
	{
		return isActive_;
	}

	/**
	 * Uses the given username and password to {@link HttpRequest#setUsername(String)} and {@link HttpRequest#setPassword(String)}.
	 */
	public void login(String username, String password)
	{
		this.setUsername(username);
		this.setPassword(password);
	}

	/**
	 * The {@code open} method stores the method and URL, and resets the response state.
	 */
	public void open(String method, String url)
	{
		// Only the response body and headers and the unzip flag are reset. Status, response
		// cookies, request headers, request cookies and request body carry over from earlier use.
		this.setMethod(method);
		this.setUrl(url);

		// reset response state
		this.getResponseHeaders().clear();
		this.setUnzipResponse(false);
		_responseBytes = null;
		_responseChars = null;
		_responseData = null;
		_responseText = null;
		_inputStream = null;
	}

	private boolean prettyTrace(boolean response)
	{
		// Byte tracing is switched off whenever this method logs the body itself, so stream
		// tracing does not log it a second time. It is restored at the end when nothing was
		// logged.
		_traceBytes = _traceContent;
		if (_prettyPrint)
		{
			HttpHeaders headers = (response ? this.getResponseHeaders() : this.getRequestHeaders());
			String contentType = StringFunction.toLowerCase(StringDefault.emptyIfNull(headers.get("Content-Type")));
			boolean isMixed = StringFunction.includes(contentType, "multipart/mixed");
			// PRETTY_MIXED is false, so multipart/mixed content is never pretty printed and falls
			// back to raw tracing.
			if (PRETTY_MIXED && (isMixed))

			{	// pretty print multipart/mixed content

				_traceBytes = false;
				String text = null;
				if (response)
					text = UTF8.toString(this.getResponseData());
				else
				{
					byte[] data = this.getRequestData();
					if (data != null)
						text = UTF8.toString(data);
					else
						text = StringDefault.emptyIfNull(this.getRequestText());
				}
				if (text.length() != 0)
				{
					String message = CharBuffer.join3("", response ? "Response" : "Request", " Content: (pretty printed)\n");
					this.getLogger().trace(CharBuffer.join2(message, text));
					return true;
				}
			}
			else
				if (PRETTY_MIXED || (!isMixed))

				{
					// JSON is tested first, so a content type naming both json and xml is parsed
					// as JSON.
					boolean isJson = StringFunction.includes(contentType, "json");
					boolean isXml = StringFunction.includes(contentType, "xml");
					if ((isJson || isXml))

					{
						_traceBytes = false;
						String text = null;
						// Reading the response here loads the whole body into memory and caches it
						// as response data.
						if (response)
							text = UTF8.toString(this.getResponseData());
						else
						{
							// Request bodies set as streams are not read here. Their text counts
							// as empty, and the method returns false.
							byte[] data = this.getRequestData();
							if (data != null)
								text = UTF8.toString(data);
							else
								text = StringDefault.emptyIfNull(this.getRequestText());
						}
						// An empty body logs nothing and leaves byte tracing as it was before this
						// method.
						if (text.length() != 0)
						{
							String message = CharBuffer.join3("", response ? "Response" : "Request", " Content: (pretty printed)\n");
							if (isJson)
							{
								JsonElement value = JsonElement.parse(text);
								this.getLogger().trace(CharBuffer.join2(message, JsonPretty.print(value)));
								return true;
							}
							else
								if (isXml)
								{
									XmlDocument doc = XmlDocument.parse(text);
									this.getLogger().trace(CharBuffer.join2(message, XmlPretty.printDocument(doc)));
									return true;
								}
								else
									throw new UndefinedException();
						}

					}
				}
		}
		_traceBytes = _traceContent;
		return false;
	}

	/**
	 * Transmits the request body and receives the response.
	 */
	public void send()
	{
		// The request stays active from the start of send until close, even when sending throws.
		// Every send must therefore be followed by close, or the next send fails. The logger and
		// trace flags are set before the active check.
		String serviceName = _serviceName;
		if (serviceName != null)
			this.setLogger(new InstanceLogger(serviceName, staticLogger));
		else
			this.setLogger(staticLogger);

		// The trace flags are cleared for this instance when its logger has trace disabled. They
		// stay cleared on later sends unless enableTrace is called again.
		if (_traceRequest)
		{
			// disable all trace if the logger of this instance does not have trace enabled
			if (!this.getLogger().isTraceEnabled())
			{
				_traceRequest = false;
				_traceHeaders = false;
				_traceContent = false;
				_prettyPrint = false;
			}
		}

		// issue exception if HttpRequest was not closed after last use
		if (isActive())
			throw HttpException.withMessage("Request is already active from a previous call to 'send' which was not closed.");

		// mark request as active
		this.setActive(true);

		// start stop watch
		long startTime = SystemClock.milliTime();

		// ensure internal objects are initialized
		_gzipAccepted = false;
		// The counters restart at zero on each send, so close and the trace report only this
		// exchange's bytes.
		_responseDataCounter.setValue(0);
		_responseGzipCounter.setValue(0);

		// optionally configure compression
		if (this.getCompressResponse())
			_gzipAccepted = true;
		// This header is written into the request headers, so it remains on later sends of this
		// instance.
		if (_gzipAccepted)
			this.setRequestHeader("Accept-Encoding", "gzip");

		// configure cookies
		HttpCookies cookies = this.getRequestCookies();
		// Builds one Cookie header such as "a=1; b=2", replacing any Cookie header already set.
		if (cookies.size() != 0)
		{
			CharBuffer buffer = new CharBuffer();
			StringMap.EntryList list = cookies.entries();
			int count = list.length();
			for (int i = 0; i < count; ++i)
			{
				StringMap.Entry item = list.get(i);
				String key = item.getKey();
				String value = item.getValue();
				if (buffer.getLength() != 0)
					buffer.append("; ");
				buffer.append(key);
				buffer.add('=');
				buffer.append(value);
			}
			this.setRequestHeader("Cookie", buffer.toString());
		}

		// configure authentication
		if ((this.getUsername() != null) && (this.getPassword() != null))
		{
			// Basic credentials are the Base64 of the UTF-8 bytes of "username:password", set only
			// when both are non-null. For "u" and "p" the header is "Basic dTpw".
			String credentials = Base64Binary.formatPadSafe(UTF8.toBinary(CharBuffer.join3(this.getUsername(), ":", this.getPassword())), true, false);
			String value = CharBuffer.join2("Basic ", credentials);
			this.setRequestHeader("Authorization", value);
		}

		// trace request information
		if (_traceRequest)
		{
			String methodOverride = this.getRequestHeader("X-HTTP-Method");
			String message = "";
			if ((methodOverride != null) && (!NullableString.hasValue(methodOverride, this.getMethod())))
				message = CharBuffer.join3(" (", methodOverride, ")");
			this.getLogger().trace(CharBuffer.join5("Request: ", this.getMethod(), message, " ", this.getUrl()));
		}
		if (_traceHeaders)
		{
			// hide the credentials of the Authorization header in the trace
			HttpHeaders tracedHeaders = new HttpHeaders();
			// A copy is traced, so the real Authorization value is masked as "***" only in the
			// log. The name is matched ignoring case.
			for (String key : this.getRequestHeaders().keys())
				tracedHeaders.set(key, "Authorization".equalsIgnoreCase(key) ? "***" : this.getRequestHeaders().get(key));
			this.getLogger().trace(CharBuffer.join2("Request Headers:\n", JsonPretty.print(tracedHeaders.toJsonObject())));
		}
		_traceBytes = _traceContent;
		// prettyTrace returns true only when it logged the body itself. Otherwise only a header
		// line is logged here, and the bytes are traced as they are written.
		if (_traceContent && !prettyTrace(false))
		{
			// write a trace message when there is request content
			if ((this.getRequestBytes() != null) || (this.getRequestChars() != null) || (this.getRequestData() != null) || (this.getRequestText() != null))
				this.getLogger().trace("Request Content:");
		}

		// reset status information
		this.setStatus(0);
		this.setStatusText("");

		// send the request
		this.internalSend();

		// parse all cookies
		String setCookies = this.getResponseHeaders().get("Set-Cookie");
		// Repeated Set-Cookie headers arrive here joined by commas, so each cookie runs from just
		// after the previous comma to the next '='. Its value ends at the first ';' or ',', and
		// attributes after ';' are skipped. For example, "a=1; Path=/,b=2" stores a=1 and b=2.
		if (setCookies != null)
		{
			int pos = 0;
			for (;;)
			{
				int equals = StringFunction.indexOf(setCookies, "=", pos);
				if (equals == -1)
					break;
				int number = equals + 1;
				int comma = StringFunction.indexOf(setCookies, ",", number);
				int semicolon = StringFunction.indexOf(setCookies, ";", number);
				// Whichever of ',' or ';' comes first ends the value. With neither present, the
				// value runs to the end of the header.
				if ((comma != -1) && ((semicolon == -1) || (semicolon > comma)))
					semicolon = comma;
				if (semicolon == -1)
					semicolon = setCookies.length();
				String key = StringFunction.trim(StringFunction.substring(setCookies, pos, equals));
				String value = StringFunction.trim(StringFunction.substring(setCookies, number, semicolon));
				this.getResponseCookies().set(key, value);
				if (comma == -1)
					break;
				pos = comma + 1;
			}
		}

		// trace information about request and response
		if (_traceRequest)
		{
			long dataLength = _requestDataCounter.getValue();
			if (dataLength != 0)
				this.getLogger().trace(CharBuffer.join2("Request: data length = ", LongFunction.toString(dataLength)));
		}
		// Elapsed time is in milliseconds and covers sending, reading the status and headers, and
		// parsing cookies.
		long elapsed = SystemClock.milliTime() - startTime;
		if (_traceRequest)
		{
			String s = CharBuffer.join5(CharBuffer.join2("Response: status code = ", IntFunction.toString(this.getStatus())), ", status text = ", this.getStatusText(), ", time = ", LongFunction.toString(elapsed));
			this.getLogger().trace(CharBuffer.join2(s, " ms"));
		}
		if (_traceHeaders)
			this.getLogger().trace(CharBuffer.join2("Response Headers:\n", JsonPretty.print(this.getResponseHeaders().toJsonObject())));

		// when the client chose to ignore the stream, the information may have to be traced here
		_traceBytes = _traceContent;
		if (_traceContent)
		{
			// With pretty printing off, or streaming on, the body is traced as the caller reads
			// it. Otherwise it is read in full here and cached as response data. After that,
			// getResponseBytes throws, and the body stays available through getResponseData and
			// getResponseText.
			boolean streamed = (!_prettyPrint) || (this.getStreamResponse());
			if (streamed || (!prettyTrace(true)))
			{
				// trace the header, and also the data when it is not traced by a stream
				this.getLogger().trace("Response Content:");
				if (!streamed)
				{
					ByteBuffer buffer = new ByteBuffer(this.getResponseData().length);
					buffer.append(this.getResponseData());
					HttpTraceContent.traceData(this.getLogger(), buffer);
				}
			}
		}
	}

	public void setActive(boolean active)
	{
		isActive_ = active;
	}

	/**
	 * Sets the status of response compression for this {@link HttpRequest}. When {@code true}, indicates to the back-end that the
	 * response should be compressed. When {@code false}, indicates to the back-end that the response should not be compressed. The default
	 * value is {@code true}.
	 */
	public void setCompressResponse(boolean compressResponse)
	{
		this.compressResponse_ = compressResponse;
	}

	public void setHandler(HttpHandler handler)
	{
		handler_ = handler;
	}

	void setLogger(Logger logger)
	{
		logger_ = logger;
	}

	/**
	 * Sets the HTTP method for this {@link HttpRequest}.
	 */
	public void setMethod(String method)
	{
		this.method_ = method;
	}

	/**
	 * Sets the password used for authentication.
	 */
	public void setPassword(String password)
	{
		this.password_ = password;
	}

	/**
	 * Sets the request body using a {@link ByteStream} to transfer data.
	 */
	public void setRequestBytes(ByteStream requestBytes)
	{
		this.requestBytes_ = requestBytes;
	}

	/**
	 * Sets the request body using a {@link CharStream} to transfer data.
	 */
	public void setRequestChars(CharStream requestChars)
	{
		this.requestChars_ = requestChars;
	}

	/**
	 * Sets the {@link HttpCookies} value for the request {@link HttpCookies} object of this {@link HttpRequest} that is associated with
	 * the given name.
	 */
	public void setRequestCookie(String name, String value)
	{
		getRequestCookies().set(name, value);
	}

	/**
	 * Sets the request {@link HttpCookies} object for this {@link HttpRequest}.
	 */
	public void setRequestCookies(HttpCookies requestCookies)
	{
		this.requestCookies_ = requestCookies;
	}

	/**
	 * Sets the request body as bytes.
	 */
	public void setRequestData(byte[] data)
	{
		_requestData = data;
	}

	/**
	 * Sets the {@link HttpHeaders} value for the request {@link HttpHeaders} object of this {@link HttpRequest} that is associated with
	 * the given name.
	 */
	public void setRequestHeader(String name, String value)
	{
		getRequestHeaders().set(name, value);
	}

	/**
	 * Sets the request {@link HttpHeaders} object for this {@link HttpRequest}.
	 */
	public void setRequestHeaders(HttpHeaders requestHeaders)
	{
		this.requestHeaders_ = requestHeaders;
	}

	/**
	 * Sets the {@link RequestOptions} for this {@link HttpRequest}.
	 */
	public void setRequestOptions(RequestOptions requestOptions)
	{
		this.requestOptions_ = requestOptions;
	}

	/**
	 * Sets the request body as a string.
	 */
	public void setRequestText(String requestText)
	{
		this.requestText_ = requestText;
	}

	/**
	 * Sets the response body using a {@link ByteStream} to transfer data.
	 */
	public void setResponseBytes(ByteStream stream)
	{
		_responseBytes = stream;
	}

	/**
	 * Sets the response body using a {@link CharStream} to transfer data.
	 */
	public void setResponseChars(CharStream stream)
	{
		_responseChars = stream;
	}

	/**
	 * Sets the {@link HttpCookies} value for the response {@link HttpCookies} object of this {@link HttpRequest} that is associated with
	 * the given name.
	 */
	public void setResponseCookie(String name, String value)
	{
		getResponseCookies().set(name, value);
	}

	/**
	 * Sets the response {@link HttpCookies} object for this {@link HttpRequest}.
	 */
	public void setResponseCookies(HttpCookies responseCookies)
	{
		this.responseCookies_ = responseCookies;
	}

	/**
	 * Sets the response body as bytes.
	 */
	public void setResponseData(byte[] data)
	{
		_responseData = data;
	}

	/**
	 * Sets the {@link HttpHeaders} value for the response {@link HttpHeaders} object of this {@link HttpRequest} that is associated with
	 * the given name.
	 */
	public void setResponseHeader(String name, String value)
	{
		getResponseHeaders().set(name, value);
	}

	/**
	 * Sets the response {@link HttpHeaders} object for this {@link HttpRequest}.
	 */
	public void setResponseHeaders(HttpHeaders responseHeaders)
	{
		this.responseHeaders_ = responseHeaders;
	}

	/**
	 * Sets the response body as a string.
	 */
	public void setResponseText(String text)
	{
		_responseText = text;
	}

	/**
	 * Sets the current status code of this {@link HttpRequest} response.
	 */
	public void setStatus(int status)
	{
		this.status_ = status;
	}

	/**
	 * Sets the current status text of this {@link HttpRequest} response.
	 */
	public void setStatusText(String statusText)
	{
		this.statusText_ = statusText;
	}

	/**
	 * Sets the status of streaming for the request body for this {@link HttpRequest}.
	 */
	public void setStreamRequest(boolean streamRequest)
	{
		this.streamRequest_ = streamRequest;
	}

	/**
	 * Sets the status of streaming for the response body for this {@link HttpRequest}.
	 */
	public void setStreamResponse(boolean streamResponse)
	{
		this.streamResponse_ = streamResponse;
	}

	/**
	 * Sets whether the response content is unzipped when it is read. The default value is {@code false}.
	 */
	public void setUnzipResponse(boolean unzipResponse)
	{
		this.unzipResponse_ = unzipResponse;
	}

	/**
	 * Sets the URL for this {@link HttpRequest}.
	 */
	public void setUrl(String url)
	{
		this.url_ = url;
	}

	/**
	 * Sets the username used for authentication.
	 */
	public void setUsername(String username)
	{
		this.username_ = username;
	}

	/**
	 * Sets the version number for this {@link HttpRequest}.
	 */
	public void setVersion(int version)
	{
		this.version_ = version;
	}
}
