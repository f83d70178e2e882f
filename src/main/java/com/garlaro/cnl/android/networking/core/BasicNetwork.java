/*
 * Turns a Request into a NetworkResponse, either by sending it through an HTTP stack or by reading
 * a local file or app asset into memory. performRequest builds its header map once, adding the
 * gzip and PHPSESSID cookie headers, and then loops. Each pass either returns a response, throws,
 * or hands a typed exception to the request's retry policy; if that call returns, the loop tries
 * again with the same headers. Bodies are read whole into byte arrays, by entityToBytes for HTTP
 * and by fileStreamToBytes for files, and both compute progress on a 0 to 90 scale. The gzip flag
 * and the session id are set on the instance and apply to every later call.
 */
package com.garlaro.cnl.android.networking.core;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.garlaro.cnl.android.networking.cache.Cache;
import com.garlaro.cnl.android.networking.core.http.HttpStack;
import com.garlaro.cnl.android.networking.core.http.HurlStack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLHandshakeException;

/**
 * A network performing requests over an {@link HttpStack}.
 */
public class BasicNetwork implements Network {

  /**
   * Value of factor for determinate progress update
   */
  private static final float PROGRESS_MAX_FACTOR = 90f;

  /**
   * Value of factor for indeterminate progress update
   */
  private static final int INDETERMINATE_PROGRESS_UPDATE_FACTOR = 1;

  /**
   * Application context taken from the constructor argument, used for the connectivity check and
   * for opening assets.
   */
  protected final Context context;

  protected final HttpStack httpStack;

  /**
   * When true, an Accept-Encoding: gzip header is added to requests. It does not decide whether a
   * response is decompressed.
   */
  protected boolean requestGzip = true;

  /**
   * Null means no session cookie is added.
   */
  private String phpSessionId;

  /**
   * @param httpStack HTTP stack to be used
   */
  public BasicNetwork(Context context, HttpStack httpStack) {
    this.context = context.getApplicationContext();
    this.httpStack = httpStack;
  }

  public void close() {
    httpStack.close();
  }

  private void addGzipHeaders(Map<String, String> headers) {
    if (requestGzip) {
      headers.put("Accept-Encoding", "gzip");
    }
  }

  /**
   * Puts the PHPSESSID cookie first and keeps every other cookie from an existing Cookie header,
   * dropping any earlier PHPSESSID. For example, "a=1; PHPSESSID=old" with id xyz becomes
   * "PHPSESSID=xyz;a=1". With a null id the header is left as it was.
   */
  private void addCookieHeaders(Map<String, String> headers) {
    String originalCookies = headers.get("Cookie");

    if (originalCookies == null) {
      if (phpSessionId != null) {
        headers.put("Cookie", "PHPSESSID=" + phpSessionId);
      }
    } else if (phpSessionId != null) {
      // Trimming is used only for the PHPSESSID test; kept parts are appended with their original
      // spacing.
      final String[] cookies = originalCookies.split(";");
      String cookieValue = "PHPSESSID=" + phpSessionId;

      for (int i = 0; i < cookies.length; i++) {
        if (!cookies[i].trim().startsWith("PHPSESSID=")) {
          cookieValue += ";";
          cookieValue += cookies[i];
        }
      }

      headers.put("Cookie", cookieValue);
    }
  }

  /**
   * Prepares the request for a retry through its retry policy, following a redirect location
   * when one is given.
   * @throws NetworkException indicating the error
   */
  private static void attemptRetryOnException(Request request, NetworkException exception)
      throws NetworkException {
    // Only a redirect whose response has a Location header gets its target recorded on the
    // request. Every exception then goes to the retry policy, and if that call returns,
    // performRequest's loop makes another attempt.
    if (exception instanceof HttpRedirectException && exception.networkResponse != null
        && exception.networkResponse.headers != null) {
      if (exception.networkResponse.headers.containsKey("Location")) {
        request.setRedirectUrl(exception.networkResponse.headers.get("Location"));

        // Redirect does not count in retry policy
        request.getRetryPolicy().addExtraTry();
      }
    }

    // Handle exception
    request.getRetryPolicy().retry(exception);
  }

  /** {@inheritDoc} */
  public void setRequestGzip(boolean requestGzip) {
    this.requestGzip = requestGzip;
  }

  /** {@inheritDoc} */
  public void setPhpSessionId(String phpSessionId) {
    this.phpSessionId = phpSessionId;
  }

  /** Reads the contents of HttpEntity into a byte[]. */
  static byte[] entityToBytes(HurlStack.HttpEntity entity, long contentLength, Request request,
      boolean ungzip) throws IOException, ServerException {
    final Handler handler = new Handler(Looper.getMainLooper());
    InputStream inputStream = null;
    int progressHelperCounter = 0;
    int progressHelperValueLast = 0;

    postProgress(handler, request, 0);

    // Get InputStream from entity
    if (ungzip) {
      InputStream content = entity.getContent();

      // Add GZIP decompressor
      if (content != null) {
        // A null content stream stays null, so the check below turns it into a ServerException in
        // both modes.
        inputStream = new GZIPInputStream(content);
      }
    } else {
      inputStream = entity.getContent();
    }

    // Throw exception if inputStream is null
    if (inputStream == null) {
      throw new ServerException();
    }

    // Read inputStream to body
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    byte[] buffer = new byte[1024];
    int indProgressUpdateCounter = 0;
    while (true) {
      int count = inputStream.read(buffer);
      if (count == -1) {
        break;
      }
      body.write(buffer, 0, count);

      // Post progress info
      if (contentLength != -1) {
        // Scales bytes read to 0..90, rounded to nearest. With Content-Length 2048, after a first
        // 1024-byte read, 90*1024/2048 = 45, plus 0.5 truncates to 45. If more bytes arrive than
        // the header stated, as when a gzip body decompresses past its compressed length, the
        // value passes 90 and the % 101 wraps it after 100.
        final int progressHelperValueCurrent = (int) ((PROGRESS_MAX_FACTOR
            * body.size() / (float) contentLength) + 0.5f);

        // Posts only when the rounded value changes, so small reads do not repeat the same
        // progress.
        if (progressHelperValueCurrent != progressHelperValueLast) {
          postProgress(handler, request, progressHelperValueCurrent % 101);
          progressHelperValueLast = progressHelperValueCurrent;
        }
      }
      // If method cannot determine size of input stream then post progress using helper
      else {
        // With the factor at 1 every read passes this test, so each read posts the next value of a
        // counter that cycles 1..99 and then 0.
        if (indProgressUpdateCounter % INDETERMINATE_PROGRESS_UPDATE_FACTOR == 0) {
          postProgress(handler, request, ++progressHelperCounter % 100);
        }
        indProgressUpdateCounter++;
      }
    }

    // Consume entity to release resources associated with the stream
    entity.consumeContent();

    return body.toByteArray();
  }

  /**
   * Uses the same 0..90 progress scheme as entityToBytes, but with a length supplied by the
   * caller. The stream is not closed here; the callers close it.
   */
  static byte[] fileStreamToBytes(InputStream inputStream, long inputStreamLength, Request request)
      throws IOException {
    final Handler handler = new Handler(Looper.getMainLooper());
    int progressHelperValueCurrent;
    int progressHelperValueLast = 0;

    postProgress(handler, request, 0);

    // Read inputStream to baos
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    byte[] buffer = new byte[1024];
    while (true) {
      int count = inputStream.read(buffer);
      if (count == -1) {
        break;
      }

      baos.write(buffer, 0, count);
      progressHelperValueCurrent = (int) ((PROGRESS_MAX_FACTOR * baos.size() / (float) inputStreamLength) + 0.5f);

      // Post progress info
      if (progressHelperValueCurrent != progressHelperValueLast) {
        postProgress(handler, request, progressHelperValueCurrent % 101);
        progressHelperValueLast = progressHelperValueCurrent;
      }
    }

    byte[] bytes = baos.toByteArray();
    baos.close();

    return bytes;
  }

  /** {@inheritDoc} */
  @Override
  public NetworkResponse performRequest(Request request) throws NetworkException {
    // Create empty HashMap for HTTP headers
    HashMap<String, String> headers = new HashMap<String, String>();

    // Insert request specific headers into HTTP headers
    addCacheHeaders(headers, request.getCacheEntry());
    // Headers are built once, before the retry loop, so every attempt and every redirect reuses
    // them.
    addGzipHeaders(headers);
    addCookieHeaders(headers);

    // Per-pass locals are reset at the top so the catch blocks see only this attempt's response
    // and body.
    for (;;) {
      HurlStack.HttpResponse httpResponse = null;
      byte[] responseContents = null;
      Map<String, String> responseHeadersToReturn = null;

      try {
        if (!request.isFileRequest()) { // REGULAR HTTP REQUEST
          // Check if internet connection is active (not performed on file requests)
          ConnectivityManager conMgr = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
          // If the connectivity service is unavailable the check is skipped. With no active
          // network, the IOException is caught below while httpResponse is still null, so it
          // surfaces as NoConnectionException.
          if (conMgr != null) {
            NetworkInfo conNetInfo = conMgr.getActiveNetworkInfo();

            if (conNetInfo == null || !conNetInfo.isConnectedOrConnecting()) {
              throw new IOException("no active network");
            }
          }

          // Perform request and get response
          httpResponse = httpStack.performRequest(request, headers);

          // Throw exception on null
          if (httpResponse == null) {
            throw new IOException();
          }

          // Obtain response headers and store them in responseHeadersToReturn
          responseHeadersToReturn = httpResponse.getAllHeaders();

          // Handle cached response and return it
          if (httpResponse.getResponseCode() == 304) {
            // A 304 returns the cached entry's data with the new headers and never reads the body.
            return new NetworkResponse(304, request.getCacheEntry().data,
                responseHeadersToReturn, true);
          }

          // Store types of Content-Encoding and Content-Length header
          final String contentEncoding = responseHeadersToReturn.get("Content-Encoding");
          final String contentLengthHeader = responseHeadersToReturn
              .get("Content-Length");
          // -1 marks an unknown length. It is kept when the header is missing or not a number, and
          // it switches entityToBytes to indeterminate progress.
          long contentLengthTmp = -1;

          if (contentLengthHeader != null) {
            try {
              contentLengthTmp = Long.parseLong(contentLengthHeader);
            } catch (NumberFormatException e) {
              // Do not set contentLength variable
            }
          }
          final long contentLength = contentLengthTmp;

          // Serialize response contents to byte[]
          if (request.shouldUngzipResponse()
              || (contentEncoding != null && contentEncoding.contains("gzip"))) { // UNGZIP
            // Make a decompressed serialization
            responseContents = entityToBytes(httpResponse.getEntity(), contentLength, request, true);
          } else { // REGULAR

            // Make a regular serialization
            responseContents = entityToBytes(httpResponse.getEntity(), contentLength, request, false);
          }

          // Handle serialized HTTP 200 response
          if (httpResponse.getResponseCode() == 200) {
            return new NetworkResponse(200, responseContents, responseHeadersToReturn, false);
          } else {
            // Any status other than 200 or 304 is thrown as IOException after the body has been
            // read, so the catch below can classify it by status with the body attached.
            throw new IOException();
          }
        } else { // FILE REQUEST
          // Local regular file
          if (!request.getUrl().startsWith("assets:")) {
            // URLs not starting with "assets:" are treated as file URIs, which the File
            // constructor requires to be absolute file-scheme URIs.
            final File baseFile = new File(URI.create(request.getUrl()));

            if (baseFile.exists() && baseFile.canRead()) {
              FileInputStream fis = new FileInputStream(baseFile);
              responseContents = fileStreamToBytes(fis, baseFile.length(), request);

              fis.close();

              return new NetworkResponse(200, responseContents, Collections.EMPTY_MAP, true);
            } else {
              // A missing or unreadable file has no httpResponse, so this IOException reaches the
              // caller as NoConnectionException.
              throw new IOException();
            }
          } else { // Asset file from asset folder
            try {
              // The path is the second part of splitting on ":/", so "assets:/data/a.json" gives
              // "data/a.json". A URL without ":/" raises ArrayIndexOutOfBoundsException, which is
              // converted below.
              final String assetFilePath = request.getUrl().split(":/")[1];
              final AssetFileDescriptor assetFd = context.getAssets().openFd(assetFilePath);
              try {
                final long inputStreamLength = assetFd.getLength();

                // fileStreamToBytes divides by the length for progress, so an unknown length (-1)
                // fails here as IOException.
                if (inputStreamLength != -1) {
                  final InputStream assetStream = assetFd.createInputStream();
                  try {
                    responseContents = fileStreamToBytes(assetStream, inputStreamLength, request);
                  } finally {
                    assetStream.close();
                  }

                  return new NetworkResponse(200, responseContents, Collections.EMPTY_MAP, true);
                } else {
                  throw new IOException();
                }
              } finally {
                // The nested finally blocks close the stream and then the descriptor, even when
                // reading fails.
                assetFd.close();
              }
            } catch (ArrayIndexOutOfBoundsException e) {
              // These runtime errors are converted to IOException. With no HTTP response present,
              // they end as NoConnectionException.
              throw new IOException();
            } catch (NullPointerException e) {
              throw new IOException();
            }
          }
        }
      } catch (InterruptedIOException e) {
        e.printStackTrace();
        // Timeouts go to the retry policy as TimeoutException. InterruptedIOException,
        // MalformedURLException and SSLHandshakeException are all IOException subclasses, so they
        // must be caught before the general IOException clause.
        attemptRetryOnException(request, new TimeoutException());
      } catch (MalformedURLException e) {
        e.printStackTrace();
        throw new ServerException("URL cannot be parsed: " + (request != null ? request.getUrl() : request));
      } catch (SSLHandshakeException e) {
        e.printStackTrace();
        // Handshake failures are not retried; they end the call as ServerException carrying the
        // exception text.
        throw new ServerException(e.toString());
      } catch (IOException e) {
        e.printStackTrace();

        // A null response means the failure came before the server answered, or during a file
        // request, so it is reported as no connection.
        if (httpResponse == null) {
          throw new NoConnectionException(e);
        }

        int statusCode = httpResponse.getResponseCode();
        NetworkResponse networkResponse = null;

        // With a body present, the status chooses the outcome: 401 or 403 retries as an auth
        // failure, 301, 302, 303 or 307 retries as a redirect, and any other status ends as
        // ServerException with the response.
        if (responseContents != null) {
          networkResponse = new NetworkResponse(statusCode, responseContents, responseHeadersToReturn, false);
          if (statusCode == 401 || statusCode == 403) {
            attemptRetryOnException(request, new AuthFailureException(networkResponse));
          } else if (statusCode == 301 || statusCode == 302 ||
              statusCode == 303 || statusCode == 307) {
            attemptRetryOnException(request, new HttpRedirectException(networkResponse));
          } else {
            throw new ServerException(networkResponse);
          }
        } else {
          // A response exists but its body could not be read, so only the exception text is kept.
          throw new ServerException(e.toString());
        }
      }
    }
  }

  /**
   * Cache validation headers are not added.
   */
  private void addCacheHeaders(Map<String, String> headers, Cache.Entry entry) {
  }

  /**
   * Progress reporting is currently disabled.
   */
  private static void postProgress(Handler handler, Request request, int progress) {
  }
}
