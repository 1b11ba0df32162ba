package com.ixtavex.dazoppy.data.bean;

import com.litesuits.orm.db.annotation.Table;

/** A favourite as MediaLibrary.saveFavorite keeps it: a row of SavedMovie's table. */
@Table("t5")
public class FavoriteBean extends SavedMovie {
}
