/*
 * Describes one leave rule: its identity, parent link, status, ordering and child codes, plus, for
 * annual leave, the balance before and after use, the quota flag and the leave unit. Every field
 * is a plain property with no checks across fields.
 */
package com.welrarex.model;

/**
 * 请假规则
 */
public class AttLeaveStatusBean {

     /* id	int	规则id*/
    private int id;
     /* name	string	规则名称*/
    private String name;
     /* code	string	规则编码*/
    private String code;
     /* pid	int	父级编码，0顶级*/
    private int pid;
     /* status	int	状态，0作废，1正常*/
    private int status;
     /* desc 	string	规则描述*/
    private String desc;
     /* sort_num	int	排序*/
    private int sort_num;
     /* sub_code	string	子级标识编码，多个用逗号隔开*/
    private String sub_code;

    /**
     * Stored as a double while the before and after figures are float, so arithmetic that mixes
     * them widens the floats to double.
     */
    private double balance;  /*double	剩余，年假时使用*/

    private float preUsed; /*float	使用前，年假时使用*/
    /**
     * Null when absent; per its comment the type is omitted to cover both cases, 1 means occurred
     * and 2 means not yet occurred.
     */
    private String balanceTypeText; /*string	年假才有的，不传'已发生或即将发生'，传1'已发生'，传2'未发生'*/

    private float preBalance; /*float	使用前，年假时使用*/

    private float nowBalance; /*float	使用后，年假时使用*/

    private float nowUsed; /*float	使用后，年假时使用*/

    /**
     * 1 means limited and 0 means not; a field that was never set also reads 0.
     */
    private int isLimit; /*int	1是，0否；额度限制；none，没额度*/

    /**
     * 1 is days and 2 is hours; the default 0 matches neither unit.
     */
    private int vctUnit; /* int	休假单位，1是天 2是小时*/

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 0 marks a top-level rule, which is also what an unset pid reads.
     */
    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    /**
     * 0 means voided and 1 means normal, so a bean whose status was never set reads as voided.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getSort_num() {
        return sort_num;
    }

    public void setSort_num(int sort_num) {
        this.sort_num = sort_num;
    }

    /**
     * Returns the raw comma-separated codes, for example "a,b" for two children; splitting is left
     * to the caller.
     */
    public String getSub_code() {
        return sub_code;
    }

    public void setSub_code(String sub_code) {
        this.sub_code = sub_code;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public float getPreUsed() {
        return preUsed;
    }

    public void setPreUsed(float preUsed) {
        this.preUsed = preUsed;
    }

    public String getBalanceTypeText() {
        return balanceTypeText;
    }

    public void setBalanceTypeText(String balanceTypeText) {
        this.balanceTypeText = balanceTypeText;
    }

    public float getPreBalance() {
        return preBalance;
    }

    public void setPreBalance(float preBalance) {
        this.preBalance = preBalance;
    }

    public float getNowBalance() {
        return nowBalance;
    }

    public void setNowBalance(float nowBalance) {
        this.nowBalance = nowBalance;
    }

    public float getNowUsed() {
        return nowUsed;
    }

    public void setNowUsed(float nowUsed) {
        this.nowUsed = nowUsed;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public int getVctUnit() {
        return vctUnit;
    }

    public void setVctUnit(int vctUnit) {
        this.vctUnit = vctUnit;
    }
}
