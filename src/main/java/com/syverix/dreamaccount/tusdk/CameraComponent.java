/*
 * Presents the TuSdk camera as a modal screen. On capture it closes that screen, hands the saved
 * image path to a TuSdkInterface listener and opens the multi-edit component on the result.
 * showCamera stores the activity that the capture callback later needs, so it must be called
 * first. This object is set as the fragment's delegate, which is how the capture and error
 * callbacks reach it.
 */
package com.syverix.dreamaccount.tusdk;

import android.app.Activity;

import com.syverix.dreamaccount.util.LogUtil;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.hardware.CameraHelper;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraOption;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

public class CameraComponent implements
        TuCameraFragment.TuCameraFragmentDelegate {

    private TuSdkInterface tuSdkInterface;


    public CameraComponent(TuSdkInterface tuSdkInterface) {
        this.tuSdkInterface = tuSdkInterface;
    }

    private Activity activity;
    public void showCamera(Activity activity){
          // A null activity is ignored and nothing is shown.
          if(activity!=null){
                this.activity=activity;
                //判断是否支持相机
                if (!CameraHelper.showAlertIfNotSupportCamera(activity)) {
                    //参数配置
                    TuCameraOption tuCameraOption = new TuCameraOption();
                    // Captured photos are saved to the album and filters are on, with the last
                    // filter remembered, filter history kept and online filters allowed; filter
                    // configuration is off and face detection is on.
                    tuCameraOption.setSaveToAlbum(true);
                    tuCameraOption.setEnableFilters(true);
                    tuCameraOption.setShowFilterDefault(true);
                    tuCameraOption.setEnableFilterConfig(false);
                    tuCameraOption.setSaveLastFilter(true);
                    tuCameraOption.setAutoSelectGroupDefaultFilter(true);
                    tuCameraOption.setEnableFiltersHistory(true);
                    tuCameraOption.setEnableOnlineFilter(true);
                    tuCameraOption.setDisplayFiltersSubtitles(true);
                    tuCameraOption.enableFaceDetection = true;
                    TuCameraFragment fragment = tuCameraOption.fragment();
                    fragment.setDelegate(this);   //设置拍摄选项回调代理

                    TuSdkHelperComponent componentHelper = new TuSdkHelperComponent(activity);
                    componentHelper.presentModalNavigationActivity(fragment, true);
                }
            }
    }

    @Override
    public void onTuCameraFragmentCaptured(TuCameraFragment fragment, TuSdkResult result) {
        //关闭组件和各结果返回处理可在此方法中进行
        fragment.hubDismissRightNow();
        // The camera screen is closed before the path is handed on and the editor is opened, the
        // reverse of the album flow, where the editor opens before the path goes out.
        fragment.dismissActivityWithAnim();
        if (tuSdkInterface != null) {
            tuSdkInterface.successTakeImage(result.imageSqlInfo.path);
        }
        EditMultipleComponent editMultipleComponent = new EditMultipleComponent();
        // Uses the activity stored by showCamera.
        editMultipleComponent.openEditMultiple(activity, result, null, fragment, tuSdkInterface);
        LogUtil.e("onTuCameraFragmentCaptured:", result.imageSqlInfo.path);
    }

    @Override
    public boolean onTuCameraFragmentCapturedAsync(TuCameraFragment fragment, TuSdkResult result) {
        return false;
    }

    @Override
    public void onTuAlbumDemand(TuCameraFragment fragment) {
    }

    @Override
    public void onComponentError(TuFragment fragment, TuSdkResult result, Error error){
        // Errors are only logged, so the listener receives nothing when capture fails.
        TLog.d("onComponentError: fragment - %s, result - %s, error - %s", fragment, result, error);
    }

}
