/*
 * Holds one game role's server, identity, level, fighting power and VIP level, and renders them as
 * an ampersand-joined key=value string. AgOpenSdk.roleInfo logs that string and then hands the
 * same object on to GameSdkCore. The fields are public, so they can be set directly or through the
 * accessors with the same effect.
 */
package com.ag.open.model;

/**
 * 角色信息
 */
public class AgOpenSdkRoleInfo {

    /** 角色所属服务器ID */
    public String roleServerId;

    /** 角色所属服务器名称 */
    public String roleServerName;

    /** 角色ID */
    public String roleId;

    /** 角色名称 */
    public String roleName;

    /** 角色等级 */
    public Integer roleLevel;

    /** 角色战斗力 */
    public Long roleFighting;

    /** 角色VIP等级 */
    public Integer roleVipLevel;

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

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public Integer getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(Integer roleLevel) {
        this.roleLevel = roleLevel;
    }

    public Long getRoleFighting() {
        return roleFighting;
    }

    public void setRoleFighting(Long roleFighting) {
        this.roleFighting = roleFighting;
    }

    public Integer getRoleVipLevel() {
        return roleVipLevel;
    }

    public void setRoleVipLevel(Integer roleVipLevel) {
        this.roleVipLevel = roleVipLevel;
    }

    public String getRoleServerName() {
        return roleServerName;
    }

    public void setRoleServerName(String roleServerName) {
        this.roleServerName = roleServerName;
    }

    /**
     * Builds
     * "roleServerId=…&roleServerName=…&roleId=…&roleName=…&roleLevel=…&roleFighting=…&roleVipLevel=…&"
     * in fixed field order, with a trailing "&" after the last pair. A role with id "r1" and level
     * 5 gives "roleId=r1&" and "roleLevel=5&" in their slots. Unset fields print as "null".
     */
    @Override
    public String toString() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("roleServerId=").append(roleServerId).append("&");

            sb.append("roleServerName=").append(roleServerName).append("&");

            sb.append("roleId=").append(roleId).append("&");

            sb.append("roleName=").append(roleName).append("&");

            sb.append("roleLevel=").append(roleLevel).append("&");

            sb.append("roleFighting=").append(roleFighting).append("&");

            sb.append("roleVipLevel=").append(roleVipLevel).append("&");

            return sb.toString();
        } catch (Exception e) {
            return super.toString();
        }
    }
}
