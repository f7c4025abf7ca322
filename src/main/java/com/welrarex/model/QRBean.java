/*
 * Holds owner_uid, is_audit and type as private fields without accessors.
 */
package com.welrarex.model;

public class QRBean {

    /**
     * type : 3
     * 1:修复mac，2验车，3扫码加入店铺,
     */

    private String owner_uid;
    private int is_audit;//0：非审核扫码，1:审核模式扫码 3:通过用户渠道加入
    private int type;

}
