package com.cyteza.android.cyteza.core.retroft.base;

public interface IView {

    void setError(int type, String code, String showMsg);

}
