/*
 * Persists pending push payloads in DataPushDatabase through a process-wide singleton, keyed by
 * message id. Added UserDataModel objects are stored as JSON, and getUserDataMap reads them all
 * back as id-to-model pairs. Until init succeeds, pushDB stays null: adds and removes are silently
 * skipped, and the map getter returns null. destroy closes the database but keeps the reference.
 */
package com.ralvevo.jalsalia.commons.push;

import android.content.Context;

import com.ralvevo.jalsalia.commons.utils.JsonUtils;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;

import java.util.HashMap;

public class DataPushQueue {

    private DataPushDatabase pushDB = null;

    private static DataPushQueue dataPushQueue = new DataPushQueue();
    private DataPushQueue(){

    }
    public static DataPushQueue getInstance() {
        return dataPushQueue;
    }

    public void init(Context context){
        try {
            pushDB = new DataPushDatabase(context);
        } catch (Exception e) {
            MyLog.error(DataPushQueue.class,"DataPushQueue init error",e);
        }
        MyLog.info("DataPush","DataPushQueue init");
    }

    public void addSenderInQueue(String messageId, UserDataModel userDataModel){
        if(SDKUtils.isNull(messageId) || userDataModel == null  || pushDB == null){
            return;
        }
        try {
            String message = JsonUtils.parseObj2Json(userDataModel);
            // Serialization or insert failures are only logged, so the caller gets no sign that
            // the entry was not stored.
            pushDB.insertData(messageId,message);
        } catch (Exception e) {
            MyLog.error(DataPushQueue.class, "JsonUtils parseObj2Json", e);
        }
    }

    public void removeSenderInQueue(String messageId){
        if(SDKUtils.isNull(messageId) || pushDB == null){
            return;
        }
        try {
            pushDB.deleteData(messageId);
        } catch (Exception e) {
            MyLog.error(DataPushQueue.class, "JsonUtils parseObj2Json", e);
        }
    }

    public HashMap<String, UserDataModel> getUserDataMap(){
        // Returns null, not an empty map, when init has not opened the database.
        return pushDB != null ? pushDB.getData() : null;
    }

    public void destroy(){
        if(pushDB != null) {
            pushDB.close();
        }
    }
}
