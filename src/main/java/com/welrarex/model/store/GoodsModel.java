/*
 * Holds a store's menu as a tree of plain beans. Store and table details sit at the top, then
 * categories, then dishes; under each dish hang its spec options, side-dish package groups,
 * recommended add-ons and combo sub-items. No method computes anything: each getter or setter
 * reads or replaces one field, and each type copies itself through Object.clone, which copies one
 * level only. Prices, amounts and flags are kept as text that callers must parse. The client-side
 * fields userCount, userPrice, userVipPrice and userMaxAmount are numeric and start at zero.
 */
package com.welrarex.model.store;

import java.util.List;

/**
 * 商品信息数据实体类
 */
public class GoodsModel implements Cloneable {

    /**
     * Store-level details, all held as text and null until a setter fills them; no method here
     * reads them or checks them against each other.
     */
    private String brandName;
    private String storeName;
    private String brandUrl;
    private String salesCategory;
    /**
     * A separate field from endTime below; nothing in this class keeps the two in step or compares
     * them, so each must be set on its own.
     */
    private String salesEndTime;
    //营业时间结束时间
    private String endTime;
    //自定义桌台号，与其桌台信息一起放进model里
    private String tableNo;
    //自定义的桌台ID
    private String tableId;
    //此桌的门店号
    private String storeId;
    //是否自动跳入点餐页面
    private String openAppOrder;
    /**
     * Top of the menu tree, with one entry per category, each holding its dishes. The list is
     * stored and handed out by reference, so adding to or removing from the list getGoodslist
     * returns changes this model, and a clone shares the same list.
     */
    private List<GoodslistBean> goodslist;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public String getSalesCategory() {
        return salesCategory;
    }

    public void setSalesCategory(String salesCategory) {
        this.salesCategory = salesCategory;
    }

    public String getSalesEndTime() {
        return salesEndTime;
    }

    public void setSalesEndTime(String salesEndTime) {
        this.salesEndTime = salesEndTime;
    }

    public List<GoodslistBean> getGoodslist() {
        return goodslist;
    }

    /**
     * Stores the given reference as is; passing null leaves the model with no categories, and
     * getGoodslist then returns null, so callers that loop over it must check first.
     */
    public void setGoodslist(List<GoodslistBean> goodslist) {
        this.goodslist = goodslist;
    }


    public String getTableNo() {
        return tableNo;
    }

    public void setTableNo(String tableNo) {
        this.tableNo = tableNo;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getOpenAppOrder() {
        return openAppOrder;
    }

    public void setOpenAppOrder(String openAppOrder) {
        this.openAppOrder = openAppOrder;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Protected, as in Object, so only this package and subclasses can call it; the nested beans
     * make clone public instead. Object.clone copies field values one level deep: both copies
     * point at the same goodslist, so editing a category through the copy also edits the original.
     * Because the class implements Cloneable, Object.clone does not throw here, but the throws
     * clause remains, so callers still need a try/catch.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * One menu category: its id, its display name and the dishes listed under it.
     */
    public static class GoodslistBean implements Cloneable {

        /**
         * Has the same name as the goodsTypeId field on each dish, but nothing here copies one
         * into the other, so they match only if whoever fills the model sets both.
         */
        private String goodsTypeId;
        private String goodsTypeName;
        private List<GoodsTypeListBean> goodsTypeList;

        public String getGoodsTypeId() {
            return goodsTypeId;
        }

        public void setGoodsTypeId(String goodsTypeId) {
            this.goodsTypeId = goodsTypeId;
        }

        public String getGoodsTypeName() {
            return goodsTypeName;
        }

        public void setGoodsTypeName(String goodsTypeName) {
            this.goodsTypeName = goodsTypeName;
        }

        public List<GoodsTypeListBean> getGoodsTypeList() {
            return goodsTypeList;
        }

        public void setGoodsTypeList(List<GoodsTypeListBean> goodsTypeList) {
            this.goodsTypeList = goodsTypeList;
        }

        /**
         * Public, so code outside the class can copy a category. The copy points at the same
         * goodsTypeList, so changing dish counts through the copy changes the original's dishes
         * too, unless a new list of cloned dishes is set on it.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * A single dish. Its text fields carry ids, names, prices, stock state and praise count as
         * given. userCount, userPrice and userVipPrice are numeric slots that default to 0 and
         * 0.0. Options hang off specList, packageObj, recommendList and noOrderPromptList, and
         * each is null until set.
         */
        public static class GoodsTypeListBean implements Cloneable {

            private String goodsId;
            /**
             * Kept as text and apart from userCount; no method here ties the two together.
             */
            private String amount;
            private String imgUrl;
            private String imgType;
            private String goodsName;
            private String goodesType;
            /**
             * Prices on a dish are strings such as "12.50", so totals need parsing.
             * Double.parseDouble throws NullPointerException on null and NumberFormatException on
             * empty text, while userPrice below is already a double.
             */
            private String orgPrice;
            private String goodesUnit;
            private String memberPrice;
            private String discount;
            /**
             * Text rather than a boolean, so a test must compare strings; when unset it is null,
             * not false.
             */
            private String isSellOut;
            private String praiseCnt;
            //包装盒价格(加料包的价格)
            private String boxPrice;
            //推荐与配菜标识 0正常 1 推荐 2配菜
            private String recommendFlag;
            private String goodsDesc;
            private String goodsTypeId;
            /**
             * The only per-dish count held as an int. It starts at 0 for each new dish, and clone
             * copies it by value, so changing it on a copy leaves the original's count as it was.
             */
            private int userCount;
            /**
             * Numeric price slot, default 0.0, separate from the text orgPrice and memberPrice;
             * nothing in this class fills it from them.
             */
            private double userPrice;
            /**
             * Like userPrice, a plain double that no method here derives from memberPrice or
             * discount; its value is whatever was last set.
             */
            private double userVipPrice;

            public double getUserPrice() {
                return userPrice;
            }

            /**
             * Stores any double as given, negative values and NaN included, since no range check
             * is made.
             */
            public void setUserPrice(double userPrice) {
                this.userPrice = userPrice;
            }

            public double getUserVipPrice() {
                return userVipPrice;
            }

            public void setUserVipPrice(double userVipPrice) {
                this.userVipPrice = userVipPrice;
            }

            public String getGoodsTypeId() {
                return goodsTypeId;
            }

            public void setGoodsTypeId(String goodsTypeId) {
                this.goodsTypeId = goodsTypeId;
            }

            /**
             * Declared between methods rather than with the other fields, which changes nothing in
             * Java. btnColor and goodsAttrType are the two dish fields that toString leaves out of
             * its output.
             */
            private String btnColor;
            /**
             * Holds one RecommendListBean whose recommendTypeList carries the individual
             * recommended items; it is null for a dish that has none set.
             */
            private RecommendListBean recommendList;
            /**
             * One side-dish package per dish; its groups are in packType, and each group lists its
             * own items.
             */
            private PackageObjBean packageObj;
            /**
             * Spec groups for the dish; each group lists its selectable options in specTypeList.
             */
            private List<SpecListBean> specList;
            //组合菜品子项集合(商品详情多出的一项
            private List<NoOrderPromptListBean> noOrderPromptList;
            //商品分类(台位商品) goodsAttrType = 2 为配菜
            private String goodsAttrType;


            public String getGoodsAttrType() {
                return goodsAttrType;
            }

            public void setGoodsAttrType(String goodsAttrType) {
                this.goodsAttrType = goodsAttrType;
            }

            //用于记录用户在菜单中所加的数量
            public int getUserCount() {
                return userCount;
            }

            /**
             * No bounds check: a negative or very large count is stored exactly as passed.
             */
            public void setUserCount(int userCount) {
                this.userCount = userCount;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getImgType() {
                return imgType;
            }

            public void setImgType(String imgType) {
                this.imgType = imgType;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodesType() {
                return goodesType;
            }

            public void setGoodesType(String goodesType) {
                this.goodesType = goodesType;
            }

            public String getOrgPrice() {
                return orgPrice;
            }

            public void setOrgPrice(String orgPrice) {
                this.orgPrice = orgPrice;
            }

            public String getGoodesUnit() {
                return goodesUnit;
            }

            public void setGoodesUnit(String goodesUnit) {
                this.goodesUnit = goodesUnit;
            }

            public String getMemberPrice() {
                return memberPrice;
            }

            public void setMemberPrice(String memberPrice) {
                this.memberPrice = memberPrice;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getIsSellOut() {
                return isSellOut;
            }

            public void setIsSellOut(String isSellOut) {
                this.isSellOut = isSellOut;
            }

            public String getPraiseCnt() {
                return praiseCnt;
            }

            public void setPraiseCnt(String praiseCnt) {
                this.praiseCnt = praiseCnt;
            }

            public String getBoxPrice() {
                return boxPrice;
            }

            public void setBoxPrice(String boxPrice) {
                this.boxPrice = boxPrice;
            }

            public String getRecommendFlag() {
                return recommendFlag;
            }

            public String getBtnColor() {
                return btnColor;
            }

            public void setBtnColor(String btnColor) {
                this.btnColor = btnColor;
            }

            /*   推荐与配菜标识 0正常 1 推荐 2配菜       */
            public void setRecommendFlag(String recommendFlag) {
                this.recommendFlag = recommendFlag;
            }

            public String getGoodsDesc() {
                return goodsDesc;
            }

            public void setGoodsDesc(String goodsDesc) {
                this.goodsDesc = goodsDesc;
            }

            public RecommendListBean getRecommendList() {
                return recommendList;
            }

            public void setRecommendList(RecommendListBean recommendList) {
                this.recommendList = recommendList;
            }

            public PackageObjBean getPackageObj() {
                return packageObj;
            }

            public void setPackageObj(PackageObjBean packageObj) {
                this.packageObj = packageObj;
            }

            public List<SpecListBean> getSpecList() {
                return specList;
            }

            public void setSpecList(List<SpecListBean> specList) {
                this.specList = specList;
            }

            public List<NoOrderPromptListBean> getNoOrderPromptList() {
                return noOrderPromptList;
            }

            public void setNoOrderPromptList(List<NoOrderPromptListBean> noOrderPromptList) {
                this.noOrderPromptList = noOrderPromptList;
            }

            /**
             * Copies the dish one level deep. userCount, userPrice and userVipPrice become
             * independent, but specList, packageObj, recommendList and noOrderPromptList still
             * point at the same objects. Example: with a.userCount = 1 and b = a.clone(),
             * b.setUserCount(3) leaves a.getUserCount() at 1, yet b.getSpecList().add(x) also
             * shows up in a.getSpecList().
             */
            @Override
            public Object clone() throws CloneNotSupportedException {
                return super.clone();
            }

            /**
             * Builds a one-line dump for logs. Nested beans and lists print through their own
             * toString, so a dish with specs expands into SpecListBean{...} and
             * SpecTypeListBean{...} inside it. Null fields print as the text null, and goodsTypeId
             * is printed first, ahead of goodsId.
             */
            @Override
            public String toString() {
                return "GoodsTypeListBean{" +
                        "goodsTypeId='" + goodsTypeId + '\'' +
                        ", goodsId='" + goodsId + '\'' +
                        ", amount='" + amount + '\'' +
                        ", imgUrl='" + imgUrl + '\'' +
                        ", imgType='" + imgType + '\'' +
                        ", goodsName='" + goodsName + '\'' +
                        ", goodesType='" + goodesType + '\'' +
                        ", orgPrice='" + orgPrice + '\'' +
                        ", goodesUnit='" + goodesUnit + '\'' +
                        ", memberPrice='" + memberPrice + '\'' +
                        ", discount='" + discount + '\'' +
                        ", isSellOut='" + isSellOut + '\'' +
                        ", praiseCnt='" + praiseCnt + '\'' +
                        ", boxPrice='" + boxPrice + '\'' +
                        ", recommendFlag='" + recommendFlag + '\'' +
                        ", goodsDesc='" + goodsDesc + '\'' +
                        ", userCount=" + userCount +
                        ", userPrice=" + userPrice +
                        ", userVipPrice=" + userVipPrice +
                        ", recommendList=" + recommendList +
                        ", packageObj=" + packageObj +
                        ", specList=" + specList +
                        ", noOrderPromptList=" + noOrderPromptList +
                        '}';
            }

            //组合菜品子项（商品详情多出的一项）
            public static class NoOrderPromptListBean implements Cloneable {

                /**
                 * One combo sub-item of a dish. Every value here, prices included, is text and
                 * null until set.
                 */
                private String promName;
                /**
                 * 子项的原价
                 * */
                private String promOrgPrice;
                /**
                 * 子项的会员价
                 * */
                private String promMemberPrice;
                /**
                 * Held as text like the other prom prices; nothing here derives it from
                 * promOrgPrice or promMemberPrice.
                 */
                private String promDiscountPrice;
                private String promId;

                public String getPromName() {
                    return promName;
                }

                public void setPromName(String promName) {
                    this.promName = promName;
                }

                public String getPromOrgPrice() {
                    return promOrgPrice;
                }

                public void setPromOrgPrice(String promOrgPrice) {
                    this.promOrgPrice = promOrgPrice;
                }

                public String getPromMemberPrice() {
                    return promMemberPrice;
                }

                public void setPromMemberPrice(String promMemberPrice) {
                    this.promMemberPrice = promMemberPrice;
                }

                public String getPromDiscountPrice() {
                    return promDiscountPrice;
                }

                public void setPromDiscountPrice(String promDiscountPrice) {
                    this.promDiscountPrice = promDiscountPrice;
                }

                public String getPromId() {
                    return promId;
                }

                public void setPromId(String promId) {
                    this.promId = promId;
                }

                /**
                 * Every field of this bean is a String, and String is immutable, so after this
                 * one-level copy, setting a field on the copy never changes the original.
                 */
                @Override
                public Object clone() throws CloneNotSupportedException {
                    return super.clone();
                }
            }


            //有规格标准时候
            public static class SpecListBean implements Cloneable {

                /**
                 * One spec group of a dish, with an id and name of its own; the options within it
                 * are kept in specTypeList.
                 */
                private String specTypeId;
                private String specTypeName;
                private List<SpecTypeListBean> specTypeList;

                public String getSpecTypeId() {
                    return specTypeId;
                }

                public void setSpecTypeId(String specTypeId) {
                    this.specTypeId = specTypeId;
                }

                public String getSpecTypeName() {
                    return specTypeName;
                }

                public void setSpecTypeName(String specTypeName) {
                    this.specTypeName = specTypeName;
                }

                public List<SpecTypeListBean> getSpecTypeList() {
                    return specTypeList;
                }

                public void setSpecTypeList(List<SpecTypeListBean> specTypeList) {
                    this.specTypeList = specTypeList;
                }

                /**
                 * The copy shares specTypeList with the original, so marking an option chosen
                 * through either copy is seen by both.
                 */
                @Override
                public Object clone() throws CloneNotSupportedException {
                    return super.clone();
                }

                /**
                 * Prints the group's id and name, then its options through
                 * SpecTypeListBean.toString; a null list prints as null.
                 */
                @Override
                public String toString() {
                    return "SpecListBean{" +
                            "specTypeId='" + specTypeId + '\'' +
                            ", specTypeName='" + specTypeName + '\'' +
                            ", specTypeList=" + specTypeList +
                            '}';
                }

                /**
                 * One selectable option within a spec group, carrying its own original, member and
                 * discount prices as text, plus a choice marker.
                 */
                public static class SpecTypeListBean implements Cloneable {

                    private String specName;
                    private String specOrgPrice;
                    private String specMemberPrice;
                    private String specDiscount;
                    private String specId;
                    //判断是否选择(服务端)
                    private String isChoosed;


                    /**
                     * Returned exactly as set; a selection test must compare strings and allow for
                     * null, the default.
                     */
                    public String getIsChoosed() {
                        return isChoosed;
                    }

                    public void setIsChoosed(String isChoosed) {
                        this.isChoosed = isChoosed;
                    }

                    public String getSpecName() {
                        return specName;
                    }

                    public void setSpecName(String specName) {
                        this.specName = specName;
                    }

                    public String getSpecOrgPrice() {
                        return specOrgPrice;
                    }

                    public void setSpecOrgPrice(String specOrgPrice) {
                        this.specOrgPrice = specOrgPrice;
                    }

                    public String getSpecMemberPrice() {
                        return specMemberPrice;
                    }

                    public void setSpecMemberPrice(String specMemberPrice) {
                        this.specMemberPrice = specMemberPrice;
                    }

                    public String getSpecDiscount() {
                        return specDiscount;
                    }

                    public void setSpecDiscount(String specDiscount) {
                        this.specDiscount = specDiscount;
                    }

                    public String getSpecId() {
                        return specId;
                    }

                    public void setSpecId(String specId) {
                        this.specId = specId;
                    }


                    /**
                     * All fields are Strings, so the copy and the original are fully independent
                     * after this call.
                     */
                    @Override
                    public Object clone() throws CloneNotSupportedException {
                        return super.clone();
                    }

                    /**
                     * Prints isChoosed under the label is_choosed rather than its field name, so a
                     * log search for that option should use that label.
                     */
                    @Override
                    public String toString() {
                        return "SpecTypeListBean{" +
                                "specName='" + specName + '\'' +
                                ", specOrgPrice='" + specOrgPrice + '\'' +
                                ", specMemberPrice='" + specMemberPrice + '\'' +
                                ", specDiscount='" + specDiscount + '\'' +
                                ", specId='" + specId + '\'' +
                                ", is_choosed=" + isChoosed +
                                '}';
                    }
                }
            }

            //有配菜时候
            public static class PackageObjBean implements Cloneable {
                //点菜套餐id
                private String packId;
                //点菜套餐名字
                private String packName;
                //数量
                private String packAmount;
                //配菜小分类集合
                private List<PackTypeBean> packType;
                //主商品价格
                private double userPrice;
                /**
                 * Kept apart from the dish's own userPrice and userVipPrice; the dish and its
                 * package each hold a pair, and nothing here keeps the two pairs in step.
                 */
                private double userVipPrice;

                public String getPackId() {
                    return packId;
                }

                public void setPackId(String packId) {
                    this.packId = packId;
                }

                public String getPackName() {
                    return packName;
                }

                public void setPackName(String packName) {
                    this.packName = packName;
                }

                public String getPackAmount() {
                    return packAmount;
                }

                public void setPackAmount(String packAmount) {
                    this.packAmount = packAmount;
                }

                public List<PackTypeBean> getPackType() {
                    return packType;
                }

                public void setPackType(List<PackTypeBean> packType) {
                    this.packType = packType;
                }

                public double getUserPrice() {
                    return userPrice;
                }

                public void setUserPrice(double userPrice) {
                    this.userPrice = userPrice;
                }

                public double getUserVipPrice() {
                    return userVipPrice;
                }

                public void setUserVipPrice(double userVipPrice) {
                    this.userVipPrice = userVipPrice;
                }

                /**
                 * Copies userPrice and userVipPrice by value but shares the packType list, so
                 * group and item edits made through the copy appear in the original.
                 */
                @Override
                public Object clone() throws CloneNotSupportedException {
                    return super.clone();
                }

                /**
                 * Prints the package fields and then each group through PackTypeBean.toString,
                 * which in turn prints its items.
                 */
                @Override
                public String toString() {
                    return "PackageObjBean{" +
                            "packId='" + packId + '\'' +
                            ", packName='" + packName + '\'' +
                            ", packAmount='" + packAmount + '\'' +
                            ", packType=" + packType +
                            ", userPrice=" + userPrice +
                            ", userVipPrice=" + userVipPrice +
                            '}';
                }

                //配菜的小类
                public static class PackTypeBean implements Cloneable {
                    //组id
                    private String packTypeId;
                    //组名称
                    private String packTypeName;
                    //0不是必须 1必须
                    private String isRequired;
                    //可以选择的数量
                    private String requiredCnt;
                    /**
                     * Held as text, so a plain String comparison orders "10" before "2"; numeric
                     * ordering of groups needs the value parsed first.
                     */
                    private String sort;
                    /**
                     * The items offered in this group. No method in this class checks isRequired
                     * or requiredCnt against this list; those limits are only stored.
                     */
                    private List<TypeGoodesBean> typeGoodes;

                    public String getPackTypeId() {
                        return packTypeId;
                    }

                    public void setPackTypeId(String packTypeId) {
                        this.packTypeId = packTypeId;
                    }

                    public String getPackTypeName() {
                        return packTypeName;
                    }

                    public void setPackTypeName(String packTypeName) {
                        this.packTypeName = packTypeName;
                    }

                    public String getIsRequired() {
                        return isRequired;
                    }

                    public void setIsRequired(String isRequired) {
                        this.isRequired = isRequired;
                    }

                    public String getRequiredCnt() {
                        return requiredCnt;
                    }

                    public void setRequiredCnt(String requiredCnt) {
                        this.requiredCnt = requiredCnt;
                    }

                    public String getSort() {
                        return sort;
                    }

                    public void setSort(String sort) {
                        this.sort = sort;
                    }

                    public List<TypeGoodesBean> getTypeGoodes() {
                        return typeGoodes;
                    }

                    public void setTypeGoodes(List<TypeGoodesBean> typeGoodes) {
                        this.typeGoodes = typeGoodes;
                    }

                    /**
                     * Shares the typeGoodes list with the original, so a default or amount changed
                     * on an item through one copy is seen through the other.
                     */
                    @Override
                    public Object clone() throws CloneNotSupportedException {
                        return super.clone();
                    }

                    /**
                     * Prints the group fields and then each item through TypeGoodesBean.toString.
                     */
                    @Override
                    public String toString() {
                        return "PackTypeBean{" +
                                "packTypeId='" + packTypeId + '\'' +
                                ", packTypeName='" + packTypeName + '\'' +
                                ", isRequired='" + isRequired + '\'' +
                                ", requiredCnt='" + requiredCnt + '\'' +
                                ", sort='" + sort + '\'' +
                                ", typeGoodes=" + typeGoodes +
                                '}';
                    }

                    //配菜中包含的商品
                    public static class TypeGoodesBean implements Cloneable {

                        //商品id
                        private String goodsId;
                        //商品名称
                        private String goodsName;
                        //商品图片
                        private String imgUrl;
                        //商品原价
                        private String orgPrice;
                        //商品会员价
                        private String memberPrice;
                        //数量
                        private String amount;
                        //是否选择(默认使用) 0否 1是
                        private String isDefault;
                        //折扣价
                        private String discountPrice;


                        /**
                         * Every field of a package item is a String, so unlike the dish and
                         * recommended-item beans it has no numeric count or price slot of its own.
                         */
                        public String getIsDefault() {
                            return isDefault;
                        }

                        public void setIsDefault(String isDefault) {
                            this.isDefault = isDefault;
                        }

                        public String getOrgPrice() {
                            return orgPrice;
                        }

                        public void setOrgPrice(String orgPrice) {
                            this.orgPrice = orgPrice;
                        }

                        public String getMemberPrice() {
                            return memberPrice;
                        }

                        public void setMemberPrice(String memberPrice) {
                            this.memberPrice = memberPrice;
                        }

                        public String getDiscountPrice() {
                            return discountPrice;
                        }

                        public void setDiscountPrice(String discountPrice) {
                            this.discountPrice = discountPrice;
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

                        public String getImgUrl() {
                            return imgUrl;
                        }

                        public void setImgUrl(String imgUrl) {
                            this.imgUrl = imgUrl;
                        }

                        public String getAmount() {
                            return amount;
                        }

                        public void setAmount(String amount) {
                            this.amount = amount;
                        }

                        /**
                         * With only String fields, this one-level copy yields an item that shares
                         * nothing changeable with the original.
                         */
                        @Override
                        public Object clone() throws CloneNotSupportedException {
                            return super.clone();
                        }

                        /**
                         * Prints isDefault and the three prices before the id, name, image and
                         * amount, an order that differs from the field declarations.
                         */
                        @Override
                        public String toString() {
                            return "TypeGoodesBean{" +
                                    "isDefault='" + isDefault + '\'' +
                                    ", orgPrice='" + orgPrice + '\'' +
                                    ", memberPrice='" + memberPrice + '\'' +
                                    ", discountPrice='" + discountPrice + '\'' +
                                    ", goodsId='" + goodsId + '\'' +
                                    ", goodsName='" + goodsName + '\'' +
                                    ", imgUrl='" + imgUrl + '\'' +
                                    ", amount='" + amount + '\'' +
                                    '}';
                        }
                    }
                }
            }

            //推荐菜(区别与推荐菜的字段标识recommendFlag，有的情况没有推荐菜，所以要判断一下，存下标识就ok)
            public static class RecommendListBean implements Cloneable {
                //用于判断最多可以选中的商品数量
                private String maxAmount;
                //用于区分推荐菜品的组别
                private String recommendTypId;
                //说明：判断是组合菜的类型
                private String recommendTypeName;
                /**
                 * Numeric counterpart to the text maxAmount, default 0. Nothing here copies
                 * maxAmount into it, and toString prints neither of the two.
                 */
                private int userMaxAmount;

                public int getUserMaxAmount() {
                    return userMaxAmount;
                }

                /**
                 * Stores the value as given; no check ties it to maxAmount or to the number of
                 * items in recommendTypeList.
                 */
                public void setUserMaxAmount(int userMaxAmount) {
                    this.userMaxAmount = userMaxAmount;
                }

                public String getMaxAmount() {
                    return maxAmount;
                }

                public void setMaxAmount(String maxAmount) {
                    this.maxAmount = maxAmount;
                }

                public String getRecommendTypId() {
                    return recommendTypId;
                }

                public void setRecommendTypId(String recommendTypId) {
                    this.recommendTypId = recommendTypId;
                }

                public String getRecommendTypeName() {
                    return recommendTypeName;
                }

                public void setRecommendTypeName(String recommendTypeName) {
                    this.recommendTypeName = recommendTypeName;
                }

                public List<RecommendTypeListBean> getRecommendTypeList() {
                    return recommendTypeList;
                }

                public void setRecommendTypeList(List<RecommendTypeListBean> recommendTypeList) {
                    this.recommendTypeList = recommendTypeList;
                }

                /**
                 * Declared after its accessors, which has no effect; holds the recommended items
                 * of this group and is null until set.
                 */
                private List<RecommendTypeListBean> recommendTypeList;

                /**
                 * Copies userMaxAmount by value but shares recommendTypeList, so counts changed on
                 * items through the copy change them for the original too.
                 */
                @Override
                public Object clone() throws CloneNotSupportedException {
                    return super.clone();
                }

                /**
                 * Prints the group id, name and item list; the item list expands through
                 * RecommendTypeListBean.toString.
                 */
                @Override
                public String toString() {
                    return "RecommendListBean{" +
                            "recommendTypId='" + recommendTypId + '\'' +
                            ", recommendTypeName='" + recommendTypeName + '\'' +
                            ", recommendTypeList=" + recommendTypeList +
                            '}';
                }

                //组合菜中的商品列表
                public static class RecommendTypeListBean implements Cloneable {

                    /**
                     * One recommended item. Its prices, ids and limits are text, while userCount
                     * is an int that starts at 0.
                     */
                    private String recImgUrl;
                    private String recOrgPrice;
                    private String recMemberPrice;
                    private String recDiscountPrice;
                    private String recGoodsId;
                    private String recGoodsName;
                    private String recId;
                    //商品id
                    private String mainId;
                    /**
                     * A per-item limit held as text, separate from the group's maxAmount and
                     * userMaxAmount; no code here compares userCount against any of them.
                     */
                    private String maxSubAmount;
                    //最初的数量用于记录
                    private String recAmount;
                    //用于判断用户选择
                    private String isChoosed;
                    /**
                     * Numeric count for this item, default 0, copied by value on clone and
                     * independent of the text recAmount.
                     */
                    private int userCount;

                    public String getRecId() {
                        return recId;
                    }

                    public void setRecId(String recId) {
                        this.recId = recId;
                    }

                    public String getMainId() {
                        return mainId;
                    }

                    public void setMainId(String mainId) {
                        this.mainId = mainId;
                    }

                    public String getMaxSubAmount() {
                        return maxSubAmount;
                    }

                    public void setMaxSubAmount(String maxSubAmount) {
                        this.maxSubAmount = maxSubAmount;
                    }

                    public String getIsChoosed() {
                        return isChoosed;
                    }

                    public void setIsChoosed(String isChoosed) {
                        this.isChoosed = isChoosed;
                    }


                    public String getRecImgUrl() {
                        return recImgUrl;
                    }

                    public void setRecImgUrl(String recImgUrl) {
                        this.recImgUrl = recImgUrl;
                    }

                    public String getRecOrgPrice() {
                        return recOrgPrice;
                    }

                    public void setRecOrgPrice(String recOrgPrice) {
                        this.recOrgPrice = recOrgPrice;
                    }

                    public String getRecMemberPrice() {
                        return recMemberPrice;
                    }

                    public void setRecMemberPrice(String recMemberPrice) {
                        this.recMemberPrice = recMemberPrice;
                    }

                    public String getRecDiscountPrice() {
                        return recDiscountPrice;
                    }

                    public void setRecDiscountPrice(String recDiscountPrice) {
                        this.recDiscountPrice = recDiscountPrice;
                    }

                    public String getRecGoodsId() {
                        return recGoodsId;
                    }

                    public void setRecGoodsId(String recGoodsId) {
                        this.recGoodsId = recGoodsId;
                    }

                    public String getRecGoodsName() {
                        return recGoodsName;
                    }

                    public void setRecGoodsName(String recGoodsName) {
                        this.recGoodsName = recGoodsName;
                    }

                    public String getRecAmount() {
                        return recAmount;
                    }

                    public void setRecAmount(String recAmount) {
                        this.recAmount = recAmount;
                    }

                    public int getUserCount() {
                        return userCount;
                    }

                    /**
                     * No bounds check is made, so a count beyond maxSubAmount or below zero is
                     * stored as given.
                     */
                    public void setUserCount(int userCount) {
                        this.userCount = userCount;
                    }

                    /**
                     * Fields are Strings and one int, so this copy shares nothing changeable with
                     * the original; setting userCount or isChoosed on it leaves the source item
                     * untouched.
                     */
                    @Override
                    public Object clone() throws CloneNotSupportedException {
                        return super.clone();
                    }

                    /**
                     * Prints isChoosed under the label is_choosed and leaves out recId, mainId and
                     * maxSubAmount, so those do not appear in logs built from this method.
                     */
                    @Override
                    public String toString() {
                        return "RecommendTypeListBean{" +
                                "recImgUrl='" + recImgUrl + '\'' +
                                ", recOrgPrice='" + recOrgPrice + '\'' +
                                ", recMemberPrice='" + recMemberPrice + '\'' +
                                ", recDiscountPrice='" + recDiscountPrice + '\'' +
                                ", recGoodsId='" + recGoodsId + '\'' +
                                ", recGoodsName='" + recGoodsName + '\'' +
                                ", recAmount='" + recAmount + '\'' +
                                ", is_choosed=" + isChoosed +
                                ", userCount=" + userCount +
                                '}';
                    }
                }

            }
        }
    }
}
