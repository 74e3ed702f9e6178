/*
 * View contract notified of login success, or of failure with a message.
 */
package com.syverix.dreamaccount.view.iview;

public interface ILoginView {
    public void loginsuccess();
    public void loginFail(String msg);
}
