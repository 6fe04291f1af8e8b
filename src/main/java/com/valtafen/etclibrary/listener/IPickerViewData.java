/*
 * Lets a data item supply the text that a picker view displays for it.
 */
package com.valtafen.etclibrary.listener;

public interface IPickerViewData {

    String getPickerViewText();

}
