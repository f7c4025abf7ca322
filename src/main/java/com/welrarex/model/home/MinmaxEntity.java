/*
 * Holds a response code and a nested pair of float bounds, min and max. Nothing here assigns them,
 * so each reads 0 until filled from outside.
 */
package com.welrarex.model.home;

public class MinmaxEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private float min;
        private float max;

        public float getMin() {
            return min;
        }

        public float getMax() {
            return max;
        }
    }
}
