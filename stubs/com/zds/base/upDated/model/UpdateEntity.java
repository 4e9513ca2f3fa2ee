package com.zds.base.upDated.model;

/**
 * Stand-in for the app's base library (com.zds.base, not served): the update that startUpdate
 * downloads.
 */
public class UpdateEntity {
    private int versionCode;
    private int isForceUpdate;
    private int preBaselineCode;
    private String versionName;
    private String downurl;
    private String updateLog;
    private String size;
    private String hasAffectCodes;

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public void setPreBaselineCode(int preBaselineCode) {
        this.preBaselineCode = preBaselineCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setHasAffectCodes(String hasAffectCodes) {
        this.hasAffectCodes = hasAffectCodes;
    }
}
