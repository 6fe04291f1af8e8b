/*
 * Callback that receives the newly selected Date each time it changes.
 */
package com.valtafen.etclibrary.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);

}
