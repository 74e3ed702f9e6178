/*
 * Sets up the app process and holds the logged-in user in a static field that every screen can
 * read. onCreate configures the global ImageLoader with a downloader that sends each network image
 * URL through DreamRestClient.toServer, so images are fetched from the same host as the API
 * requests.
 */
package com.syverix.dreamaccount.app;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.syverix.dreamaccount.bean.UserBean;
import com.syverix.dreamaccount.util.DreamRestClient;

import java.io.IOException;
import java.io.InputStream;

public class DreamAccountApplication extends Application {
    /** 当前登录用户，登录前为null */
    public static UserBean userBean;

    @Override
    public void onCreate() {
        super.onCreate();
        // The loader must be initialised before any screen asks it for an image, and
        // Application.onCreate runs before any activity is created.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .imageDownloader(new ServerImageDownloader(this))
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * 网络图片与接口走同一服务器
     */
    static class ServerImageDownloader extends BaseImageDownloader {
        ServerImageDownloader(Context context) {
            super(context);
        }

        @Override
        protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
            // Only the network path is rerouted; other URI schemes that BaseImageDownloader
            // handles never reach this method.
            return super.getStreamFromNetwork(DreamRestClient.toServer(imageUri), extra);
        }
    }
}
