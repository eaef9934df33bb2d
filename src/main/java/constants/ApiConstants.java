package constants;

public class ApiConstants {
    /** Search client names, as Config_V1.getSearchClient gives them. */
    public static final String SOURCE_YOUTUBE = "yt";
    public static final String SOURCE_ARCHIVE = "archive";
    public static final String YOUTUBE_URL = "https://www.youtube.com";
    public static final String YOUTUBE_HOST = "youtube.com";
    /** The remote-config switch that turns the "yt" source, and so its library, on ("1"). */
    public static final String KEY_LIB_ENABLED = "usingY";
}
