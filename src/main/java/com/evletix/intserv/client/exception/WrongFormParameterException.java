/*
 * Checked exception thrown when a caller adds a form parameter the client reserves, such as the
 * hash field.
 */
package com.evletix.intserv.client.exception;

public class WrongFormParameterException extends Exception {

	private static final long serialVersionUID = 6259475242964513403L;
	public WrongFormParameterException(String errMsg) {
		super(errMsg);
	}
}
