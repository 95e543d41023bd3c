package apploading.android;

public final class BuildConfig {

	public static final String APPLICATION_ID = "com.apploading.democlient";
	public static final String BASE_URL = "https://api.admin.democlient.example/api/";
	public static final String BUILD_TYPE = "release";
	public static final boolean DEBUG = false;
	public static final String FLAVOR = "democlient";
	public static final boolean ENABLE_CRASHLYTICS = true;
	public static final boolean ENABLE_MOCK = false;
	public static final String PROJECT = "";
	public static final int VERSION_CODE = 22200;
	public static final String VERSION_NAME = "2.2.2-release";
	public static final long VERSION_TIMESTAMP = 1587623751427L;
}
