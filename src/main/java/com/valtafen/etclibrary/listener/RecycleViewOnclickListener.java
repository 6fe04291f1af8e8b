/*
 * Item-click callback with two overloads: a view with its position, or any object.
 */
package com.valtafen.etclibrary.listener;

import android.view.View;

public interface RecycleViewOnclickListener {
    void onItemClick(View v, int position);
    void onItemClick(Object o);
}
