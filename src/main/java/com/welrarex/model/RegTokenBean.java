/*
 * Declares a type with no fields or methods, so its instances carry no data of their own.
 */
package com.welrarex.model;

public class RegTokenBean {
}
