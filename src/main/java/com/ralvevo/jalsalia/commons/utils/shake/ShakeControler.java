/*
 * Owns a lazily created ShakeControler shaker and forwards lifecycle calls to it, while subclasses
 * receive shakes through onShaked. destory and switchState do nothing until reactionByUrl(true)
 * has created the shaker.
 */
package com.ralvevo.jalsalia.commons.utils.shake;

import android.content.Context;

public abstract class ShakeControler {
	private Context context;
	private ShakerIntegrate shaker;
	
	public ShakeControler(Context context){
		this.context=context;
	}
	
	public void destory(){
		if(shaker!=null)
			shaker.destory();
	}
	
	public void switchState(boolean isForeground){
		if(shaker!=null)
			shaker.switchForeBack(isForeground);
	}
	
	public void reactionByUrl(boolean registed){
		if(registed){
			if(shaker==null){
				// Created only on first registration and then reused, so after destory the same
				// shaker stays and its register does nothing.
				shaker=new ShakerIntegrate(context, this);
			}
			shaker.register();
		}else{
			if(shaker!=null)
				shaker.unRegister();
		}
	}

	public abstract void onShaked();
	
}
