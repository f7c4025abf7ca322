/*
 * Holds one greeting text string, exposed only through its getter.
 */
package com.welrarex.model.home;

public class PathLinesEntity {

    private String greetingText;

    public String getGreetingText() {
        return greetingText;
    }
}
