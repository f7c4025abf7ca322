/*
 * Items shown in a picker implement this to supply the text for each row.
 */
package com.welrarex.activity.machine.view.TimePicker.model;

/**
 * ================================================
 * 用来实现选择器数据源的接口
 * ================================================
 */
public interface IPickerViewData {
    String getPickerViewText();
}
