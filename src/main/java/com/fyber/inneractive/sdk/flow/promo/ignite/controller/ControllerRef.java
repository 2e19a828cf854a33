/*
 * Immutable holder that gives the web controller a path back to its owning IgniteController.
 */
package com.fyber.inneractive.sdk.flow.promo.ignite.controller;

public final class ControllerRef {
	public final IgniteController controller;

	public ControllerRef(IgniteController igniteController) {
		controller = igniteController;
	}
}
