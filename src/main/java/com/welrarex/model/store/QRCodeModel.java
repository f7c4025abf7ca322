/*
 * Declares no fields or methods; an instance carries nothing but its type.
 */
package com.welrarex.model.store;

public class QRCodeModel {
}
