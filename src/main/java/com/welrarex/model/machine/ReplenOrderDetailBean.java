/*
 * Holds the detail of one replenishment record as plain fields with getters and setters, nested
 * into a success part, a fail part and two goods lists, so the whole record can be filled and read
 * by other code. Most types implement Android's Parcelable so an instance can cross an Intent or
 * Bundle: each writeToParcel writes a fixed sequence of String fields, and the protected Parcel
 * constructor reads them back in exactly that sequence through the static CREATOR. Only
 * String-typed fields, plus one string list in FailBean, take part in that round trip;
 * Object-typed fields, nested beans and typed lists are left out and are null on the receiving
 * side. The two X-suffixed goods classes carry the same fields as the goods classes inside
 * SuccessBean but do not implement Parcelable.
 */
package com.welrarex.model.machine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level record; the ten String fields listed in writeToParcel survive parceling, every other
 * field is reset to null in a copy rebuilt from a Parcel.
 */
public class ReplenOrderDetailBean implements Parcelable {
    /**
     * Written last by writeToParcel and read last by the Parcel constructor; moving it in one
     * place without the other shifts every later read by one slot.
     */
    private String fault;
    /**
     * Declared as Object, so a getter returns whatever value was last set and a caller has to
     * check its runtime type before casting; none of these Object fields are parceled.
     */
    private Object pageNo;
    private Object pageSize;
    private String id;
    private Object name;
    private Object machineId;
    private String machineNum;
    private String machineName;
    private Object createDate;
    private String replenishmentId;
    private String replenishmentTime;
    private String status;
    private Object queryState;
    private Object remark;
    private Object replenishmentItemList;
    private Object replenishmentCountList;
    private String undercarriageNumber;
    private String groundingNumber;
    /**
     * Nested result beans held by reference; although both types are Parcelable, writeToParcel
     * here never writes them, so success and fail are null after unparceling.
     */
    private SuccessBean success;
    private FailBean fail;
    private Object opendoorTime;
    private Object closedoorTime;
    private Object randomCode;
    private String uid;
    /**
     * Uses the non-Parcelable X classes, unlike SuccessBean, whose lists use its own Parcelable
     * goods classes; neither list is written to the Parcel.
     */
    private List<GroundingGoodsBeanX> groundingGoods;
    private List<UndercarriageGoodsBeanX> undercarriageGoods;

    /**
     * Rebuilds an instance from a Parcel by reading strings in the same order writeToParcel wrote
     * them. The read is positional, not keyed, so the first readString always receives whatever
     * was written first. Fields not read here keep Java's default of null.
     */
    protected ReplenOrderDetailBean(Parcel in) {
        id = in.readString();
        machineNum = in.readString();
        machineName = in.readString();
        replenishmentId = in.readString();
        replenishmentTime = in.readString();
        status = in.readString();
        undercarriageNumber = in.readString();
        groundingNumber = in.readString();
        uid = in.readString();
        // Matches the final writeString(fault) in writeToParcel; adding a new parceled field means
        // appending a read here and a write there at the same position.
        fault = in.readString();
    }

    /**
     * The Android framework looks this field up by name when unmarshalling, so it has to stay
     * public, static, final and named CREATOR.
     */
    public static final Creator<ReplenOrderDetailBean> CREATOR = new Creator<ReplenOrderDetailBean>() {
        @Override
        public ReplenOrderDetailBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which is the only path that turns Parcel
            // data back into an instance.
            return new ReplenOrderDetailBean(in);
        }

        @Override
        public ReplenOrderDetailBean[] newArray(int size) {
            // Returns an array of the requested length with every slot null; the framework fills
            // it afterward through createFromParcel.
            return new ReplenOrderDetailBean[size];
        }
    };

    public String getFault() {
        return fault;
    }

    public void setFault(String fault) {
        this.fault = fault;
    }

    /**
     * Returns the stored Object as-is, with no conversion; a value of any type set through
     * setPageNo comes back unchanged.
     */
    public Object getPageNo() {
        return pageNo;
    }

    public void setPageNo(Object pageNo) {
        this.pageNo = pageNo;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public Object getMachineId() {
        return machineId;
    }

    public void setMachineId(Object machineId) {
        this.machineId = machineId;
    }

    public String getMachineNum() {
        return machineNum;
    }

    public void setMachineNum(String machineNum) {
        this.machineNum = machineNum;
    }

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public Object getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Object createDate) {
        this.createDate = createDate;
    }

    public String getReplenishmentId() {
        return replenishmentId;
    }

    public void setReplenishmentId(String replenishmentId) {
        this.replenishmentId = replenishmentId;
    }

    public String getReplenishmentTime() {
        return replenishmentTime;
    }

    public void setReplenishmentTime(String replenishmentTime) {
        this.replenishmentTime = replenishmentTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getQueryState() {
        return queryState;
    }

    public void setQueryState(Object queryState) {
        this.queryState = queryState;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public Object getReplenishmentItemList() {
        return replenishmentItemList;
    }

    public void setReplenishmentItemList(Object replenishmentItemList) {
        this.replenishmentItemList = replenishmentItemList;
    }

    public Object getReplenishmentCountList() {
        return replenishmentCountList;
    }

    public void setReplenishmentCountList(Object replenishmentCountList) {
        this.replenishmentCountList = replenishmentCountList;
    }

    public String getUndercarriageNumber() {
        return undercarriageNumber;
    }

    public void setUndercarriageNumber(String undercarriageNumber) {
        this.undercarriageNumber = undercarriageNumber;
    }

    public String getGroundingNumber() {
        return groundingNumber;
    }

    public void setGroundingNumber(String groundingNumber) {
        this.groundingNumber = groundingNumber;
    }

    /**
     * Returns null on an instance rebuilt from a Parcel, because success is not among the parceled
     * fields, so callers reading a received copy should check for null first.
     */
    public SuccessBean getSuccess() {
        return success;
    }

    public void setSuccess(SuccessBean success) {
        this.success = success;
    }

    /**
     * Same rule as getSuccess: fail is not written to the Parcel, so a received copy yields null
     * here.
     */
    public FailBean getFail() {
        return fail;
    }

    public void setFail(FailBean fail) {
        this.fail = fail;
    }

    public Object getOpendoorTime() {
        return opendoorTime;
    }

    public void setOpendoorTime(Object opendoorTime) {
        this.opendoorTime = opendoorTime;
    }

    public Object getClosedoorTime() {
        return closedoorTime;
    }

    public void setClosedoorTime(Object closedoorTime) {
        this.closedoorTime = closedoorTime;
    }

    public Object getRandomCode() {
        return randomCode;
    }

    public void setRandomCode(Object randomCode) {
        this.randomCode = randomCode;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns the stored list reference itself, so changes made through it alter this bean's
     * contents; it is null until set and also null after unparceling.
     */
    public List<GroundingGoodsBeanX> getGroundingGoods() {
        return groundingGoods;
    }

    public void setGroundingGoods(List<GroundingGoodsBeanX> groundingGoods) {
        this.groundingGoods = groundingGoods;
    }

    /**
     * Returns the stored list directly, as getGroundingGoods does, with the same null cases.
     */
    public List<UndercarriageGoodsBeanX> getUndercarriageGoods() {
        return undercarriageGoods;
    }

    public void setUndercarriageGoods(List<UndercarriageGoodsBeanX> undercarriageGoods) {
        this.undercarriageGoods = undercarriageGoods;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(machineNum);
        dest.writeString(machineName);
        dest.writeString(replenishmentId);
        dest.writeString(replenishmentTime);
        dest.writeString(status);
        dest.writeString(undercarriageNumber);
        dest.writeString(groundingNumber);
        dest.writeString(uid);
        dest.writeString(fault);
    }

    /**
     * Groups the two counts with the goods lists for the success part; only the two count strings
     * are parceled, and the lists come back null.
     */
    public static class SuccessBean implements Parcelable {
        private String undercarriageNumber;
        private String groundingNumber;
        private List<GroundingGoodsBean> groundingGoods;
        private List<UndercarriageGoodsBean> undercarriageGoods;

        /**
         * Reads undercarriageNumber then groundingNumber, the same two-string order writeToParcel
         * below uses.
         */
        protected SuccessBean(Parcel in) {
            undercarriageNumber = in.readString();
            groundingNumber = in.readString();
        }

        public static final Creator<SuccessBean> CREATOR = new Creator<SuccessBean>() {
            @Override
            public SuccessBean createFromParcel(Parcel in) {
                // Single entry point from Parcel data into SuccessBean, through the protected
                // constructor.
                return new SuccessBean(in);
            }

            @Override
            public SuccessBean[] newArray(int size) {
                return new SuccessBean[size];
            }
        };

        public String getUndercarriageNumber() {
            return undercarriageNumber;
        }

        public void setUndercarriageNumber(String undercarriageNumber) {
            this.undercarriageNumber = undercarriageNumber;
        }

        public String getGroundingNumber() {
            return groundingNumber;
        }

        public void setGroundingNumber(String groundingNumber) {
            this.groundingNumber = groundingNumber;
        }

        /**
         * Returns the stored list reference; it is null on a copy rebuilt from a Parcel because
         * the list is never written.
         */
        public List<GroundingGoodsBean> getGroundingGoods() {
            return groundingGoods;
        }

        public void setGroundingGoods(List<GroundingGoodsBean> groundingGoods) {
            this.groundingGoods = groundingGoods;
        }

        public List<UndercarriageGoodsBean> getUndercarriageGoods() {
            return undercarriageGoods;
        }

        public void setUndercarriageGoods(List<UndercarriageGoodsBean> undercarriageGoods) {
            this.undercarriageGoods = undercarriageGoods;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(undercarriageNumber);
            dest.writeString(groundingNumber);
        }

        /**
         * One goods row inside SuccessBean; nine String fields are parceled, and beforeNum and
         * afterNum are not.
         */
        public static class UndercarriageGoodsBean implements Parcelable {
            private String id;
            private String replenishmentId;
            private String goodsId;
            private String goodsName;
            private String cargoStatus;
            private String goodsOriginal;
            private String memberPrice;
            private String goodsNumber;
            /**
             * Object-typed and not parceled, so beforeNum and afterNum are null on a copy rebuilt
             * from a Parcel even if set on the sender.
             */
            private Object beforeNum;
            private Object afterNum;
            private String goodsImage;

            /**
             * Reads nine strings positionally: id, replenishmentId, goodsId, goodsName,
             * cargoStatus, goodsOriginal, memberPrice, goodsNumber, goodsImage; this sequence has
             * to match writeToParcel exactly.
             */
            protected UndercarriageGoodsBean(Parcel in) {
                id = in.readString();
                replenishmentId = in.readString();
                goodsId = in.readString();
                goodsName = in.readString();
                cargoStatus = in.readString();
                goodsOriginal = in.readString();
                memberPrice = in.readString();
                goodsNumber = in.readString();
                goodsImage = in.readString();
            }

            public static final Creator<UndercarriageGoodsBean> CREATOR = new Creator<UndercarriageGoodsBean>() {
                @Override
                public UndercarriageGoodsBean createFromParcel(Parcel in) {
                    // Only route from a Parcel into this class, via the constructor above.
                    return new UndercarriageGoodsBean(in);
                }

                @Override
                public UndercarriageGoodsBean[] newArray(int size) {
                    return new UndercarriageGoodsBean[size];
                }
            };

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getReplenishmentId() {
                return replenishmentId;
            }

            public void setReplenishmentId(String replenishmentId) {
                this.replenishmentId = replenishmentId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getCargoStatus() {
                return cargoStatus;
            }

            public void setCargoStatus(String cargoStatus) {
                this.cargoStatus = cargoStatus;
            }

            public String getGoodsOriginal() {
                return goodsOriginal;
            }

            public void setGoodsOriginal(String goodsOriginal) {
                this.goodsOriginal = goodsOriginal;
            }

            public String getMemberPrice() {
                return memberPrice;
            }

            public void setMemberPrice(String memberPrice) {
                this.memberPrice = memberPrice;
            }

            public String getGoodsNumber() {
                return goodsNumber;
            }

            public void setGoodsNumber(String goodsNumber) {
                this.goodsNumber = goodsNumber;
            }

            /**
             * Returns the stored Object unchanged, with the same runtime-type check needed as for
             * the other Object fields.
             */
            public Object getBeforeNum() {
                return beforeNum;
            }

            public void setBeforeNum(Object beforeNum) {
                this.beforeNum = beforeNum;
            }

            public Object getAfterNum() {
                return afterNum;
            }

            public void setAfterNum(Object afterNum) {
                this.afterNum = afterNum;
            }

            public String getGoodsImage() {
                return goodsImage;
            }

            public void setGoodsImage(String goodsImage) {
                this.goodsImage = goodsImage;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(replenishmentId);
                dest.writeString(goodsId);
                dest.writeString(goodsName);
                dest.writeString(cargoStatus);
                dest.writeString(goodsOriginal);
                dest.writeString(memberPrice);
                dest.writeString(goodsNumber);
                dest.writeString(goodsImage);
            }
        }

        /**
         * Has the same field list, constructor read order and write order as
         * UndercarriageGoodsBean, yet the two are separate types; changing the parcel layout of
         * one does not change the other.
         */
        public static class GroundingGoodsBean implements Parcelable {
            private String id;
            private String replenishmentId;
            private String goodsId;
            private String goodsName;
            private String cargoStatus;
            private String goodsOriginal;
            private String memberPrice;
            private String goodsNumber;
            /**
             * Like its counterpart in UndercarriageGoodsBean, this Object pair is left out of
             * parceling and is null after unparceling.
             */
            private Object beforeNum;
            private Object afterNum;
            private String goodsImage;

            /**
             * Same nine-string read order as UndercarriageGoodsBean's constructor; keep it in step
             * with writeToParcel below.
             */
            protected GroundingGoodsBean(Parcel in) {
                id = in.readString();
                replenishmentId = in.readString();
                goodsId = in.readString();
                goodsName = in.readString();
                cargoStatus = in.readString();
                goodsOriginal = in.readString();
                memberPrice = in.readString();
                goodsNumber = in.readString();
                goodsImage = in.readString();
            }

            public static final Creator<GroundingGoodsBean> CREATOR = new Creator<GroundingGoodsBean>() {
                @Override
                public GroundingGoodsBean createFromParcel(Parcel in) {
                    // Only route from a Parcel into this class, through the constructor above.
                    return new GroundingGoodsBean(in);
                }

                @Override
                public GroundingGoodsBean[] newArray(int size) {
                    return new GroundingGoodsBean[size];
                }
            };

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getReplenishmentId() {
                return replenishmentId;
            }

            public void setReplenishmentId(String replenishmentId) {
                this.replenishmentId = replenishmentId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getCargoStatus() {
                return cargoStatus;
            }

            public void setCargoStatus(String cargoStatus) {
                this.cargoStatus = cargoStatus;
            }

            public String getGoodsOriginal() {
                return goodsOriginal;
            }

            public void setGoodsOriginal(String goodsOriginal) {
                this.goodsOriginal = goodsOriginal;
            }

            public String getMemberPrice() {
                return memberPrice;
            }

            public void setMemberPrice(String memberPrice) {
                this.memberPrice = memberPrice;
            }

            public String getGoodsNumber() {
                return goodsNumber;
            }

            public void setGoodsNumber(String goodsNumber) {
                this.goodsNumber = goodsNumber;
            }

            /**
             * Returns the stored Object unchanged; a received copy yields null because the field
             * is not parceled.
             */
            public Object getBeforeNum() {
                return beforeNum;
            }

            public void setBeforeNum(Object beforeNum) {
                this.beforeNum = beforeNum;
            }

            public Object getAfterNum() {
                return afterNum;
            }

            public void setAfterNum(Object afterNum) {
                this.afterNum = afterNum;
            }

            public String getGoodsImage() {
                return goodsImage;
            }

            public void setGoodsImage(String goodsImage) {
                this.goodsImage = goodsImage;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(replenishmentId);
                dest.writeString(goodsId);
                dest.writeString(goodsName);
                dest.writeString(cargoStatus);
                dest.writeString(goodsOriginal);
                dest.writeString(memberPrice);
                dest.writeString(goodsNumber);
                dest.writeString(goodsImage);
            }
        }
    }

    /**
     * Holds the fail part: a count string, a list of label strings and a goods list; the first two
     * are parceled and goodsList is not.
     */
    public static class FailBean implements Parcelable {
        private String invalidLabelNum;
        /**
         * The only list in this file that is carried through the Parcel, by writeStringList and
         * createStringArrayList.
         */
        private List<String> invalidLabels;

        /**
         * Never written to the Parcel, so it is null on a received FailBean even though
         * GoodsListBean is itself Parcelable.
         */
        private List<GoodsListBean> goodsList;

        protected FailBean(Parcel in) {
            // Reads the count string first, then the label list, the same order writeToParcel
            // writes them.
            invalidLabelNum = in.readString();
            // createStringArrayList builds a new ArrayList from the stored strings, and a list
            // written as null reads back as null, so the received list is a separate object from
            // the sender's.
            invalidLabels = in.createStringArrayList();
        }

        public static final Creator<FailBean> CREATOR = new Creator<FailBean>() {
            @Override
            public FailBean createFromParcel(Parcel in) {
                // Single path from Parcel data into FailBean.
                return new FailBean(in);
            }

            @Override
            public FailBean[] newArray(int size) {
                return new FailBean[size];
            }
        };

        public String getInvalidLabelNum() {
            return invalidLabelNum;
        }

        public void setInvalidLabelNum(String invalidLabelNum) {
            this.invalidLabelNum = invalidLabelNum;
        }

        /**
         * Returns the stored list reference; changes made through it alter this bean's own list.
         */
        public List<String> getInvalidLabels() {
            return invalidLabels;
        }

        public void setInvalidLabels(List<String> invalidLabels) {
            this.invalidLabels = invalidLabels;
        }

        /**
         * Returns null on a received copy because goodsList is skipped by writeToParcel.
         */
        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(invalidLabelNum);
            dest.writeStringList(invalidLabels);
        }

        /**
         * One goods entry of the fail part, with a different shape from the success rows: the ID
         * field is spelled goodsID, the before value is an unparceled Object and the after value
         * is a parceled String.
         */
        public static class GoodsListBean implements Parcelable {

            private String goodsName;
            private String goodsID;
            /**
             * Object-typed and not parceled, unlike afterReplenishment, so only the after value
             * survives a round trip.
             */
            private Object beforeReplenishment;
            private String afterReplenishment;

            /**
             * Reads goodsName, goodsID, afterReplenishment in that order; beforeReplenishment
             * stays null.
             */
            protected GoodsListBean(Parcel in) {
                goodsName = in.readString();
                goodsID = in.readString();
                afterReplenishment = in.readString();
            }

            public static final Creator<GoodsListBean> CREATOR = new Creator<GoodsListBean>() {
                @Override
                public GoodsListBean createFromParcel(Parcel in) {
                    // Only route from a Parcel into GoodsListBean.
                    return new GoodsListBean(in);
                }

                @Override
                public GoodsListBean[] newArray(int size) {
                    return new GoodsListBean[size];
                }
            };

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            /**
             * The getter name keeps the field's capital-ID spelling, which differs from the
             * getGoodsId accessors on the other goods classes.
             */
            public String getGoodsID() {
                return goodsID;
            }

            public void setGoodsID(String goodsID) {
                this.goodsID = goodsID;
            }

            /**
             * Returns the stored Object as-is; null on any copy rebuilt from a Parcel.
             */
            public Object getBeforeReplenishment() {
                return beforeReplenishment;
            }

            public void setBeforeReplenishment(Object beforeReplenishment) {
                this.beforeReplenishment = beforeReplenishment;
            }

            public String getAfterReplenishment() {
                return afterReplenishment;
            }

            public void setAfterReplenishment(String afterReplenishment) {
                this.afterReplenishment = afterReplenishment;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(goodsName);
                dest.writeString(goodsID);
                dest.writeString(afterReplenishment);
            }
        }
    }

    /**
     * Same fields as SuccessBean.GroundingGoodsBean but with no Parcelable support, so instances
     * in the top-level groundingGoods list cannot be written to a Parcel one by one through this
     * class.
     */
    public static class GroundingGoodsBeanX {
        private String id;
        private String replenishmentId;
        private String goodsId;
        private String goodsName;
        private String cargoStatus;
        private String goodsOriginal;
        private String memberPrice;
        private String goodsNumber;
        /**
         * Object-typed like the matching fields in the Parcelable goods classes; a caller must
         * check the runtime type before casting.
         */
        private Object beforeNum;
        private Object afterNum;
        private String goodsImage;

        /**
         * Plain accessor; this class has no constructor beyond Java's default, so every field
         * starts as null until set.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReplenishmentId() {
            return replenishmentId;
        }

        public void setReplenishmentId(String replenishmentId) {
            this.replenishmentId = replenishmentId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getCargoStatus() {
            return cargoStatus;
        }

        public void setCargoStatus(String cargoStatus) {
            this.cargoStatus = cargoStatus;
        }

        public String getGoodsOriginal() {
            return goodsOriginal;
        }

        public void setGoodsOriginal(String goodsOriginal) {
            this.goodsOriginal = goodsOriginal;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getGoodsNumber() {
            return goodsNumber;
        }

        public void setGoodsNumber(String goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        /**
         * Returns the stored Object unchanged; null unless setBeforeNum was called.
         */
        public Object getBeforeNum() {
            return beforeNum;
        }

        public void setBeforeNum(Object beforeNum) {
            this.beforeNum = beforeNum;
        }

        public Object getAfterNum() {
            return afterNum;
        }

        public void setAfterNum(Object afterNum) {
            this.afterNum = afterNum;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }
    }

    /**
     * Same fields as SuccessBean.UndercarriageGoodsBean but with no Parcelable support; the
     * top-level undercarriageGoods list holds these and is not parceled.
     */
    public static class UndercarriageGoodsBeanX {
        private String id;
        private String replenishmentId;
        private String goodsId;
        private String goodsName;
        private String cargoStatus;
        private String goodsOriginal;
        private String memberPrice;
        private String goodsNumber;
        /**
         * Object-typed pair like the others; no conversion happens in the getter or setter.
         */
        private Object beforeNum;
        private Object afterNum;
        private String goodsImage;

        /**
         * Plain accessor; every field starts as null under the default constructor until a setter
         * is called.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReplenishmentId() {
            return replenishmentId;
        }

        public void setReplenishmentId(String replenishmentId) {
            this.replenishmentId = replenishmentId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getCargoStatus() {
            return cargoStatus;
        }

        public void setCargoStatus(String cargoStatus) {
            this.cargoStatus = cargoStatus;
        }

        public String getGoodsOriginal() {
            return goodsOriginal;
        }

        public void setGoodsOriginal(String goodsOriginal) {
            this.goodsOriginal = goodsOriginal;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getGoodsNumber() {
            return goodsNumber;
        }

        public void setGoodsNumber(String goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public Object getBeforeNum() {
            return beforeNum;
        }

        public void setBeforeNum(Object beforeNum) {
            this.beforeNum = beforeNum;
        }

        /**
         * Returns the stored Object unchanged; null unless setAfterNum was called.
         */
        public Object getAfterNum() {
            return afterNum;
        }

        public void setAfterNum(Object afterNum) {
            this.afterNum = afterNum;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }
    }
}
