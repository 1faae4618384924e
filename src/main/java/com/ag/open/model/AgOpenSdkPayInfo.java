/*
 * Describes one order for GameSdkCore.pay, which puts it under the "order" key of a JSON request
 * that Gson builds from the public fields, so the field names here are the keys the server reads.
 * Gson leaves null fields out by default, so an unset amount or extraInfo is missing from the
 * request rather than sent as 0 or "". The fields are public and the getters and setters add no
 * checks, so any value, negative or null, reaches the server as set.
 */
package com.ag.open.model;

/**
 * 支付信息
 */
public class AgOpenSdkPayInfo {

    /** 游戏订单号 */
    public String cpOrderId;

    /** 商品ID */
    public String productId;

    /** 商品名称 */
    public String productName;

    /** 支付金额（分） */
    public Integer amount;

    /** 角色所属服务器ID */
    public String roleServerId;

    /** 角色ID */
    public String roleId;

    /** 透传参数，原样返回给游戏服务器 */
    public String extraInfo;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getRoleServerId() {
        return roleServerId;
    }

    public void setRoleServerId(String roleServerId) {
        this.roleServerId = roleServerId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Query-string style dump in field order, each pair followed by "&", as AgOpenSdkRoleInfo
     * does. Any exception falls back to the default Object representation.
     */
    @Override
    public String toString() {
        // With only cpOrderId "order-1" and amount 600 set, the result is
        // "cpOrderId=order-1&productId=null&productName=null&amount=600&roleServerId=null&roleId=null&extraInfo=null&",
        // because StringBuilder writes a null as "null".
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("cpOrderId=").append(cpOrderId).append("&");

            sb.append("productId=").append(productId).append("&");

            sb.append("productName=").append(productName).append("&");

            sb.append("amount=").append(amount).append("&");

            sb.append("roleServerId=").append(roleServerId).append("&");

            sb.append("roleId=").append(roleId).append("&");

            sb.append("extraInfo=").append(extraInfo).append("&");

            return sb.toString();
        } catch (Exception e) {
            return super.toString();
        }
    }
}
