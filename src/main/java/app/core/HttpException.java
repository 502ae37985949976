/*
 * An unchecked exception whose message is built from the response's status code and message, e.g.
 * "HTTP 404 Not Found".
 */
package app.core;

import java.util.Objects;

public final class HttpException extends RuntimeException {
	public HttpException(final ApiResponse<?> response) {
		// A null response fails here with NullPointerException "response == null".
		super(
				"HTTP "
						+ Objects.requireNonNull(response, "response == null").rawResponse.code
						+ " "
						+ response.rawResponse.message
		);
		RawResponse rawResponse = response.rawResponse;
		int code = rawResponse.code;
		String message = rawResponse.message;
	}
}
