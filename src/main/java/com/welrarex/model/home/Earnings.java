/*
 * Holds a String time, a String count and an int sort as public fields.
 */
package com.welrarex.model.home;

public class Earnings {
    public String time;
    public String count;
    public int sort;
}
