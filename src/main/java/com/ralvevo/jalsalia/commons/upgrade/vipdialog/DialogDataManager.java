/*
 * Keeps a process-wide map from dialog id to DialogModel. The map is seeded with fixed ids and
 * priorities, then refreshed from a local cache and a remote service. init must run before
 * asyncInitDialog: it stores the Context and seeds the map, and fetchAllDialogs only requests ids
 * already in the map. asyncInitDialog loads cache and network data on a background thread and
 * merges the result into the map on the UI thread. getDialogModel reads the map and falls back to
 * a default model.
 */
package com.ralvevo.jalsalia.commons.upgrade.vipdialog;

import android.content.Context;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.ralvevo.jalsalia.commons.utils.JsonUtils;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;
import com.ralvevo.jalsalia.commons.utils.preference.CommonPreferencesUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

public class DialogDataManager {
    public static final String IS_INDEPENDENT_DIALOG = "IS_INDEPENDENT_DIALOG";
    public static final String AUTO_DISMISS_NO = "0";
    public static final String AUTO_DISMISS_YES = "1";
    private static final DialogDataManager instance = new DialogDataManager();
    private Context context;
    /**
     * Keyed by dialog id. The concurrent map lets the background loader and the UI thread both
     * write to it, and it rejects null keys and values.
     */
    public ConcurrentHashMap<String , DialogModel> operateDialog = new ConcurrentHashMap<>();

    public static DialogDataManager getInstance() {
        return instance;
    }

    public void init(Context context){
        this.context = context;
        // Seeding first means the first network request names every known id.
        initOperateDialog();
    }

    public void asyncInitDialog() {
        Task.callInBackground(new Callable<ConcurrentHashMap<String, DialogModel>>() {
            @Override
            public ConcurrentHashMap<String, DialogModel> call() throws Exception {
                ConcurrentHashMap<String, DialogModel> result = new ConcurrentHashMap<>();
                HashMap<String, DialogModel> localResult = getDialogsFromLocal();
                if (localResult != null && localResult.size() > 0){
                    result.putAll(localResult);
                }
                // Network results are added after cached ones, so for an id present in both, the
                // network model wins. getDialogsFromApi has already put these into operateDialog
                // from this background thread.
                HashMap<String, DialogModel> netResult = fetchAllDialogs();
                if (netResult != null && netResult.size() > 0){
                    result.putAll(netResult);
                }
                return result;
            }
        }).continueWith(new Continuation<ConcurrentHashMap<String, DialogModel>, Void>() {
            @Override
            public Void then(Task<ConcurrentHashMap<String, DialogModel>> task) throws Exception {
                if (task != null && task.isCompleted()){
                    ConcurrentHashMap<String, DialogModel> result = task.getResult();
                    // Only a non-empty result is merged, so an empty or missing result leaves the
                    // seeded entries untouched.
                    if (result != null && result.size() > 0){
                        operateDialog.putAll(result);
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    private DialogModel getDefaultModel(String id, String priority) {
        return getDefaultModel(id, priority, AUTO_DISMISS_NO);
    }

    private DialogModel getDefaultModel(String id, String priority, String autoDismiss) {
        DialogModel dialogModel = new DialogModel();
        dialogModel.id = id;
        dialogModel.priority = priority;
        dialogModel.autoDismiss = autoDismiss;
        return dialogModel;
    }

    /**
     * 从列表获取model
     *
     * @param id 弹窗ID
     */
    public DialogModel getDialogModel(String id) {
        // Unknown ids get a model with the IS_INDEPENDENT_DIALOG marker as priority and
        // autoDismiss "0". It is built on every call and never stored.
        DialogModel defaultDialogModel = getDefaultModel(id, IS_INDEPENDENT_DIALOG);
        if (operateDialog != null && operateDialog.size() > 0 ){
            // ConcurrentHashMap.get throws NullPointerException for a null id once the map is
            // non-empty. With an empty map the default is returned instead.
            if (operateDialog.get(id) != null){
                return operateDialog.get(id);
            }
        }
        return defaultDialogModel;
    }

    /**
     * 统一获取弹窗
     */
    public HashMap<String, DialogModel> fetchAllDialogs() {
        if (operateDialog != null && operateDialog.size() > 0 ){
            // Builds a comma-terminated id list, such as "1,175,2," for three entries, in the
            // map's iteration order, which is not insertion order.
            StringBuffer requestAll = new StringBuffer();
            Iterator iterator = operateDialog.entrySet().iterator();
            while (iterator.hasNext()){
                Map.Entry element = (Map.Entry)iterator.next();
                requestAll.append(element.getKey());
                requestAll.append(",");
            }
            // SDKUtils.subString is applied to the list, and the request is made only when its
            // result is non-empty. Otherwise null is returned.
            if (!TextUtils.isEmpty(SDKUtils.subString(requestAll))){
                return getDialogsFromApi(SDKUtils.subString(requestAll));
            }
        }
        return null;
    }

    /**
     * 根据id列表从接口请求弹窗数据，并与本地缓存合并保存
     */
    public HashMap<String, DialogModel> getDialogsFromApi(String idList) {
        HashMap<String, DialogModel> dialogModelFromApi = null;
        try {
            DialogService dialogService = new DialogService(context);
            dialogModelFromApi = dialogService.getDialogModelFromApi(idList);
            if (dialogModelFromApi != null && dialogModelFromApi.size() > 0) {
                // The live map receives only the API models. The persisted copy merges the stored
                // cache with them, and an API entry replaces a cached one with the same id.
                operateDialog.putAll(dialogModelFromApi);
                HashMap<String, DialogModel> newOperateDialog = new HashMap<>();

                HashMap<String, DialogModel> localResult = dialogService.getDialogModelFromLocal();
                if (localResult != null && localResult.size() > 0){
                    newOperateDialog.putAll(localResult);
                }
                newOperateDialog.putAll(dialogModelFromApi);
                CommonPreferencesUtils.addConfigInfo(context, "dialog", JsonUtils.parseObj2Json(newOperateDialog),
                        ".operate.dialog");
            }
        } catch (Exception e) {
            // Failures are only logged. If one happens after the API call has returned, that API
            // result is still returned and may already be in operateDialog.
            MyLog.error(DialogDataManager.class, "getDialogsFromApi fail", e);
        }
        return dialogModelFromApi;
    }

    /**
     * 从本地获取本地缓存
     */
    public HashMap<String, DialogModel> getDialogsFromLocal() {
        HashMap<String, DialogModel> dialogModelFromLocal = null;
        try {
            DialogService dialogService = new DialogService(context);
            dialogModelFromLocal = dialogService.getDialogModelFromLocal();
        } catch (Exception e) {
            // On failure the result is logged and null is returned. asyncInitDialog treats null
            // and empty the same way.
            MyLog.error(DialogDataManager.class, "getDialogsFromLocal fail", e);
        }
        return dialogModelFromLocal;
    }

    //弹窗id及默认优先级初始化
    private void initOperateDialog() {
        // Each id maps to a default model with the given priority string and autoDismiss "0".
        // Priorities repeat: "9" and "18" both get "8", and "3" and "171" both get "2".
        operateDialog.put("1", getDefaultModel("1", "-1"));
        operateDialog.put("175", getDefaultModel("175", "0"));
        operateDialog.put("2", getDefaultModel("2", "1"));
        operateDialog.put("3", getDefaultModel("3", "2"));
        operateDialog.put("4", getDefaultModel("4", "3"));
        operateDialog.put("5", getDefaultModel("5", "4"));
        operateDialog.put("6", getDefaultModel("6", "5"));
        operateDialog.put("7", getDefaultModel("7", "6"));
        operateDialog.put("8", getDefaultModel("8", "7"));
        operateDialog.put("9", getDefaultModel("9", "8"));
        operateDialog.put("11", getDefaultModel("11", "10"));
        operateDialog.put("12", getDefaultModel("12", "11"));
        operateDialog.put("13", getDefaultModel("13", "12"));
        operateDialog.put("14", getDefaultModel("14", "13"));
        operateDialog.put("15", getDefaultModel("15", "14"));
        operateDialog.put("16", getDefaultModel("16", "15"));
        operateDialog.put("18", getDefaultModel("18", "8"));
        operateDialog.put("171", getDefaultModel("171", "2"));
        operateDialog.put("172", getDefaultModel("172", "135"));
        operateDialog.put("174", getDefaultModel("174", "105"));
        operateDialog.put("17", getDefaultModel("17", "160"));
    }
}
