/*
 * Callback that receives three option indices each time the selection changes.
 */
package com.valtafen.etclibrary.listener;

public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3);

}
