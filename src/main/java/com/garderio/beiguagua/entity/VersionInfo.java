/*
 * Holds one version record, filled through its setters, and adapts it to the LibraryUpdateEntity
 * interface that the update library reads. The interface getters map fields: verNumber is the
 * version code, verInformat the version name, updateAddress the download address and updateContent
 * the update log. Affect codes, APK size and baseline code are fixed values that ignore the
 * record.
 */
package com.garderio.beiguagua.entity;

import com.zds.base.upDated.model.LibraryUpdateEntity;

public class VersionInfo implements LibraryUpdateEntity {

    private int id;
    private String updateAddress;
    private String updateContent;
    private int updateState;
    private String verInformat;
    private int verNumber;
    private int verTime;

    /**
     * Per the inline note, each release's verNumber must be higher than the previous one's.
     */
    @Override
    public int getVersionCodes() {
        return verNumber;//总是比上一个版本code高
    }

    @Override
    public int getIsForceUpdates() {
        // updateState 1 maps to 2; any other value, including the default 0, maps to 0.
        if (updateState==1)
            return 2;
        return 0;
    }

    @Override
    public String getVersionNames() {
        return verInformat;
    }

    @Override
    public String getHasAffectCodess() {
        return "";
    }

    @Override
    public String getDownurls() {
        return updateAddress;
    }

    @Override
    public String getApkSizes() {
        // Always "100", whatever the record holds.
        return "100";
    }

    @Override
    public String getUpdateLogs() {
        // A null field or the literal text "null" shows a fixed welcome message instead; for
        // example "null" yields 新版本，欢迎更新, while "Fixes" is returned unchanged.
        return updateContent==null||updateContent.equals("null")?"新版本，欢迎更新":updateContent;//更新界面展示内容
    }

    @Override
    public int getPreBaselineCodes() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUpdateAddress() {
        return updateAddress;
    }

    public void setUpdateAddress(String updateAddress) {
        this.updateAddress = updateAddress;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public int getUpdateState() {
        return updateState;
    }

    public void setUpdateState(int updateState) {
        this.updateState = updateState;
    }

    public String getVerInformat() {
        return verInformat;
    }

    public void setVerInformat(String verInformat) {
        this.verInformat = verInformat;
    }

    public int getVerNumber() {
        return verNumber;
    }

    public void setVerNumber(int verNumber) {
        this.verNumber = verNumber;
    }

    public int getVerTime() {
        return verTime;
    }

    public void setVerTime(int verTime) {
        this.verTime = verTime;
    }
}
