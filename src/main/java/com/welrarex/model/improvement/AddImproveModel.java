/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.welrarex.model.improvement;

public class AddImproveModel {
}
