/*
 * Declares an empty class with no fields or methods.
 */
package com.welrarex.model.home;

public class LoactionDetailsModel {
}
