/*
 * Keeps weakly held message handlers keyed by their toString value and passes each broadcast to
 * those still alive, so registering does not keep a handler from being garbage collected.
 */
package com.ralvevo.jalsalia.commons.utils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 消息管理器
 */
public class MessageManager {
	private HashMap<String, WeakReference<IMessageHandler>> mMessageHandler = new HashMap<String, WeakReference<IMessageHandler>>();

	public void registerHandler(IMessageHandler handler){
		WeakReference<IMessageHandler> wr = new WeakReference<IMessageHandler>(handler);
		// Handlers with equal toString values share one key, so the later registration replaces
		// the earlier.
		mMessageHandler.put(handler.toString(),wr);
	}
	public void unregisterHandler(IMessageHandler handler){
		mMessageHandler.remove(handler.toString());
	}
	public boolean broadcastMessage(Object object,int event,Object param){
		try {
			for(String key:mMessageHandler.keySet()){
				WeakReference<IMessageHandler> value = mMessageHandler.get(key);
				// Cleared references are skipped but stay in the map; an exception from one
				// handler ends the loop, so later handlers miss this message, and the method still
				// returns true.
				if(value != null && value.get() != null)
					value.get().handleMessage(object, event, param);
			}
		}catch (Exception e){
			MyLog.error(getClass(),e);
		}
		return true;
	}
	
	public long generateMessageHandlerId(){
		return (System.currentTimeMillis()+mMessageHandler.size());
	}
}
