// Stand-in for Google billing: the game's order data for a purchase.
package com.talnora.googlepay.bean;

/**
 * User, role and server of the order, as the billing activity sets them.
 */
public class GoogleOrderBean {

    private String userId;
    private String creditId;
    private String serverCode;
    private String remark;
    private String efunRole;
    private String roleId;
    private String efunLevel;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCreditId(String creditId) {
        this.creditId = creditId;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setEfunRole(String efunRole) {
        this.efunRole = efunRole;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setEfunLevel(String efunLevel) {
        this.efunLevel = efunLevel;
    }

    @Override
    public String toString() {
        return "GoogleOrderBean{userId=" + userId + ", creditId=" + creditId + ", serverCode=" + serverCode
                + ", remark=" + remark + ", efunRole=" + efunRole + ", roleId=" + roleId + ", efunLevel="
                + efunLevel + "}";
    }
}
