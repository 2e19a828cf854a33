/*
 * Outcome values a purchase verification run reports back to its listener.
 */
package com.melverio.defender3.billing;

enum ErrorType {
	NONE,
	SERVER_VERIFY_ERROR,
	TIMEOUT,
	UNKNOWN
}
