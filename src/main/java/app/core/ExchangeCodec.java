/*
 * Declares the steps of one HTTP exchange: request body sink, headers, flush and finish, then
 * response headers, body source, trailers, and cancel.
 */
package app.core;

import java.io.IOException;

/** Encodes HTTP requests and decodes HTTP responses. */
public interface ExchangeCodec {

  Sink createRequestBody(Request request, long contentLength);

  void writeRequestHeaders(Request request) throws IOException;

  void flushRequest();

  void finishRequest();

  RawResponse.Builder readResponseHeaders(boolean expectContinue) throws IOException;

  long reportedContentLength(RawResponse response);

  Source openResponseBody(RawResponse response);

  Headers trailers();

  void cancel();

}
