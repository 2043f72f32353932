/*
 * Holds one upgrade query result in the field layout used by AppUpgradeHolderView. VersionService
 * either parses it from JSON or builds it from a VersionResult2.
 */
package com.ralvevo.jalsalia.commons.upgrade.versionmanager;

import java.io.Serializable;

public class VersionResult implements Serializable{
	
	private String download_address; //自动下载地址
	private String official_address;//官网下载地址
	private String version_code;//版本号
	/**
	 * Stays 0 when the source leaves it out, as every result built by VersionResult2 does.
	 */
	private int update_type;//更新类型
	private String update_info;//更新信息
	/**
	 * Public and without a getter. AppUpgradeHolderView reads it directly as the banner image
	 * address.
	 */
	public String pic_address;

    public void setPic_address(String pic_address) {
        this.pic_address = pic_address;
    }

    public String getOfficial_address() {
		return official_address;
	}
	public void setOfficial_address(String official_address) {
		this.official_address = official_address;
	}
	public String getDownload_address() {
		return download_address;
	}
	public void setDownload_address(String download_address) {
		this.download_address = download_address;
	}
	public String getVersion_code() {
		return version_code;
	}
	public void setVersion_code(String version_code) {
		this.version_code = version_code;
	}
	public String getUpdate_info() {
		return update_info;
	}
	public void setUpdate_info(String update_info) {
		this.update_info = update_info;
	}
	public int getUpdate_type() {
		return update_type;
	}
	public void setUpdate_type(int update_type) {
		this.update_type = update_type;
	}
}
