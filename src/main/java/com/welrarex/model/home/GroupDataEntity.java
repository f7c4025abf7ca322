/*
 * Contains only nested types; DataBean's ListBean holds one uid String and is Serializable, unlike
 * the classes around it.
 */
package com.welrarex.model.home;

import java.io.Serializable;

public class GroupDataEntity {

    public static class DataBean {

        public static class ListBean implements Serializable {

            private String uid;

            public String getUid() {
                return uid;
            }
        }
    }
}
