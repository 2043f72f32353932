/*
 * Prepares the app's folders for data, images and sounds when init is called on the lazily created
 * shared instance. The static paths are resolved when the class loads, so CommonsConfig must
 * already hold a context and an app by then. When external storage is mounted, all three folders
 * go under the SD card directory. Otherwise images and sounds go under the device data directory,
 * while the data folder is still requested under the SD card directory.
 */
package com.ralvevo.jalsalia.commons.utils;

import android.os.Environment;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;

import java.io.File;

public class FileCacheSetting {
	
	private static final File EXTERNALSTORAGEDIRECTORY = FileHelper.getVipSDCardDirectory(CommonsConfig.getInstance().getContext());
	private static final File DATADIRECTORY = Environment.getDataDirectory();
	private static final String SDCARD_DATA_DIR = "/jalsalia/product/datas" ;
	private static final String SDCARD_PIC_PATH = "/jalsalia/product/images" ;
	private static final String SDCARD_SOUND_DIR = "/jalsalia/product/sounds" ;
	/**
	 * With a data directory of /data and a package named com.example.app, the images folder
	 * becomes /data/data/com.example.app/download/images.
	 */
	private static final String BASE_DATA_DIR = "/data/" + CommonsConfig.getInstance().getApp().getPackageName() + "/download" ; 
	private static final String DATA_PIC_PATH = BASE_DATA_DIR  + "/images" ;
	private static final String DATA_SOUND_DIR = BASE_DATA_DIR + "/sounds";
	private static FileCacheSetting mFileCacheSetting;
	
	public static final FileCacheSetting getInstance(){
		if(mFileCacheSetting==null){
			mFileCacheSetting = new FileCacheSetting();
		}
		return mFileCacheSetting;
	}
	
	public void init(){
		createDir();
	}
	
	private void createDir(){
		if(this.isExistSDCard()){
			createSDCardPicDir();
			createSDCardSoundDir();
			createSDCardDataDir();
		}else{
			createDataPicDir();
			createDataSoundDir();
			createSDCardDataDir();
		}
	}
	
	private void createSDCardPicDir(){
		File file = new File(this.EXTERNALSTORAGEDIRECTORY + SDCARD_PIC_PATH);
		if(!file.exists()){
			file.mkdirs();
		}
	}
	
	private void createSDCardSoundDir(){
		File file = new File(this.EXTERNALSTORAGEDIRECTORY + SDCARD_SOUND_DIR);
		if(!file.exists()){
			file.mkdirs();
		}
	}
	
	private void createSDCardDataDir(){
		File file = new File(this.EXTERNALSTORAGEDIRECTORY + SDCARD_DATA_DIR);
		if(!file.exists()){
			file.mkdirs();
		}
	}
	
	private void createDataPicDir(){
		File file = new File(this.DATADIRECTORY + DATA_PIC_PATH);
		if (!file.exists()) {
			file.mkdirs();
		}
	}
	
	private void createDataSoundDir(){
		File file = new File(this.DATADIRECTORY + DATA_SOUND_DIR);
		if (!file.exists()) {
			file.mkdirs();
		}
	}
	
	public boolean isExistSDCard() {
		// A read-only mount reports a different state, so it counts as no SD card.
		boolean result = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		return result;
	}
	
}
