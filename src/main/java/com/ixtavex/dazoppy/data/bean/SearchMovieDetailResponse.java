/*
 * Carries search results as two lists of SearchMovieDetailBean2, minfo and mtt_list. The item type
 * also carries a LiteOrm key, so it can be stored as a row.
 */
package com.ixtavex.dazoppy.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;
import java.util.List;

public class SearchMovieDetailResponse implements Serializable {
    public SearchMovieDetailResponse.DataBean data;

    public static class DataBean implements Serializable {
        public List<SearchMovieDetailResponse.SearchMovieDetailBean2> minfo;
        public List<SearchMovieDetailResponse.SearchMovieDetailBean2> mtt_list;
    }

    public static class SearchMovieDetailBean2 implements Serializable {
        /**
         * BY_MYSELF makes id the caller-supplied key, so a stored item keeps the id it was given.
         */
        @PrimaryKey(AssignType.BY_MYSELF)
        public String id;
        public String m_type_2;
        public String title;
    }
}
