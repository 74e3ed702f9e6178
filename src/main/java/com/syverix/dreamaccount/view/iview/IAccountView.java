/*
 * Extends the base data-setting view with reset, failure and close callbacks.
 */
package com.syverix.dreamaccount.view.iview;

public interface IAccountView<T>extends IBaseView<T> {
    public void resetData();
    public void deleteDataFail();
    public void saveDataFail();
    public void close();
}
