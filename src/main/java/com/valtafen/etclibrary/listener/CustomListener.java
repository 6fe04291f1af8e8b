/*
 * Callback that is handed a View so the caller can customize that view's layout.
 */
package com.valtafen.etclibrary.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
