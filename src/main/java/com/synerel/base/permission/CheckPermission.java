/*
 * Runtime-permission helper for a Flutter plugin. checkPermissionByGroup maps each permission
 * group to one permission through Constants, stores the caller's callback under its request code,
 * then requests through the system dialog, shows a go-to-settings dialog, or denies. System
 * replies come back through onRequestPermissionsResult, which grants, denies, re-enters the check,
 * or shows a phone-only dialog. Returns from the settings screen arrive through onActivityResult
 * with code 116 and re-check the saved groups. The dialog, the callback map, the pending settings
 * parameters and the last forceRequestPermission flag are shared by all these paths on one
 * instance.
 */
package com.synerel.base.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.ralvevo.jalsalia.commons.config.Constants;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.preference.CommonPreferencesUtils;
import com.synerel.base.R;

import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 检查权限及 申请权限的 帮助类
 *
 */
public class CheckPermission implements PluginRegistry.ActivityResultListener, PluginRegistry.RequestPermissionsResultListener{
    /**
     * Request code for the app-details settings screen, kept apart from caller-supplied request
     * codes so onActivityResult can recognise the return.
     */
    private static final int PERMISSION_REQUEST_FROM_CHECKPERMISSION = 116;
    /**
     * Only one dialog is tracked; each new check or permission result dismisses the previous one
     * first.
     */
    private PermissionDialog permissionDialog;
    private static CheckPermission sInstance = null;

    /**
     * The activity is captured once, when the single instance is built; later getInstance calls
     * ignore their registrar.
     */
    private Activity ins;

    /**
     * One callback per request code; registering a second callback under the same code replaces
     * the first.
     */
    private Map<Integer, PermissionCallback> permissionGroupCallbackMap;
    /**
     * Carries the group list, request code and callback across the trip to the settings screen; it
     * is created only when null, so a trip already pending keeps its data.
     */
    private Map<String, Object> goSettingForPermissionParameter;

    private CheckPermission(PluginRegistry.Registrar pluginRegistry) {
        ins = pluginRegistry.activity();
        pluginRegistry.addActivityResultListener(this);
        pluginRegistry.addRequestPermissionsResultListener(this);
    }

    public static synchronized CheckPermission getInstance(PluginRegistry.Registrar pluginRegistry) {
        if (sInstance == null) {
            sInstance = new CheckPermission(pluginRegistry);
        }
        return sInstance;
    }

    /**
     * <p>Title: checkPermissionByGroup</p>   
     * @param requestCode
     * @param permissionGroupsArray		应该申请的权限组，指的是 android.permission-group.CALENDAR这样的名称，而不是  android.permission.READ_CALENDAR这种权限名
     * @param permissionCallback		权限申请结果，及应该申请的 更具体的权限 的 返回
     * @param forceRequestPermission		是否强制申请权限
     */
    public void checkPermissionByGroup(int requestCode, String[] permissionGroupsArray,
                                       PermissionCallback permissionCallback, boolean forceRequestPermission){
        // Stored on the instance because the three-argument onRequestPermissionsResult reads it,
        // so the flag from the most recent check governs later system replies.
        this.forceRequestPermission = forceRequestPermission;

        if(permissionDialog != null){
            try{
                permissionDialog.dismiss();
            }catch (Exception e) {
                MyLog.error(getClass(), e );
            }
            permissionDialog = null;
        }

            // Runtime permissions start at API 23, so on older devices every install-time
            // permission already counts as granted.
            if (Build.VERSION.SDK_INT < 23) {
                permissionCallback.onPermissionOk();
                return;
            }
            if(permissionGroupsArray == null || permissionGroupsArray.length == 0){
                permissionCallback.onPermissionDeny();
                return;
            }

            List<String> permissionsNotGranted = new ArrayList<String>();
            List<String> permissionsGroupsNotGranted = new ArrayList<String>();
            boolean all_ok = true;
            boolean goSettingForPermission = false;//是否需要 去设置--申请权限
            boolean requestPermission = false;//是否需要 申请权限 －－ 会弹出权限申请dialog
            boolean phonePermissionSettingOnly = false;
            String permission_groups_name = "";
            String functionStr = "";
            for (int j = 0; j <  permissionGroupsArray.length; j++) {
                String permission_group_temp =  permissionGroupsArray[j];
                // Groups with no mapped permission are skipped, so they never block an OK result.
                String permission = Constants.getPermissionOfGroup.get(permission_group_temp);
                if (permission != null
                        && ins.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {//判断应该申请的权限是否已经授权

                	// Classification: never asked and no rationale means a fresh request; asked
                	// before and no rationale means "don't ask again" was chosen, so only settings
                	// can help; a rationale sets neither flag and leads to the final request
                	// branch.
                	boolean shouldShowRequestPermissionRationale = ins.shouldShowRequestPermissionRationale(permission);
                	// The "asked before" mark is a boolean preference keyed by the group name,
                	// written below the first time that group is found denied.
                	boolean askedBefore = CommonPreferencesUtils.getBooleanByKey(ins, permission_group_temp);
                	if( !askedBefore && !shouldShowRequestPermissionRationale ){// 未申请过权限
                		requestPermission = true;
                	}else if(askedBefore && !shouldShowRequestPermissionRationale ){//申请过权限，且已经手动禁止再次弹框申请
                		goSettingForPermission = true;
                	}
                	
                    if(Constants.permissionGroupName.containsKey(permission_group_temp)){
                        // Display names are joined with trailing spaces that are trimmed after the
                        // loop, so two groups give "A B".
                        permission_groups_name += Constants.permissionGroupName.get(permission_group_temp) + " ";
                    }

                    functionStr += permissionCallback.getFunctionByPermissionGroupName(permission_group_temp);

                    permissionsNotGranted.add(permission);
                    permissionsGroupsNotGranted.add(permission_group_temp);
                    
                	if(!askedBefore){//未申请过此权限,申请过则不在记录
                		CommonPreferencesUtils.addConfigInfo(ins, permission_group_temp, true);
                	}
                    // The phone-only mode applies only when the PHONE group itself is in the
                    // "don't ask again" state.
                    if(Manifest.permission_group.PHONE.equals(permission_group_temp) && askedBefore
                			&& !shouldShowRequestPermissionRationale){
                		phonePermissionSettingOnly = true;
                	}
                    all_ok = false;
                }else if(permission != null && ins.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED){
                    all_ok = false;
                }
            }
            
            permission_groups_name = permission_groups_name.trim();
            // True only when no mapped permission was denied, in which case no callback is
            // registered.
            if(all_ok && permissionsNotGranted.size() ==0){
                permissionCallback.onPermissionOk();
                return;
            }
            
            if(permissionGroupCallbackMap == null){
                permissionGroupCallbackMap = new HashMap<Integer, PermissionCallback>();
            }
            // The callback is registered before any request or dialog, so the later system reply
            // can find it by request code.
            permissionGroupCallbackMap.put(requestCode, permissionCallback);

            final List<String> permissionsGroupsNotGranted_temp =  permissionsGroupsNotGranted;
            // A fresh request takes precedence: if any group was never asked, all denied
            // permissions are requested together, including those in the settings-only state.
            if(requestPermission){
                ins.requestPermissions(permissionsNotGranted.toArray(new String[permissionsNotGranted.size()]),
                        requestCode);
            }else if(goSettingForPermission){
                // Without force, a settings-only situation is answered as denied with no dialog.
                if(!forceRequestPermission){
                    permissionCallback.onPermissionDeny();
                    return;
                }
                String permissionMsg1 = String.format(ins.getString(R.string.permission_msg1), 
							permission_groups_name, functionStr);
                String cancelStr = "拒绝";
                String okStr = "去打开";
                // In phone-only mode, the message changes to permission_msg3 and the cancel button
                // is removed.
                if(phonePermissionSettingOnly){
                	permissionMsg1 = ins.getString(R.string.permission_msg3);
                	cancelStr = null;
                }
                permissionDialog = new PermissionDialog(ins, permissionMsg1,
                        cancelStr, okStr, phonePermissionSettingOnly, new DialogListener() {
					@Override
					public void onDialogClick(Dialog dialog, boolean goSetting, boolean dontAskAgain) {
						// This listener uses dontAskAgain to choose the settings path; any other
						// click dismisses the dialog and denies.
						if(dontAskAgain){
							Uri uri = Uri.parse("package:" + ins.getPackageName());
		                	if(goSettingForPermissionParameter == null){
    	                		goSettingForPermissionParameter = new HashMap<String, Object>();
    	                		goSettingForPermissionParameter.put("permissionGroupsList", permissionsGroupsNotGranted_temp);
    	                		goSettingForPermissionParameter.put("permissionRequestCode", requestCode);
    	                		goSettingForPermissionParameter.put("permissionCallBack", permissionCallback);
	                		}
		        			// Opens this app's details page in system settings; the return is
		        			// handled by onActivityResult with code 116.
		        			ins.startActivityForResult(
		        					new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri),
		        					PERMISSION_REQUEST_FROM_CHECKPERMISSION);
						}else { //取消
							try{
								permissionDialog.dismiss();
							}catch (Exception e) {
							}

							permissionCallback.onPermissionDeny();
						}
					}
				});
                showDialogSafely(permissionDialog);
            } else{
                // Reached when at least one denied group shows a rationale, so the system dialog
                // is asked for again.
                ins.requestPermissions(permissionsNotGranted.toArray(new String[permissionsNotGranted.size()]),
                        requestCode);
            }

    }

    /**
     * 安全弹出权限申请dialog，防止activity已销毁、dialog已显示导致的崩溃
     * 
     * @param permissionDialog2
     */
	private void showDialogSafely(Dialog permissionDialog2) {
		try {
    		// The dialog is skipped when the activity is finishing or the dialog is already
    		// showing.
    		if (ins != null && !ins.isFinishing() && permissionDialog2 != null && !permissionDialog2.isShowing()) {
    			permissionDialog2.show();
    		}
    	} catch (Exception e) {//可抛  WindowManager$BadTokenException: Unable to add window
    		// java.lang.NullPointerException: Attempt to invoke virtual method
    		//'void android.view.Window.setBackgroundDrawable(android.graphics.drawable.Drawable)'
    		//on a null object reference
            MyLog.error(getClass(), e );// 先记录
    	}
	}

	/**
	 * Defaults to true until the first checkPermissionByGroup call overwrites it.
	 */
	private boolean forceRequestPermission = true;//如果不允许授权，弹窗先告诉用户权限作用 提示->开启-> 去授权 ->授权回来后 是否在提示权限

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// Claims every result with code 116, even when no settings parameters are pending.
		if(requestCode == PERMISSION_REQUEST_FROM_CHECKPERMISSION){
			if(goSettingForPermissionParameter != null 
					&& goSettingForPermissionParameter.get("permissionGroupsList") != null && 
					goSettingForPermissionParameter.get("permissionRequestCode") != null
					&& goSettingForPermissionParameter.get("permissionCallBack") != null){
				// These casts match the types stored by the dialog listeners that launched the
				// settings screen.
				List<String> permissionGroupsList = (ArrayList<String>) goSettingForPermissionParameter.get("permissionGroupsList");
				int permissionRequestCode = (int) goSettingForPermissionParameter.get("permissionRequestCode");
				PermissionCallback permissionCallBack = (PermissionCallback) goSettingForPermissionParameter.get("permissionCallBack");

				// Cleared before any re-check, so a re-check that opens settings again can store
				// fresh parameters.
				goSettingForPermissionParameter.clear();
				goSettingForPermissionParameter = null;
				boolean result = true;
				for (int i = 0; i < permissionGroupsList.size(); i++) {
					String permission = Constants.getPermissionOfGroup.get(permissionGroupsList.get(i));
					if(ins.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED){
						result = false;
					}
				}

                // If a dialog is still showing it is left in place; otherwise the saved groups are
                // checked again with force true, which may show the settings dialog or request
                // again.
                if(!result){
                    if(permissionDialog != null && permissionDialog.isShowing()){
                    	return true;
                    }
                    checkPermissionByGroup(permissionRequestCode, permissionGroupsList.toArray(new String[permissionGroupsList.size()]),
                            permissionCallBack, true);
                }else{
                    // All saved groups are granted now, so any leftover dialog is dismissed before
                    // reporting OK.
                    if(permissionDialog != null){
                        try{
                            if(permissionDialog.isShowing())
                                permissionDialog.dismiss();
                        }catch (Exception e){
                            MyLog.error(getClass(), e );
                        }
                        permissionDialog = null;
                    }
                    permissionCallBack.onPermissionOk();
                }
			}
		}

		return requestCode == PERMISSION_REQUEST_FROM_CHECKPERMISSION;
	} 

    @Override
    public boolean onRequestPermissionsResult(int requestCode,
                                              String[] permissions, int[] grantResults) {
        // Computed before the delegate runs because the delegate removes the callback from the
        // map.
        boolean handled = permissionGroupCallbackMap != null && permissionGroupCallbackMap.get(requestCode) != null;
        onRequestPermissionsResult(requestCode, permissions, grantResults, forceRequestPermission);
        return handled;
    }

    /**
     * onRequestPermissionsResult 结果处理
     * @param requestCode
     * @param permissions
     * @param grantResults
     * @param forceRequestPermission 是否强制申请权限
     */
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults, boolean forceRequestPermission) {
        // Any dialog left from the check is dismissed before the reply is processed.
        if(permissionDialog != null){
            try{
                permissionDialog.dismiss();
            }catch (Exception e){
                MyLog.error(getClass(), e );
            }
            permissionDialog = null;
        }
        if(permissionGroupCallbackMap == null || permissionGroupCallbackMap.get(requestCode) == null){
            return;
        }
        final PermissionCallback permissionCallback = permissionGroupCallbackMap.get(requestCode);
        // Removed so each registration is answered once, though the case-2 re-check below
        // registers it again.
        permissionGroupCallbackMap.remove(requestCode);

        // An empty result array is treated as a refusal.
        if(grantResults == null || grantResults.length == 0){
            permissionCallback.onPermissionDeny();
            return;
        }else{
            boolean all_ok = true;
            for (int i = 0; i < grantResults.length; i++) {
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED){
                    all_ok = false;
                }
            }

            if(all_ok){
                permissionCallback.onPermissionOk();
                return;
            }
        }

        // Re-examines every group the callback declares, not only the permissions in this request.
        if(permissionCallback.getPermissionGroups() == null || permissionCallback.getPermissionGroups().length == 0){
            permissionCallback.onPermissionDeny();
            return;
        }
        // -1 means PHONE was not found denied, 1 means PHONE is denied without a rationale
        // (settings only), and 2 means PHONE is denied with a rationale (request again).
        int phonePermissionSettingOnly = -1;
        final List<String> permissionsGroupsNotGrantedTemp;
        permissionsGroupsNotGrantedTemp = new ArrayList<String>();
        for (int i = 0; i < permissionCallback.getPermissionGroups().length; i++) {
            String permission_group_temp =  permissionCallback.getPermissionGroups()[i];
            String permission = Constants.getPermissionOfGroup.get(permission_group_temp);
            if(permission != null && ins.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED){
                permissionsGroupsNotGrantedTemp.add(permission_group_temp);
            	if(Manifest.permission_group.PHONE.equals(permission_group_temp)){
            		if(ins.shouldShowRequestPermissionRationale(permission)){
            			phonePermissionSettingOnly = 2;//需要 申请权限
            		}else{
            			phonePermissionSettingOnly = 1;//禁止手机状态授权，只有 去开启
            		}
            	}
            }
        }
        
        // Without force, any partial refusal ends as denied here.
        if(!forceRequestPermission){
            permissionCallback.onPermissionDeny();
            return;
        }
        
        // Example: PHONE denied with a rationale gives case 2, which re-enters the check with the
        // still-missing groups; only a LOCATION denial leaves -1 and denies.
        switch (phonePermissionSettingOnly) {
			case 1:
				permissionDialog = new PermissionDialog(ins, ins.getString(R.string.permission_msg3),
						"去打开", null, true, new DialogListener() {
							
							@Override
							public void onDialogClick(Dialog dialog, boolean goSetting,  boolean dontAskAgain) {
								// This listener acts only on goSetting, unlike the one in
								// checkPermissionByGroup.
								if(goSetting){
		                        	Uri uri = Uri.parse("package:" + ins.getPackageName());
		                        	if(goSettingForPermissionParameter == null){
    	                        		goSettingForPermissionParameter = new HashMap<String, Object>();
    	                        		goSettingForPermissionParameter.put("permissionGroupsList", permissionsGroupsNotGrantedTemp);
    	                        		goSettingForPermissionParameter.put("permissionRequestCode", requestCode);
    	                        		goSettingForPermissionParameter.put("permissionCallBack", permissionCallback);
		                        	}
                        			ins.startActivityForResult(
                        					new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri),
                        					PERMISSION_REQUEST_FROM_CHECKPERMISSION);
	        					}
								
							}
						});
				showDialogSafely(permissionDialog);
				break;
			case 2:
				checkPermissionByGroup(requestCode, permissionsGroupsNotGrantedTemp.toArray(new String[permissionsGroupsNotGrantedTemp.size()]),
                        permissionCallback, forceRequestPermission);
				break;
			default:
				permissionCallback.onPermissionDeny();
				break;
		}
    }
}
