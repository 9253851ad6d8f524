/*
 * Unchecked layout error whose errorLine and errorCode stay zero unless set.
 */
package com.priledor.table;

public final class LayoutException extends RuntimeException {

	public int errorLine;
	public int errorCode;

	public LayoutException(final String description, final Throwable cause) {
		super(description, cause);
	}
}
