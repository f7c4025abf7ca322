/*
 * Callback through which a presenter delivers one loaded page of records to its screen.
 */
package com.welrarex.activity.home.records.view;

import com.welrarex.model.home.RecordsEntity;

import java.util.ArrayList;

public interface IRecordsView {
    void setAdatperList(ArrayList<RecordsEntity.DataBean> list);
}
