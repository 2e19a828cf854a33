package com.melverio.defender3;

/**
 * Exposes the app's C2D_MESSAGE permission name as a string constant.
 */
public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.melverio.defender3.permission.C2D_MESSAGE";
	}
}
