/*
 * Holds a total count and three identity entries, committee, sec and head, each with a number, an
 * isLight flag and an identity code. The sample gives identity codes 1, 2 and 3 and lights only
 * sec. The three entry types have identical fields but are separate classes, so code that treats
 * them alike must handle each type on its own. There is no logic; values come only from setters or
 * a binder writing the fields.
 */
package com.welrarex.model.improvement;

public class Quantity {

    /**
     * idtDesc : {"committee":{"number":"3","isLight":false,"identity":1},"sec":{"number":"3","isLight":true,"identity":2},"head":{"number":"3","isLight":false,"identity":3}}
     * totalNum : 5
     */

    private IdtDescBean idtDesc;
    /**
     * In the sample it is 5 while each entry shows number 3, so totalNum is not the sum of the
     * numbers (3 + 3 + 3 = 9); nothing here computes it.
     */
    private int totalNum;

    public IdtDescBean getIdtDesc() {
        return idtDesc;
    }

    public void setIdtDesc(IdtDescBean idtDesc) {
        this.idtDesc = idtDesc;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Each of the three fields is null until set, so getSec().getNumber() on a missing entry
     * throws NullPointerException.
     */
    public static class IdtDescBean {
        /**
         * committee : {"number":"3","isLight":false,"identity":1}
         * sec : {"number":"3","isLight":true,"identity":2}
         * head : {"number":"3","isLight":false,"identity":3}
         */

        private CommitteeBean committee;
        private SecBean sec;
        private HeadBean head;

        public CommitteeBean getCommittee() {
            return committee;
        }

        public void setCommittee(CommitteeBean committee) {
            this.committee = committee;
        }

        public SecBean getSec() {
            return sec;
        }

        public void setSec(SecBean sec) {
            this.sec = sec;
        }

        public HeadBean getHead() {
            return head;
        }

        public void setHead(HeadBean head) {
            this.head = head;
        }

        public static class CommitteeBean {
            /**
             * number : 3
             * isLight : false
             * identity : 1
             */

            private int number;
            /**
             * Field name matches the sample key isLight, so its boolean getter becomes isIsLight
             * and the setter setIsLight.
             */
            private boolean isLight;
            private int identity;

            /**
             * The sample shows number as the quoted text "3" though the field is an int, so
             * reading that payload needs a binder that turns numeric text into an int.
             */
            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public boolean isIsLight() {
                return isLight;
            }

            public void setIsLight(boolean isLight) {
                this.isLight = isLight;
            }

            public int getIdentity() {
                return identity;
            }

            public void setIdentity(int identity) {
                this.identity = identity;
            }
        }

        /**
         * Same shape as CommitteeBean; a change to one of the three entry classes must be made in
         * all three to keep them alike.
         */
        public static class SecBean {
            /**
             * number : 3
             * isLight : true
             * identity : 2
             */

            private int number;
            private boolean isLight;
            private int identity;

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public boolean isIsLight() {
                return isLight;
            }

            public void setIsLight(boolean isLight) {
                this.isLight = isLight;
            }

            public int getIdentity() {
                return identity;
            }

            public void setIdentity(int identity) {
                this.identity = identity;
            }
        }

        public static class HeadBean {
            /**
             * number : 3
             * isLight : false
             * identity : 3
             */

            private int number;
            private boolean isLight;
            private int identity;

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public boolean isIsLight() {
                return isLight;
            }

            public void setIsLight(boolean isLight) {
                this.isLight = isLight;
            }

            public int getIdentity() {
                return identity;
            }

            public void setIdentity(int identity) {
                this.identity = identity;
            }
        }
    }
}
