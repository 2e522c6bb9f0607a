/*
 * Generic response envelope where data holds the typed payload beside code and messages.
 */
package com.cyteza.android.cyteza.core.retroft.base;

public class Result<T> {

    public int code;

    public String msg;
    public String show_msg;
    public T data;
    public String count;

}
