/*
 * Callback that receives the confirmed Date and the View that triggered it.
 */
package com.valtafen.etclibrary.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);

}
