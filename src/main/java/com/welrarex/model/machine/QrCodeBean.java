/*
 * Holds a flat set of string fields (roles, machine and store ids, membership and payment flags,
 * order references, and values such as labelBinding, updatePrice and createGood) plus a list of
 * FaultBean records. Every value is a string, so flags and amounts reach callers as text and must
 * be compared or parsed there. The class itself is not Parcelable; only its nested FaultBean is,
 * reading and writing its five strings in one matching order. toString renders a brace-wrapped
 * text listing of the fields.
 */
package com.welrarex.model.machine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class QrCodeBean {

    private String role;
  /**
   * Has a getter and setter but is not included in the toString output.
   */
  private String blackRole;

    private String machineID;
    /**
     * Flag-like fields such as ifMember and ifUnpaidOrder are strings, not booleans. Checks must
     * compare text, and each field is null until set.
     */
    private String ifMember;
    private String ifNonSecretPayment;
    private String paymentMethod;
    private String ifDeposi;
    private String integral;
    private String machineState;
    private String ifUnpaidOrder;
    private String unpaidOrderNo;
    /**
     * Kept as text, so an amount like "12.50" stays exactly as received; any arithmetic requires
     * parsing by the caller.
     */
    private String unpaidOrderAmount;
    private String unOverOrderNo;
    private String unOverReplenishmentNo;
    private String customerServicePhone;
    private String storeId;
    private String labelBinding;
    private String updatePrice;
    private String createGood;
    /**
     * Null until setFault runs. The getter hands back this same list, not a copy.
     */
    private ArrayList<FaultBean> fault;

    /**
     * Lists every field except blackRole, with each string in single quotes. A null prints as
     * null, so an unset role gives role:'null'. fault uses ArrayList.toString, which prints each
     * FaultBean in Object's default form because FaultBean has no toString override.
     */
    @Override
    public String toString() {
        return "{" +
                "role:'" + role + '\'' +
                ", machineID:'" + machineID + '\'' +
                ", ifMember:'" + ifMember + '\'' +
                ", ifNonSecretPayment:'" + ifNonSecretPayment + '\'' +
                ", paymentMethod:'" + paymentMethod + '\'' +
                ", ifDeposi:'" + ifDeposi + '\'' +
                ", integral:'" + integral + '\'' +
                ", machineState:'" + machineState + '\'' +
                ", ifUnpaidOrder:'" + ifUnpaidOrder + '\'' +
                ", unpaidOrderNo:'" + unpaidOrderNo + '\'' +
                ", unpaidOrderAmount:'" + unpaidOrderAmount + '\'' +
                ", unOverOrderNo:'" + unOverOrderNo + '\'' +
                ", unOverReplenishmentNo:'" + unOverReplenishmentNo + '\'' +
                ", customerServicePhone:'" + customerServicePhone + '\'' +
                ", storeId:'" + storeId + '\'' +
                ", labelBinding:'" + labelBinding + '\'' +
                ", updatePrice:'" + updatePrice + '\'' +
                ", createGood:'" + createGood + '\'' +
                ", fault:" + fault +
                '}';
    }

    public void setLabelBinding(String labelBinding) {
        this.labelBinding = labelBinding;
    }

    public String getLabelBinding() {
        return labelBinding;
    }
    public void setUpdatePrice(String updatePrice) {
        this.updatePrice = updatePrice;
    }


    public String getUpdatePrice() {
        return updatePrice;
    }
    public void setCreateGood(String createGood) {
        this.createGood = createGood;
    }


    public String getCreateGood() {
        return createGood;
    }
    /**
     * unOverOrderNo and unOverReplenishmentNo have no matching ifUnOverOrder flag in this class,
     * unlike QrCodeModel.DataBean.
     */
    public void setUnOverOrderNo(String unOverOrderNo){
        this.unOverOrderNo = unOverOrderNo;
    }
    public String getUnOverOrderNo(){
        return unOverOrderNo;
    }
    public void setUnOverReplenishmentNo(String unOverReplenishmentNo){
        this.unOverReplenishmentNo= unOverReplenishmentNo;
    }
    public String getUnOverReplenishmentNo(){
        return unOverReplenishmentNo;
    }
    public String getRole() {
        return role;
    }

    public String getBlackRole() {
        return blackRole;
    }

    public void setBlackRole(String blackRole) {
        this.blackRole = blackRole;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getMachineID() {
        return machineID;
    }

    public void setMachineID(String machineID) {
        this.machineID = machineID;
    }

    public String getIfMember() {
        return ifMember;
    }

    public void setIfMember(String ifMember) {
        this.ifMember = ifMember;
    }

    public String getIfNonSecretPayment() {
        return ifNonSecretPayment;
    }

    public void setIfNonSecretPayment(String ifNonSecretPayment) {
        this.ifNonSecretPayment = ifNonSecretPayment;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getIfDeposi() {
        return ifDeposi;
    }

    public void setIfDeposi(String ifDeposi) {
        this.ifDeposi = ifDeposi;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getMachineState() {
        return machineState;
    }

    public void setMachineState(String machineState) {
        this.machineState = machineState;
    }

    public String getIfUnpaidOrder() {
        return ifUnpaidOrder;
    }

    public void setIfUnpaidOrder(String ifUnpaidOrder) {
        this.ifUnpaidOrder = ifUnpaidOrder;
    }

    public String getUnpaidOrderNo() {
        return unpaidOrderNo;
    }

    public void setUnpaidOrderNo(String unpaidOrderNo) {
        this.unpaidOrderNo = unpaidOrderNo;
    }

    public String getUnpaidOrderAmount() {
        return unpaidOrderAmount;
    }

    public void setUnpaidOrderAmount(String unpaidOrderAmount) {
        this.unpaidOrderAmount = unpaidOrderAmount;
    }

    public String getCustomerServicePhone() {
        return customerServicePhone;
    }

    public void setCustomerServicePhone(String customerServicePhone) {
        this.customerServicePhone = customerServicePhone;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public ArrayList<FaultBean> getFault() {
        return fault;
    }

    public void setFault(ArrayList<FaultBean> fault) {
        this.fault = fault;
    }

    /**
     * Parcelable fault record. It is a separate type from MachineStatusInfoBean.FaultBean despite
     * identical fields, so a list of one cannot be assigned to a list of the other.
     */
    public static class FaultBean implements Parcelable {

        private String id;
        private String vmCode;
        private String faultType;
        private String faultLevel;
        private String cTime;

        /**
         * This is the only constructor and it takes a Parcel, so a FaultBean cannot be created
         * empty and then filled by setters. Its read order (id, vmCode, faultType, faultLevel,
         * cTime) must match writeToParcel.
         */
        protected FaultBean(Parcel in) {
            id = in.readString();
            vmCode = in.readString();
            faultType = in.readString();
            faultLevel = in.readString();
            cTime = in.readString();
        }

        /**
         * Used by the framework to rebuild FaultBean instances and arrays; it must keep this exact
         * name and stay public static final.
         */
        public static final Creator<FaultBean> CREATOR = new Creator<FaultBean>() {
            @Override
            public FaultBean createFromParcel(Parcel in) {
                return new FaultBean(in);
            }

            @Override
            public FaultBean[] newArray(int size) {
                return new FaultBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVmCode() {
            return vmCode;
        }

        public void setVmCode(String vmCode) {
            this.vmCode = vmCode;
        }

        public String getFaultType() {
            return faultType;
        }

        public void setFaultType(String faultType) {
            this.faultType = faultType;
        }

        public String getFaultLevel() {
            return faultLevel;
        }

        public void setFaultLevel(String faultLevel) {
            this.faultLevel = faultLevel;
        }

        public String getCTime() {
            return cTime;
        }

        public void setCTime(String cTime) {
            this.cTime = cTime;
        }

        /**
         * Writes all five strings in the constructor's read order. Keep both lists in step when
         * adding a field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(vmCode);
            dest.writeString(faultType);
            dest.writeString(faultLevel);
            dest.writeString(cTime);
        }

        /**
         * Returns 0 because no file descriptors are included.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }

    }
