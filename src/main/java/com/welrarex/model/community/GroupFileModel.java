/*
 * Holds a named entry with a list of gids, an int rang, a list of RankBean entries and two local
 * flags. Each RankBean pairs an egid with a list of rank types, each carrying an is_default flag.
 * select and hasMsg have setters and start false, so they can be toggled on the object after
 * loading.
 */
package com.welrarex.model.community;

import java.io.Serializable;
import java.util.List;

public class GroupFileModel implements Serializable {
    private String name;
    /**
     * gid holds a List<String>, so one entry can carry several ids.
     */
    private List<String> gid;
    private int rang;
    private List<RankBean> rank;
    private boolean select;
    private boolean hasMsg;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getGid() {
        return gid;
    }

    public int getRang() {
        return rang;
    }

    public List<RankBean> getRank() {
        return rank;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isHasMsg() {
        return hasMsg;
    }

    public void setHasMsg(boolean hasMsg) {
        this.hasMsg = hasMsg;
    }

    /**
     * Serializable like the outer class, so the whole tree, rank types included, can be written
     * out together.
     */
    public static class RankBean implements Serializable {
        private String egid;
        private List<TypeArrBean> typeArr;

        public String getEgid() {
            return egid;
        }

        public List<TypeArrBean> getTypeArr() {
            return typeArr;
        }

        public static class TypeArrBean implements Serializable {
            private String rank_type;
            /**
             * is_default is an int flag. Nothing here enforces that at most one type per RankBean
             * is marked as the default.
             */
            private int is_default;

            public String getRank_type() {
                return rank_type;
            }

            public int getIs_default() {
                return is_default;
            }
        }
    }
}
