/*
 * Holds two shared integer codes, 1001 for success and 8 for wrong.
 */
package com.welrarex.utils;

public interface StartActivityCode {

    int SUCCESS_CODE = 1001;
    int WRONG_CODE = 8;

}
