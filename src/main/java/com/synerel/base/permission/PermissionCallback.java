/*
 * Base class that callers extend to receive a permission outcome. The constructor takes a map from
 * permission-group name to the function text shown in the settings dialog; its keys become the
 * list of groups that onRequestPermissionsResult re-checks.
 */
package com.synerel.base.permission;

import java.util.Map;

/**
 * <p>Title: PermissionCallback</p>
 * <p>Description: 权限申请结果回调</p>
 *
 */
public abstract class PermissionCallback {
    public PermissionCallback(Map<String, String> permissionGroupsFunctionMap){
        this.permissionGroupsFunctionMap = permissionGroupsFunctionMap;
        // The keys are copied into an array once, in the map's iteration order, while the map
        // itself is kept by reference, so later map edits change the function lookups but not the
        // group list.
        permissionGroups = new String[permissionGroupsFunctionMap.keySet().size()];
        permissionGroupsFunctionMap.keySet().toArray(permissionGroups);
    }

    public abstract void onPermissionDeny();
    public abstract void onPermissionOk();

    private Map<String, String> permissionGroupsFunctionMap;
    private String[] permissionGroups;

    public String getFunctionByPermissionGroupName(String permissionGroup){
        return permissionGroupsFunctionMap.get(permissionGroup);
    }

    public String[] getPermissionGroups(){
        return permissionGroups;
    }
}
