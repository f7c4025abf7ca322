/*
 * Mirrors the dialog_info object in the sample above field for field, using its snake_case keys as
 * field and accessor names; the int flags keep the sample's numeric codes instead of booleans.
 */
package com.welrarex.model;

/**
 *
 "dialog_info": {
 "company_name": "机构名称",  //机构名称不包含工商行
 "name": "部门名称",
 "is_agree": 0, //是否同意0 同意 1不同意 2未处理
 "is_display": 1, //是否要显示弹窗0 不显示 1显示
 "is_complete": 0, //是否填写资料0已填写， 1未填写
 "edit_url": "" //如果未填写资料这里有地址，否则为空
 }
 */


public class DialogInfo {
    private String company_name ;
    private String name ;
    /**
     * 0 means agreed, 1 means refused and 2 means not yet handled; an unset field reads 0, the
     * agreed code.
     */
    private int  is_agree ;
    private int is_display ;
    /**
     * Here 0 means the details are filled in and 1 means they are not; edit_url carries an address
     * only in the 1 case and is empty otherwise.
     */
    private int is_complete ;
    private String edit_url ;

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getEdit_url() {
        return edit_url;
    }

    public void setEdit_url(String edit_url) {
        this.edit_url = edit_url;
    }

    public int getIs_agree() {
        return is_agree;
    }

    public void setIs_agree(int is_agree) {
        this.is_agree = is_agree;
    }

    public int getIs_complete() {
        return is_complete;
    }

    public void setIs_complete(int is_complete) {
        this.is_complete = is_complete;
    }

    public int getIs_display() {
        return is_display;
    }

    public void setIs_display(int is_display) {
        this.is_display = is_display;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
