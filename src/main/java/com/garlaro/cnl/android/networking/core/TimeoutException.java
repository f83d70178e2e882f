/*
 * Signals a network timeout as a distinct NetworkException; only the implicit no-argument
 * constructor exists, so no message or response is attached.
 */
package com.garlaro.cnl.android.networking.core;

public class TimeoutException extends NetworkException {

	/**
	 * Fixed serialization version; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

}
