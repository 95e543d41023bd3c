/*
 * Holds one permission name constant, scoped under the application's package.
 */
package apploading.android;

public final class Manifest {
	public static final class permission {

		public static final String C2D_MESSAGE = "com.apploading.democlient.permission.C2D_MESSAGE";
	}
}
