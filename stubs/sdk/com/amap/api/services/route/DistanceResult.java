/* Stand-in for AMap search's DistanceResult (com.amap.api.services.route), which Maven Central does not serve. */
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DistanceResult {
    private final DistanceSearch.DistanceQuery query;
    private final List<DistanceItem> items;

    public DistanceResult(DistanceSearch.DistanceQuery query, List<DistanceItem> items) {
        this.query = query;
        this.items = items == null ? new ArrayList<DistanceItem>() : items;
    }

    /** One item per origin, in the origins' order. */
    public List<DistanceItem> getDistanceResults() {
        return items;
    }
}
