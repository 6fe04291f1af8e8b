/*
 * Result callback for server requests: a string on success, or a code and message on failure.
 */
package com.valtafen.etclibrary.listener;

public interface RequestServerCallBack {
    void Success(String jsonObject);
    void Fail(int code, String message);
}
