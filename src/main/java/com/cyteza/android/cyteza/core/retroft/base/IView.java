/*
 * Callback through which an error code, message and key are delivered.
 */
package com.cyteza.android.cyteza.core.retroft.base;

public interface IView {

    void setError(int errorCode, String error, String key);

}
