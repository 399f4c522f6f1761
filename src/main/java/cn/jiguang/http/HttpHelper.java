/*
 * Sends GET and POST requests described by an HttpRequest and packs the outcome into an
 * HttpResponse. Both get and post follow the same path: openConnection picks a direct or proxied
 * connection, HTTPS connections get a fresh SSLContext from initSsl, applyRequestConfig copies
 * headers and timeouts, readStream collects the body, and readResponseHeaders records the status
 * and two headers. Failures are caught and turned into numeric status codes from 2998 to 3007 with
 * a message body instead of being thrown. The static fields, including the sslRetried flag, are
 * shared by every call on every thread.
 */
package cn.jiguang.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import cn.jiguang.log.Logger;
import cn.jiguang.util.StringUtils2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.TrustManager;

public class HttpHelper {
	private static final String[] stringTable;
	private final static SimpleDateFormat dateFormat;
	public static final String proxyHost;
	/**
	 * Gates the handshake retry in get and post: when false, a handshake failure is never retried.
	 */
	public static boolean trustAllHosts = true;

	/**
	 * Replaced by every initSsl call, so concurrent requests may install each other's context.
	 */
	private static SSLContext sslContext = null;
	/**
	 * Only read here; when non-null it must also implement HostnameVerifier, because get and post
	 * cast it to one.
	 */
	private static TrustManager trustManager = null;
	public static final String charsetName;

	/**
	 * Set by one handshake failure and consumed by the next in either get or post, so a retry
	 * happens only on the second consecutive failure.
	 */
	private static boolean sslRetried;
	static
	{
		// Strings are stored XOR-obfuscated and decoded once at class load,
		// in order: charset name, proxy host, then the 32 table entries.
		String[] encoded = new String[] {
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++)
		{
			char ac[] = encoded[n].toCharArray();
			int i = ac.length;
			int k = 0;
			// Each character is XORed with a key that cycles every five positions, for example
			// index 7 gives 7 % 5 = 2 and key 47.
			do
			{
				int key;
				switch (k % 5)
				{
				case 0:
					key = 67;
					break;

				case 1:
				case 2:
					key = 47;
					break;

				case 3:
					key = 80;
					break;

				default:
					key = 52;
					break;
				}
				ac[k] = (char) (ac[k] ^ key);
				k++;
			} while (k < i);
			decoded[n] = (new String(ac)).intern();
		}
		charsetName = decoded[0];
		proxyHost = decoded[1];
		stringTable = new String[32];
		// Decoded entries 2 to 33 become table indices 0 to 31, so decoded[5] is stringTable[3].
		System.arraycopy(decoded, 2, stringTable, 0, 32);
		// Built from the last table entry with a fixed English locale, so parsed and formatted
		// text does not depend on the device language.
		dateFormat = new SimpleDateFormat(stringTable[31], Locale.ENGLISH);
	}

	/**
	 * get方式提交，返回结果
	 */
	public static HttpResponse get(Context context, HttpRequest httpReq)
	{
		// A null request yields null rather than an HttpResponse with an error code.
		if (httpReq == null)
		{
			return null;
		}
		// Seeded with the URL so every error path below still returns a response tied to the
		// request.
		HttpResponse resp = new HttpResponse(httpReq.getUrl());
		HttpURLConnection urlConn = null;
		try
		{
			String url = httpReq.getUrl();
			urlConn = openConnection(context, url);
			if (urlConn instanceof HttpsURLConnection)
			{
				initSsl();
				if (sslContext != null)
				{
					((HttpsURLConnection) urlConn).setSSLSocketFactory(sslContext
							.getSocketFactory());
				}
				if (trustManager != null)
				{
					((HttpsURLConnection) urlConn)
							.setHostnameVerifier((HostnameVerifier) trustManager);
				}
			}
			/* 设置http请求参数 */
			applyRequestConfig(httpReq, urlConn);
			/* 获取http响应数据 */
			if (httpReq.isNeedResponse())
			{
				// For HTTP error statuses HttpURLConnection throws here, so such responses end in
				// the IOException branch with 2998 rather than the server's code.
				byte[] rawData = readStream(urlConn.getInputStream());
				if (rawData != null)
					resp.setResponseBody(new String(rawData, charsetName));
			}
			// Runs after the body read; when no body is wanted, getResponseCode is what actually
			// sends the request.
			readResponseHeaders(urlConn, resp);
		}
		catch (MalformedURLException e)
		{
			Logger.error(stringTable[3], (new StringBuilder(stringTable[10]))
					.append(e.getMessage()).toString());
			resp.setStatusCode(3004);
			resp.setResponseBody(stringTable[6]);
		}
		catch (IOException e)
		{
			// Generic I/O code and message first, overwritten below when a more specific exception
			// subtype matches.
			resp.setStatusCode(2998);
			resp.setResponseBody(stringTable[0]);
			if (e instanceof SocketTimeoutException)
			{
				resp.setStatusCode(3001);
				resp.setResponseBody(stringTable[11]);
			}
			else if (e instanceof UnknownHostException)
			{
				resp.setStatusCode(3003);
				resp.setResponseBody(stringTable[7]);
			}

			else if (e instanceof SSLHandshakeException)
			{
				resp.setStatusCode(3005);
				resp.setResponseBody(stringTable[9]);
				if ((sslRetried) && (trustAllHosts)
						&& (httpReq.getUrl().startsWith(stringTable[12])))
				{
					Logger.debug(stringTable[3], stringTable[5]);
					// Clearing the flag before recursing means a nested call that fails again only
					// sets it back to true and returns 3005, so the recursion is at most one level
					// deep.
					sslRetried = false;
					resp = get(context, httpReq);
					return resp;
				}
				sslRetried = true;
			}
			Logger.error(stringTable[3], (new StringBuilder(stringTable[4]))
					.append(e.getMessage()).toString());
		}
		catch (StackOverflowError e)
		{
			Logger.error(stringTable[3], stringTable[8]);
			resp.setStatusCode(3007);
			resp.setResponseBody(stringTable[8]);
		}
		catch (Exception e)
		{
			Logger.error(stringTable[3], (new StringBuilder(stringTable[1]))
					.append(e.getMessage()).toString());
			resp.setStatusCode(3006);
			resp.setResponseBody((new StringBuilder(stringTable[2])).append(e.getMessage())
					.toString());
		}
		finally
		{
			// Disconnect runs on success and on every caught failure.
			if (urlConn != null)
				urlConn.disconnect();
		}
		return resp;
	}

	private static String normalizeUrl(String url)
	{
		if (TextUtils.isEmpty(url))
		{
			return url;
		}
		try
		{
			// When the prefix matches, everything from index 5 on is kept behind the replacement,
			// e.g. a 12-character URL keeps its last 7 characters.
			if (url.startsWith(stringTable[20]))
			{
				url = (new StringBuilder(stringTable[22]))
						.append(url.substring(5)).toString();
			}
		}
		catch (Exception e)
		{
			Logger.debug(stringTable[3], (new StringBuilder(stringTable[21]))
					.append(e.getMessage()).toString());
		}
		return url;
	}

	/**
	 * Build query string from key/value pairs
	 */
	public static String buildQuery(Map<String, String> params)
	{
		StringBuilder builder = new StringBuilder("");
		if ((params != null) && (params.size() > 0))
		{
			// Entries come out in the map's own iteration order, which sets the order of pairs in
			// the result.
			Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
			try
			{
				while (iterator.hasNext())
				{
					Map.Entry<String, String> entry = iterator.next();
					builder.append(entry.getKey());
					builder.append("");
					// Only values are URL-encoded with charsetName; keys are appended as given.
					builder.append(URLEncoder.encode(
							entry.getValue(), charsetName));
					// The separator goes only between pairs, never after the last one.
					if (iterator.hasNext())
					{
						builder.append("");
					}
				}
			}
			catch (Exception e)
			{
				// On an encoding failure the pairs built so far are still returned.
				e.printStackTrace();
			}
		}
		return builder.toString();
	}

	/**
	 * Open a connection for a given URL; on some non-Wi-Fi networks the
	 * connection goes through an HTTP proxy on port 80.
	 */
	public static HttpURLConnection openConnection(Context context, String url)
			throws IOException
	{
		// A malformed URL throws here, which get and post report as 3004.
		URL murl = new URL(url);
		URLConnection urlConnection = null;
		// A result of 0 is PackageManager.PERMISSION_GRANTED; without the permission, or without a
		// context, the connection is always direct.
		if ((context != null)
				&& (context.getPackageManager().checkPermission(
						stringTable[19], context.getPackageName()) == 0))
		{
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(stringTable[16]);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			// Type 1 is ConnectivityManager.TYPE_WIFI, so only non-Wi-Fi networks are checked
			// against the three extra-info values.
			if ((ni != null) && (ni.getType() != 1))
			{
				String apn = ni.getExtraInfo();
				if (apn != null)
				{
					if ((apn.equals(stringTable[15]))
							|| (apn.equals(stringTable[18]))
							|| (apn.equals(stringTable[17])))
					{
						java.net.Proxy proxy = new java.net.Proxy(
								java.net.Proxy.Type.HTTP,
								new InetSocketAddress(proxyHost, 80));
						urlConnection = murl.openConnection(proxy);
					}
					else
					{
						urlConnection = murl.openConnection();
					}
				}
				else
				{
					urlConnection = murl.openConnection();
				}
			}
			else
			{
				urlConnection = murl.openConnection();
			}
		}
		else
		{
			urlConnection = murl.openConnection();
		}
		// A URL whose connection is not an HttpURLConnection fails this cast, which get and post
		// report as 3006.
		return (HttpURLConnection) urlConnection;
	}

	public static void initSsl()
	{
		try
		{
			sslContext = SSLContext.getInstance(stringTable[28]);
			// Null key and trust managers make the context use the platform's default ones.
			sslContext.init(null, null, new SecureRandom());
		}
		catch (NoSuchAlgorithmException e)
		{
			// If getInstance fails, sslContext keeps whatever value it held before.
			Logger.error(stringTable[3], (new StringBuilder(stringTable[29]))
					.append(e.getMessage()).toString());
		}
		catch (KeyManagementException e)
		{
			Logger.error(stringTable[3], (new StringBuilder(stringTable[30]))
					.append(e.getMessage()).toString());
		}
		catch (Exception e)
		{
			Logger.error(stringTable[3], (new StringBuilder(stringTable[27]))
					.append(e.getMessage()).toString());
		}
	}

	private static void applyRequestConfig(HttpRequest req,
			HttpURLConnection con)
	{
		if ((req == null) || (con == null))
		{
			return;
		}
		setRequestHeaders(req.getHeaders(), con);
		// Negative timeouts leave the connection's own defaults in place, while 0 is passed
		// through.
		if (req.getConnectTimeout() >= 0)
		{
			con.setConnectTimeout(req.getConnectTimeout());
		}
		if (req.getReadTimeout() >= 0)
		{
			con.setReadTimeout(req.getReadTimeout());
		}
	}

	private static void readResponseHeaders(HttpURLConnection con,
			HttpResponse resp) throws IOException
	{
		if (con == null)
		{
			return;
		}
		// getResponseCode sends the request if nothing has sent it yet, and can throw, which the
		// callers map to an error code.
		resp.setStatusCode(con.getResponseCode());
		// The response header keys differ from the request field names, so callers must look them
		// up under the stored keys.
		resp.setHeader(stringTable[25], con.getHeaderField(stringTable[26]));
		resp.setHeader(stringTable[24], con.getHeaderField(stringTable[23]));
	}

	/**
	 * Sets http headers when dealing with HttpRequest
	 */
	public static void setRequestHeaders(Map<String, String> headers,
			HttpURLConnection connection)
	{
		// Must run before the connection is opened, because request properties cannot be changed
		// after connecting.
		if ((headers == null) || (headers.size() == 0))
		{
			return;
		}
		if (connection == null)
		{
			return;
		}
		for (Map.Entry<String, String> entry : headers.entrySet())
		{
			// Entries with an empty key are skipped, while a null value is still passed to
			// setRequestProperty.
			if (StringUtils2.isEmpty(entry.getKey()))
				continue;
			connection.setRequestProperty(entry.getKey(), entry.getValue());
		}
	}

	public static byte[] readStream(InputStream inputStream) throws IOException
	{
		ByteArrayOutputStream bytestreams = new ByteArrayOutputStream();
		// Reads in 1024-byte chunks until -1; an empty stream gives a zero-length array, never
		// null.
		byte[] buffer = new byte[1024];
		int readedLength;
		while ((readedLength = inputStream.read(buffer)) != -1)
		{
			bytestreams.write(buffer, 0, readedLength);
		}
		// The stream is closed only after a complete read; an exception while reading propagates
		// before this line.
		inputStream.close();
		return bytestreams.toByteArray();
	}

	/**
	 * 以post方式提交获取返回结果
	 */
	public static HttpResponse post(Context context, HttpRequest httpReq)
	{
		if (httpReq == null)
		{
			return null;
		}
		HttpResponse resp = new HttpResponse(httpReq.getUrl());
		HttpURLConnection urlConn = null;
		try
		{
			String strURL = httpReq.getUrl();
			urlConn = openConnection(context, strURL);
			if (urlConn instanceof HttpsURLConnection)
			{
				initSsl();
				if (sslContext != null)
				{
					((HttpsURLConnection) urlConn).setSSLSocketFactory(sslContext
							.getSocketFactory());
				}
				if (trustManager != null)
				{
					((HttpsURLConnection) urlConn)
							.setHostnameVerifier((HostnameVerifier) trustManager);
				}
			}
			/* 设置http请求参数 */
			applyRequestConfig(httpReq, urlConn);
			// Headers and timeouts are applied before the method is set, and all of them must come
			// before getOutputStream connects.
			urlConn.setRequestMethod(stringTable[13]);
			urlConn.setDoOutput(true);
			urlConn.setDoInput(true);
			byte[] data = httpReq.getBody();
			if (data != null)
			{
				// Writing the body sends the request; with no body, the request is sent later by
				// getInputStream or getResponseCode.
				urlConn.getOutputStream().write(data);
			}
			/* 获取http响应数据 */
			if (httpReq.isNeedResponse())
			{
				byte[] rawData = readStream(urlConn.getInputStream());
				if (rawData != null)
					resp.setResponseBody(new String(rawData, charsetName));
			}
			readResponseHeaders(urlConn, resp);
		}
		catch (MalformedURLException e)
		{
			Logger.error(stringTable[3], (new StringBuilder(stringTable[10]))
					.append(e.getMessage()).toString());
			resp.setStatusCode(3004);
			resp.setResponseBody(stringTable[6]);
		}
		catch (IOException e)
		{
			resp.setStatusCode(2998);
			resp.setResponseBody(stringTable[0]);
			if (e instanceof SocketTimeoutException)
			{
				resp.setStatusCode(3001);
				resp.setResponseBody(stringTable[11]);
			}

			else if (e instanceof UnknownHostException)
			{
				resp.setStatusCode(3003);
				resp.setResponseBody(stringTable[7]);
			}

			else if (e instanceof SSLHandshakeException)
			{
				resp.setStatusCode(3005);
				resp.setResponseBody(stringTable[9]);
				if ((sslRetried) && (trustAllHosts)
						&& (httpReq.getUrl().startsWith(stringTable[12])))
				{
					// Same one-level retry as in get, logged with a different message entry.
					Logger.debug(stringTable[3], stringTable[14]);
					sslRetried = false;
					resp = post(context, httpReq);
					return resp;
				}
				sslRetried = true;
			}
			Logger.error(stringTable[3], (new StringBuilder(stringTable[4]))
					.append(e.getMessage()).toString());
		}
		catch (StackOverflowError e)
		{
			Logger.error(stringTable[3], stringTable[8]);
			resp.setStatusCode(3007);
			resp.setResponseBody(stringTable[8]);
		}
		catch (Exception e)
		{
			Logger.error(stringTable[3], (new StringBuilder(stringTable[1]))
					.append(e.getMessage()).toString());
			resp.setStatusCode(3006);
			resp.setResponseBody((new StringBuilder(stringTable[2])).append(e.getMessage())
					.toString());
		}
		finally
		{
			if (urlConn != null)
				urlConn.disconnect();
		}
		return resp;
	}

}
