/*
 * Serializable group of child entries under one name. Each child carries an id, display strings,
 * an image id and a selset flag that callers can toggle. Neither class declares a
 * serialVersionUID, so Java derives one from the class shape, and adding or renaming fields breaks
 * reading objects serialized before the change.
 */
package com.welrarex.model;

import java.io.Serializable;
import java.util.List;

public class ModuleChildResultBean implements Serializable {
    private String name;
    private List<ChildBean> child;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    /**
     * Must stay Serializable because the outer class holds a list of these. The runtime List
     * implementation must also be serializable, or serializing the group throws
     * NotSerializableException.
     */
    public static class ChildBean implements Serializable {
        private int id;
        private String name;
        private String icon;
        private int imgId;
        private String key;
        private String visit;
        private String target;
        /**
         * Defaults to false until setSelset is called; it is the only boolean state in the entry.
         */
        private boolean selset;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public int getImgId() {
            return imgId;
        }

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getVisit() {
            return visit;
        }

        public void setVisit(String visit) {
            this.visit = visit;
        }

        public String getTarget() {
            return target;
        }

        public boolean isSelset() {
            return selset;
        }

        public void setSelset(boolean selset) {
            this.selset = selset;
        }
    }
}
