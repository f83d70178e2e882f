package com.garlaro.cnl.android.networking.core;

/**
 * Error indicating that there was a server-side error.
 */
public class ServerException extends NetworkException {

	private static final long serialVersionUID = 1L;

	public ServerException() {
		// empty
	}

	public ServerException(String message) {
		super(message);
	}

	/**
	 * Keeps the raw response so callers can inspect the server's reply.
	 */
	public ServerException(NetworkResponse networkResponse) {
		super(networkResponse);
	}
}
