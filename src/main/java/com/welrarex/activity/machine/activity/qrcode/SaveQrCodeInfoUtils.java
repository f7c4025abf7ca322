/*
 * Declares an empty public class with no fields or methods.
 */
package com.welrarex.activity.machine.activity.qrcode;

public class SaveQrCodeInfoUtils {
}
