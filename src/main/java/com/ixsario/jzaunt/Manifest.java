/*
 * Declares the app's custom message permission name as a string constant.
 */
package com.ixsario.jzaunt;

public final class Manifest {
   public static final class permission {
		public static final String JPUSH_MESSAGE = "com.ixsario.jzaunt.permission.JPUSH_MESSAGE";
	}   
}
