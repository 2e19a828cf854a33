/*
 * Checked exception that carries only a caller-supplied message.
 */
package com.melverio.defender3.billing;

@SuppressWarnings("serial")
public class IllegalStateCheckException extends Exception {
	public IllegalStateCheckException(String message) {
		super(message);
	}
}
