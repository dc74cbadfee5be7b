/*
 * Describes a permission group and the functions it grants, and answers whether a given app
 * function is granted. isFunctionEnable compares the permission serial number of each FunctionInfo
 * with the one held by a FunctionPermissionEnum constant.
 */
package com.syvaro.stayfun_dev.entity;

import java.util.List;

public class FunctionPermissionEntity {

    public String permissionGroupName;

    public String permissionGroupid;

    public String accountSerialNo;

    public String permissionGroupSerialno;

    public boolean isEnabled;

    public boolean deleteStatus;

    public List<FunctionInfo> functionInfoList;

    public List<FunctionInfo> getFunctionInfoList() {
        return functionInfoList;
    }

    /**
     * Returns true on the first entry whose serial number matches, ignoring case. A matching entry
     * alone decides the result, and a null list gives false.
     */
    public boolean isFunctionEnable(FunctionPermissionEnum name) {
        boolean isEnable = false;

        if (functionInfoList != null) {

            for (FunctionInfo functionInfo : functionInfoList ) {
                if (functionInfo.getAppPermissionsSerialNo().equalsIgnoreCase(name.getAppPermissionSerialNo())) {
                    isEnable = true;
                    break;
                }
            }

        }

        return isEnable;
    }


    public class FunctionInfo{

        public String appPermissionsSerialno;

        public String functionid;

        public String functionName;

        public String upperFunctionSerialno;

        public int functionOrder;

        public String functionSerialno;

        public boolean isEnabled;

        public boolean deleteStatus;

        public boolean appPermissions;

        public String getAppPermissionsSerialNo() {
            return appPermissionsSerialno;
        }

        public boolean isEnabled() {
            return isEnabled;
        }
    }

    /**
     * Each constant carries the serial number that isFunctionEnable looks for in functionInfoList.
     */
    public enum FunctionPermissionEnum {
        FUN_ACTIVITY ("296179d6-bae5-4f57-9713-bf6e9a840cda"); //funActivity appPermissionSerialNo

        private String mAppPermissionSerialNo;

        /**
         * Enum constants are created once, so each serial number is fixed for the life of the
         * process.
         */
        FunctionPermissionEnum(String appPermissionSerialNo) {
            mAppPermissionSerialNo = appPermissionSerialNo;
        }

        public String getAppPermissionSerialNo() {
            return mAppPermissionSerialNo;
        }
    }

}
