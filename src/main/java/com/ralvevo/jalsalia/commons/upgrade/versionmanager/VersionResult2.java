/*
 * Holds the response of the path-based upgrade endpoint, using camel-case field names. It converts
 * that response into the VersionResult shape that the dialog and the rest of the upgrade code
 * read.
 */
package com.ralvevo.jalsalia.commons.upgrade.versionmanager;

import java.io.Serializable;

public class VersionResult2 implements Serializable {
    private String targetVersion;
    private String downloadAddress;
    private String officialAddress;
    private String updateInfo;
    private String picAddress;

    /**
     * Maps each field to its counterpart, with targetVersion becoming version_code. A null field
     * here stays null in the result. update_type is never set, so it stays 0.
     */
    public VersionResult toVersionResult(){
        VersionResult result = new VersionResult();
        result.setDownload_address(downloadAddress);
        result.setOfficial_address(officialAddress);
        result.setUpdate_info(updateInfo);
        result.setVersion_code(targetVersion);
        result.setPic_address(picAddress);
        return result;
    }

    public String getTargetVersion() {
        return targetVersion;
    }

    public void setTargetVersion(String targetVersion) {
        this.targetVersion = targetVersion;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public void setDownloadAddress(String downloadAddress) {
        this.downloadAddress = downloadAddress;
    }

    public String getOfficialAddress() {
        return officialAddress;
    }

    public void setOfficialAddress(String officialAddress) {
        this.officialAddress = officialAddress;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getPicAddress() {
        return picAddress;
    }

    public void setPicAddress(String picAddress) {
        this.picAddress = picAddress;
    }
}
