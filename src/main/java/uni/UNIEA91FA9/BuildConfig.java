package uni.UNIEA91FA9;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "uni.UNIEA91FA9";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 514;
  public static final String VERSION_NAME = "5.1.4";
}
