/*
 * Callback that receives the index of the newly selected item.
 */
package com.valtafen.etclibrary.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);

}
