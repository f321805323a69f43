/*
 * Sends GET and form-encoded POST requests to a base URL taken from the game.server system
 * property. It uses one Apache HttpClient per instance, with 60-second timeouts and a retry
 * policy. Both request methods prepend the base URL to the given service name, read the body as
 * text, strip every whitespace character and return it. A caught network or protocol error yields
 * the empty string instead of an exception.
 */
package com.ixsatra.game.tools;

import android.util.Log;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public final class HttpUtils {

	// The game.server setting points the client at another server; the fixed address is the default.
	private final static String	SERVER_DOMAIN			= System.getProperty("game.server", "http://203.0.113.10:9900/");
	
	private final static String	TAG						= "HttpUtils";
	
	// -----------------------------------------------------------------------------------------------------------------------------------------------

	private HttpClient		customHttpClient;

	/** HTTP RPOTOCOL TIME OUT */
	private static final int	DEFAULT_CONN_MANAGER_TIME_OUT	= 60000;

	/**
	 * Time limit for opening the TCP connection, in milliseconds (60000 ms = 60 s).
	 */
	private static final int	DEFAULT_CONN_TIME_OUT			= 60000;

	/**
	 * Longest wait for data between packets once connected; a server that stalls longer ends the
	 * read with a timeout.
	 */
	private static final int	DEFAULT_SOCKET_TIME_OUT			= 60000;

	/** HTTP REQUEST RETRY COUNT */
	private static final int	DEFAULT_CONN_RETRY_COUNT		= 100;

	/**
	 * Constructor of HttpUtils
	 */
	public HttpUtils() {
		HttpParams params = new BasicHttpParams();

		// Time to wait for a free connection from the client's connection manager.
		ConnManagerParams.setTimeout(params, DEFAULT_CONN_MANAGER_TIME_OUT);

		HttpConnectionParams.setConnectionTimeout(params, DEFAULT_CONN_TIME_OUT);

		HttpConnectionParams.setSoTimeout(params, DEFAULT_SOCKET_TIME_OUT);

		customHttpClient = new DefaultHttpClient(params);

		HttpRequestRetryHandler myRetryHandler = new HttpRequestRetryHandler() {

			@Override
			public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
				// executionCount is the number of attempts so far, so with 100 at most 100
				// attempts are made in total.
				if (executionCount >= DEFAULT_CONN_RETRY_COUNT) {
					// Do not retry if over max retry count
					return false;
				}

				// SocketTimeoutException and connect timeouts are subclasses, so a timeout ends
				// the request instead of starting another 60-second wait.
				if (exception instanceof InterruptedIOException) {
					// Timeout
					return false;
				}

				if (exception instanceof UnknownHostException) {
					// Unknown host
					return false;
				}

				if (exception instanceof ConnectException) {
					// Connection refused
					return false;
				}

				if (exception instanceof SSLException) {
					// SSL handshake exception
					return false;
				}

				HttpRequest request = (HttpRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);
				// Requests carrying a body, such as the POST from sentPost, implement
				// HttpEntityEnclosingRequest and are never retried; a GET is retried on the
				// remaining IOExceptions, e.g. a dropped response.
				boolean idempotent = !(request instanceof HttpEntityEnclosingRequest);
				if (idempotent) {
					// Retry if the request is considered idempotent
					return true;
				}
				return false;
			}
		};

		((AbstractHttpClient) customHttpClient).setHttpRequestRetryHandler(myRetryHandler);
	}

	/**
	 * POST
	 * 
	 * @param serviceName
	 *            url
	 * @return
	 */
	public String sentPost(String serviceName, List<NameValuePair> params) {
		String result = "";
		// A null serviceName posts to the base URL itself.
		HttpPost request = new HttpPost(SERVER_DOMAIN + (serviceName != null ? serviceName : ""));
		Log.d(TAG, SERVER_DOMAIN + " = " + serviceName + ";");

		HttpResponse response;
		try {
			if (params != null) {
				for (NameValuePair name : params) {
					Log.d(TAG, name.getName() + " = " + name.getValue() + ";");
				}

				UrlEncodedFormEntity paramsEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
				request.setEntity(paramsEntity);
			} else {
				// With no params an empty form entity is still attached, so the POST always has a
				// form body.
				List<NameValuePair> paramNul = new ArrayList<NameValuePair>();
				UrlEncodedFormEntity paramsEntity = new UrlEncodedFormEntity(paramNul, HTTP.UTF_8);
				request.setEntity(paramsEntity);
			}
			response = customHttpClient.execute(request);

			 // UTF-8 applies only when the response names no charset of its own.
			 result=EntityUtils.toString(response.getEntity(),HTTP.UTF_8);//返回结果
						
			if (result != null) {
				// \s* matches every run of whitespace, so all spaces, tabs and line breaks vanish,
				// not just those at the ends: a body " 1 \r\n" becomes "1", which is what
				// AppCheckManager stores.
				Pattern p = Pattern.compile("\\s*|\t|\r|\n");
				Matcher m = p.matcher(result);
				result = m.replaceAll("").trim();
			}

			Log.d(TAG, "" + result);

		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "UrlEncodedFormEntity UnsupportedEncodingException", e);
		} catch (ClientProtocolException e) {
			Log.e(TAG, "HttpResponse ClientProtocolException", e);
		} catch (ConnectException e) {
			Log.e(TAG, "HttpResponse HttpHostConnectException", e);
		} catch (IOException e) {
			Log.e(TAG, "HttpResponse IOException", e);
		}

		return result;

	}
	
	/**
	 * GET
	 * 
	 * @param serviceName
	 *            url
	 * @return
	 */
	public String sendGet(String serviceName) {
		String result = "";
		// serviceName must already be URL-encoded with its query included. HttpGet rejects a
		// malformed URI, e.g. one with a space, with an IllegalArgumentException that is thrown
		// outside the try and reaches the caller.
		String uri = SERVER_DOMAIN + (serviceName == null ? "" : serviceName);

		HttpGet request = new HttpGet(uri);
		HttpResponse response;
		try {
			response = customHttpClient.execute(request);

			result=EntityUtils.toString(response.getEntity(),HTTP.UTF_8);//返回结果
			if (result != null) {
				Pattern p = Pattern.compile("\\s*|\t|\r|\n");
				Matcher m = p.matcher(result);
				result = m.replaceAll("").trim();
			}

			Log.d(TAG, "result=" + result);

		} catch (UnsupportedEncodingException uee) {
			Log.d(TAG, "UrlEncodedFormEntity UnsupportedEncodingException", uee);
		} catch (ClientProtocolException cpe) {
			Log.d(TAG, "HttpResponse ClientProtocolException", cpe);
		} catch (ConnectException ce) {
			Log.d(TAG, "HttpResponse HttpHostConnectException", ce);
		} catch (IOException ioe) {
			Log.d(TAG, "HttpResponse IOException", ioe);
		}
		// Empty when execute or reading the body throws an IOException.
		return result;
	}
}
