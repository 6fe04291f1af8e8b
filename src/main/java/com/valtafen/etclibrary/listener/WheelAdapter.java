/*
 * Data source for a wheel: item count, item by index, and the index of an item.
 */
package com.valtafen.etclibrary.listener;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
