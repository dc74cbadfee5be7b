/*
 * Reports SF manager permission: true only when role equals 1, so the default role of 0 denies it.
 */
package com.syvaro.stayfun_dev.entity;

public class AccountPermissionEntity {

    private int role;

    private static final int PERMISSION_SF_PERMISSION = 1;

    public boolean haveSFManagerPermission(){
        return role == PERMISSION_SF_PERMISSION;
    }
}
