/*
 * Mirrors a nested ext object: ExtBean holds a msgtype, MsgtypeBean holds a choice, and ChoiceBean
 * holds a title, content and a list of ItemsBean name and id pairs. Any level may be null, so
 * walking getExt().getMsgtype().getChoice() needs a check at every step.
 */
package com.welrarex.model.home;

import java.util.List;

public class ExtEntity {

    private ExtBean ext;

    public ExtBean getExt() {
        return ext;
    }

    public static class ExtBean {

        private MsgtypeBean msgtype;

        public MsgtypeBean getMsgtype() {
            return msgtype;
        }

        public static class MsgtypeBean {

            // The robot-menu chat row reads choice back from the re-serialised msgtype: title, content and items.
            private ChoiceBean choice;

            public ChoiceBean getChoice() {
                return choice;
            }

            public static class ChoiceBean {

                private String title;
                private String content;
                private List<ItemsBean> items;

                public String getTitle() {
                    return title;
                }

                public static class ItemsBean {

                    private String name;
                    private String id;
                }
            }
        }
    }
}
