/*
 * Holds the details of a newer app build in six string fields. They are filled either by the
 * six-argument constructor or one by one through setters, and read back through getters. toString
 * renders all six for debug logging.
 */
package com.selnorex.gzsj_internalversion.different.version_update.bean;

/**
 * 新版本信息实体.
 */
public class ApkVersion {
    /**  更新提示文字*/
    String versionDescription;
    /**  系统内部版本*/
    String versionCode;
    /**  更新地址 */
    String url;
    /**  版本号 */
    String version;
    /**  md5 */
    String md5;
    /**  文件大小 */
    String versionSize;

    /**
     * Used by the version parser, which creates an empty instance and then sets only the fields
     * present in the server JSON, so any absent field stays null.
     */
    public ApkVersion()
    {

    }
    /**
     *
     * @param versionDescription 升级文字提示
     * @param versionCode    系统内部版本,
     * @param url  更新地址,
     * @param version  版本号,
     * @param md5
     * @param versionSize  文件大小
     */
    public ApkVersion(String versionDescription,String versionCode,String url , String version, String md5, String versionSize) {
        // Arguments come in the order description, internal code, url, display version, md5, size,
        // which differs from the getter order. Swapping two of these string arguments still
        // compiles but mislabels the data.
        this.versionDescription = versionDescription;
        this.versionCode = versionCode;
        this.url = url;
        this.version = version;
        this.md5 = md5;
        this.versionSize = versionSize;
    }

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionDescription() {
        return versionDescription;
    }

    public String getVersionSize() {
        return versionSize;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionDescription(String versionDescription) {
        this.versionDescription = versionDescription;
    }

    public void setVersionSize(String versionSize) {
        this.versionSize = versionSize;
    }

    /**
     * Prints null for any field that was never set. It is called in the debug log lines after
     * parsing.
     */
    @Override
    public String toString() {
        return "ApkVersion{" +
                "versionDescription='" + versionDescription + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", url='" + url + '\'' +
                ", version='" + version + '\'' +
                ", md5='" + md5 + '\'' +
                ", versionSize='" + versionSize + '\'' +
                '}';
    }
}
