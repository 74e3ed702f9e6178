package com.syverix.dreamaccount.view.iview;

/**
 * View for creation in steps; setStep receives the number of required fields still missing.
 */
public interface IDreamCreateView<T> extends IBaseView<T>{
    public void showMsg(String msg);
    public void close();
    public void setStep(int step);
}
