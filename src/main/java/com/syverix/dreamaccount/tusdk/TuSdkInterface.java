/*
 * Callback that receives the local path of an image taken or picked.
 */
package com.syverix.dreamaccount.tusdk;

public interface TuSdkInterface {
    public void successTakeImage(String ImagePath);
}
