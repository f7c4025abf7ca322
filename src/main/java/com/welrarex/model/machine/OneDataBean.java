/*
 * Declares no fields or methods, so instances carry no state.
 */
package com.welrarex.model.machine;

public class OneDataBean {
}
