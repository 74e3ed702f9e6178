/*
 * View contract receiving an avatar string and registration success or failure messages.
 */
package com.syverix.dreamaccount.view.iview;

public interface IRegistView {
    public void setAvatar(String portrait);
    public void registSuccess();
    public void registFail(String msg);
}
