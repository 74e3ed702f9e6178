// Stand-in for TuSDK's TuCameraOption: the stand-in camera has no filters or album, so the
// settings are not kept.
package org.lasque.tusdk.impl.components.camera;

public class TuCameraOption {

    public boolean enableFaceDetection;

    public void setSaveToAlbum(boolean value) {
    }

    public void setEnableFilters(boolean value) {
    }

    public void setShowFilterDefault(boolean value) {
    }

    public void setEnableFilterConfig(boolean value) {
    }

    public void setSaveLastFilter(boolean value) {
    }

    public void setAutoSelectGroupDefaultFilter(boolean value) {
    }

    public void setEnableFiltersHistory(boolean value) {
    }

    public void setEnableOnlineFilter(boolean value) {
    }

    public void setDisplayFiltersSubtitles(boolean value) {
    }

    public TuCameraFragment fragment() {
        return new TuCameraFragment();
    }
}
