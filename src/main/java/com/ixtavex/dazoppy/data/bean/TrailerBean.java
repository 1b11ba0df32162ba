package com.ixtavex.dazoppy.data.bean;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.Table;

/**
 * A title the user asked to be reminded of: a row of SearchRecord's table (MovieGridAdapter2's
 * saveTrailer); the update info comes from the server each time it is shown.
 */
@Table("com_ixtavex_dazoppy_data_bean_SearchRecord")
public class TrailerBean extends SearchRecord {
    @Ignore
    public String s_new_flag;
    @Ignore
    public String s_quality;
    @Ignore
    public String s_ss_eps;
    @Ignore
    public String s_update;
}
