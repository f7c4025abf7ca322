/*
 * Holds nine status strings under numbered names, each readable only through a getter with no
 * setter, so values are set from outside the class and stay null until then.
 */
package com.welrarex.model.machine;

public class MachineStatusBean {

    private String value1;
    private String value3;
    private String value4;
    private String value5;
    private String value6;
    private String value7;
    private String value8;
    private String value9;
    /**
     * All values are Strings, so callers must parse any number or flag before using it.
     */
    private String value10;

    public String getValue1() {
        return value1;
    }

    public String getValue3() {
        return value3;
    }

    public String getValue4() {
        return value4;
    }

    public String getValue5() {
        return value5;
    }

    public String getValue6() {
        return value6;
    }

    public String getValue7() {
        return value7;
    }

    public String getValue8() {
        return value8;
    }

    public String getValue9() {
        return value9;
    }

    public String getValue10() {
        return value10;
    }
}
