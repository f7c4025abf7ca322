/* Stand-in for the com.apeng.permissions callback, which Maven Central does not serve. */
package com.apeng.permissions;

import java.util.List;

public interface OnPermission {
    /** The permissions that are granted; isAll when every one asked for is. */
    void hasPermission(List<String> granted, boolean isAll);

    /** The permissions that are refused; isAll when each of them was refused for good ("don't ask again"). */
    void noPermission(List<String> denied, boolean isAll);
}
