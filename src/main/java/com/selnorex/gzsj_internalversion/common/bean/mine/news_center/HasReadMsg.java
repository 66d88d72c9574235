/*
 * Marks a news item or article as already read, keyed by its server id, in the HasReadMsg table (xUtils
 * annotations). module and parentModule code the screen the item belongs to (for example parent
 * 0 for notices, 1 for news); timestamp is kept as given.
 */
package com.selnorex.gzsj_internalversion.common.bean.mine.news_center;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "HasReadMsg")
public class HasReadMsg {
    @Column(column = "id")
    @Id
    @NoAutoIncrement
    private int id;
    @Column(column = "module")
    private int module;
    @Column(column = "parentModule")
    private int parentModule;
    @Column(column = "timestamp")
    private String timestamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public void setParentModule(int parentModule) {
        this.parentModule = parentModule;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "HasReadMsg{id=" + id + ", module=" + module + ", parentModule=" + parentModule + ", timestamp='"
                + timestamp + "'}";
    }
}
