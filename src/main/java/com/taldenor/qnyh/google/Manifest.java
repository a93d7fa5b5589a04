/*
 * Holds this package's custom C2D_MESSAGE permission name string.
 */
package com.taldenor.qnyh.google;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE="com.taldenor.qnyh.google.permission.C2D_MESSAGE";
	}
}
