package com.zds.base.upDated.model;

/**
 * Stand-in for the app's base library (com.zds.base, not served): the server's version record as
 * the update check reads it.
 */
public interface LibraryUpdateEntity {
    int getVersionCodes();

    int getIsForceUpdates();

    String getVersionNames();

    String getHasAffectCodess();

    String getDownurls();

    String getApkSizes();

    String getUpdateLogs();

    int getPreBaselineCodes();
}
