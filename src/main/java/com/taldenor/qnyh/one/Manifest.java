package com.taldenor.qnyh.one;

public final class Manifest {
	public static final class permission {
		/**
		 * The prefix here is com.taldenor.qnyh, not this class's package com.taldenor.qnyh.one.
		 */
		public static final String C2D_MESSAGE="com.taldenor.qnyh.permission.C2D_MESSAGE";
	}
}
