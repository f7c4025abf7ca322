/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.welrarex.model;

public class VoteBean {
}
