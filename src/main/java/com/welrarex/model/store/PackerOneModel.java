/*
 * Wraps a single String, Prompt, with a getter and setter and no checks.
 */
package com.welrarex.model.store;

public class PackerOneModel {

    private String Prompt;

    public String getPrompt() {
        return Prompt;
    }

    public void setPrompt(String Prompt) {
        this.Prompt = Prompt;
    }
}
