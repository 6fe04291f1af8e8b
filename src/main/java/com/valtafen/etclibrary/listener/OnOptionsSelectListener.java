/*
 * Callback that receives three confirmed option indices and the View that triggered them.
 */
package com.valtafen.etclibrary.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int option2, int options3, View v);

}
