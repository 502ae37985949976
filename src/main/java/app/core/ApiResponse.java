package app.core;

import javax.annotation.Nullable;

/** A raw response together with its body, which may be null. */
public final class ApiResponse<T> {
	public final okhttp3.Response rawResponse;
	public final @Nullable T body;

	public ApiResponse(okhttp3.Response rawResponse, @Nullable Object body) {
		this.rawResponse = rawResponse;
		// Unchecked cast, so a body of the wrong type only fails where it is read.
		this.body = (T) body;
	}

	@Override
	public final String toString() {
		return rawResponse.toString();
	}
}
