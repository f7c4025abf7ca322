/*
 * Builds the fixed list of five visibility choices as ReportPermissionSettingModel items, pairing
 * id, title and content by array index.
 */
package com.welrarex.utils;

import com.welrarex.model.community.ReportPermissionSettingModel;

import java.util.ArrayList;
import java.util.List;

public class ListDataUtils {

    /**
     * The three arrays are parallel and must keep the same length and order. Ids do not follow
     * position: index 0 carries id "1" and index 1 carries id "0".
     */
    private static String[] id = new String[]{"1", "0", "2", "3", "4"};
    private static String[] title = new String[]{"公开", "私密", "陌生人不可见", "部分可见", "不给谁看"};
    private static String[] content = new String[]{"所有人可见", "仅自己可见", "仅陌生人可见", "选中的朋友可见", "选中的朋友不可见"};

    /**
     * Returns a new list on each call.
     */
    public static List<ReportPermissionSettingModel> reportPermissionSettingModelList() {
        List<ReportPermissionSettingModel> list = new ArrayList<>();
        for (int i = 0; i < id.length; i++) {
            ReportPermissionSettingModel reportPermissionSettingModel = new ReportPermissionSettingModel();
            reportPermissionSettingModel.setId(id[i]);
            reportPermissionSettingModel.setTitle(title[i]);
            reportPermissionSettingModel.setContent(content[i]);
            list.add(reportPermissionSettingModel);
        }
        return list;
    }

}
