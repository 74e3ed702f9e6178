// Stand-in for TuSDK's TuSdkResult: the result of a capture or a pick, the image's local path.
package org.lasque.tusdk.core;

public class TuSdkResult {

    public final ImageSqlInfo imageSqlInfo = new ImageSqlInfo();

    public TuSdkResult(String path) {
        imageSqlInfo.path = path;
    }

    /**
     * Where the image is stored.
     */
    public static class ImageSqlInfo {
        public String path;
    }
}
