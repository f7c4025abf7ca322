/*
 * Holds public code, msg and data fields, with data kept as one String.
 */
package com.welrarex.model.home;

import java.io.Serializable;

public class AliRechargeEntity implements Serializable {

    public int code;
    public String msg;
    public String data;
}
