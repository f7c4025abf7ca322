/*
 * Groups workbench content: one announcement with a title and a url, and four lists of entries,
 * each with a name, an icon URL and a target URL. All of it is read-only from Java. There are no
 * setters or constructors, so the fields can only be filled by something that writes them
 * directly, and any field never filled stays null. The four entry classes share the same three
 * fields but are separate types, so a list of one cannot be passed where another is expected.
 */
package com.welrarex.model;

import java.util.List;

public class WorkTableBean {
    private AnnouncementBean announcement;
    private List<TabUrlBean> tabUrl;
    private List<HrUrlBean> hrUrl;
    private List<PerformanceBean> performance;
    private List<EnginemaintenanceBean> engineMaintenance;

    /**
     * Returns null rather than an empty announcement when none was filled, so check it before
     * reading the title or url.
     */
    public AnnouncementBean getAnnouncement() {
        return announcement;
    }

    public List<TabUrlBean> getTabUrl() {
        return tabUrl;
    }

    public List<HrUrlBean> getHrUrl() {
        return hrUrl;
    }

    public List<PerformanceBean> getPerformance() {
        return performance;
    }

    public List<EnginemaintenanceBean> getEngineMaintenance() {
        return engineMaintenance;
    }

    public static class AnnouncementBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Has the same three fields as HrUrlBean, PerformanceBean and EnginemaintenanceBean. A field
     * added to or changed on one does not carry over to the others.
     */
    public static class TabUrlBean {
        private String name;
        private String iconUrl;
        private String url;

        public String getName() {
            return name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class HrUrlBean {
        private String name;
        private String iconUrl;
        private String url;

        public String getName() {
            return name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class PerformanceBean {
        private String name;
        private String iconUrl;
        private String url;

        public String getName() {
            return name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class EnginemaintenanceBean {
        private String name;
        private String iconUrl;
        private String url;

        public String getName() {
            return name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
