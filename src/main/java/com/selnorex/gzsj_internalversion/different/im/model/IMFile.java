/*
 * Plain holder for a file reference made of an id, a fileid and a dataname, with no persistence
 * annotations; DataBean wraps one of these.
 */
package com.selnorex.gzsj_internalversion.different.im.model;

public class IMFile
{
    /**
     * Kept separate from fileid; the class never derives one from the other.
     */
    private String id;
    private String fileid;//文件id
    private String dataname;

    public IMFile()
    {

    }

    public IMFile(String id,String fileid,String dataname)
    {
        this.id=id;
        this.fileid=fileid;
        this.dataname=dataname;
    }

    public String getDataname() {
        return dataname;
    }

    public String getFileid() {
        return fileid;
    }

    public String getId() {
        return id;
    }

    public void setDataname(String dataname) {
        this.dataname = dataname;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "file{" +
                "id='" + id + '\'' +
                ", fileid='" + fileid + '\'' +
                ", dataname='" + dataname + '\'' +
                '}';
    }
}
