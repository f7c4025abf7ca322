/*
 * Declares a single method, replaceKeyFromPropertyName, which returns a String array.
 */
package com.welrarex.model.community;

public interface Model {
    String[] replaceKeyFromPropertyName();
}
