/*
 * Reads the saved favorites, topics, trailers and shorts from the shared LiteOrm database. Each
 * getter runs a query over its bean's table and returns the rows as an ArrayList.
 */
package com.ixtavex.dazoppy.dservice.mservice;

import com.ixtavex.dazoppy.data.bean.FavoriteBean;
import com.ixtavex.dazoppy.data.bean.ShortBean;
import com.ixtavex.dazoppy.data.bean.TopicBean;
import com.ixtavex.dazoppy.data.bean.TrailerBean;
import com.ixtavex.dazoppy.data.db.LiteOrmHelper;

import java.util.ArrayList;

/** The lists the "my content" tabs show, as saved on the device (LiteOrm). */
public class LocalDataService {
    private static LocalDataService instance;

    /**
     * Double-checked lazy creation; the outer check skips the lock once the instance exists.
     */
    public static LocalDataService getInstance() {
        if (instance == null) {
            synchronized (LocalDataService.class) {
                if (instance == null) {
                    instance = new LocalDataService();
                }
            }
        }
        return instance;
    }

    /**
     * Each call queries the database again, so the result reflects the latest saved rows; nothing
     * is cached here.
     */
    public ArrayList<FavoriteBean> getFavorites() {
        return LiteOrmHelper.getInstance().query(FavoriteBean.class);
    }

    public ArrayList<TopicBean> getTopics() {
        return LiteOrmHelper.getInstance().query(TopicBean.class);
    }

    public ArrayList<TrailerBean> getTrailers() {
        return LiteOrmHelper.getInstance().query(TrailerBean.class);
    }

    public ArrayList<ShortBean> getShorts() {
        return LiteOrmHelper.getInstance().query(ShortBean.class);
    }
}
