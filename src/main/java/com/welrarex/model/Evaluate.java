/*
 * Pairs a name with an is_choosed flag that has a setter but no getter.
 */
package com.welrarex.model;

public class Evaluate {
    private String name;
    private boolean is_choosed;

    /**
     * This is the sole constructor, so no no-argument constructor exists.
     */
    public Evaluate(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setIs_choosed(boolean is_choosed) {
        this.is_choosed = is_choosed;
    }
}
