/*
 * Read-only holder for an id string and a name string.
 */
package com.welrarex.model.improvement;

public class DepartmentModel {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
