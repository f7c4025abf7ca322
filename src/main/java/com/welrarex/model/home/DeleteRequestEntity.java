/*
 * Holds a single int named Code, capitalized, behind a getter and setter.
 */
package com.welrarex.model.home;

public class DeleteRequestEntity {

    private int Code;

    public int getCode() {
        return Code;
    }

    /**
     * The parameter shadows the field, so this.Code is what makes the assignment reach the field.
     */
    public void setCode(int Code) {
        this.Code = Code;
    }
}
