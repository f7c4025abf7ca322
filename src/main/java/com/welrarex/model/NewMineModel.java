/*
 * Serializable read-only node of a tree. Besides its own descriptive strings and int counters,
 * each node holds a list of child nodes of the same type. With no serialVersionUID declared, Java
 * derives one from the class shape, so changing fields breaks reading data serialized earlier.
 */
package com.welrarex.model;

import java.io.Serializable;
import java.util.List;

public class NewMineModel implements Serializable {
    private int id;
    private String key;
    private String name;
    private String icon;
    private String visit;
    private String target;
    private int type;
    private int count;
    private int needRead;
    private String note;
    private String dateFormat;
    private int courseId;
    /**
     * A null list means no children are stored, so a recursive walk has to check for null before
     * iterating at each level.
     */
    private List<NewMineModel> list;

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getVisit() {
        return visit;
    }

    public String getTarget() {
        return target;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public int getNeedRead() {
        return needRead;
    }

    public String getNote() {
        return note;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public int getCourseId() {
        return courseId;
    }

    public List<NewMineModel> getList() {
        return list;
    }
}
