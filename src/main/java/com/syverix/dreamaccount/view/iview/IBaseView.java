/*
 * Generic view contract with one callback that receives data of type T.
 */
package com.syverix.dreamaccount.view.iview;

public interface IBaseView<T> {
    public void setData(T data);
}
