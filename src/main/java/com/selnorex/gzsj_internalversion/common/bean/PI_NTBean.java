/*
 * A row of the PI_NTBean table that PiNtBeanDao saves and looks up by its description text; the id
 * is assigned by the database.
 */
package com.selnorex.gzsj_internalversion.common.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "PI_NTBean")
public class PI_NTBean {
    @Id
    private int id;
    @Column(column = "description")
    private String description;
}
