package com.ixtavex.dazoppy.data.bean;

import com.litesuits.orm.db.annotation.Table;

/** A saved short: a row of the collection (CollectionItem's table) that ShortVideoActivity plays as type 1. */
@Table("com_ixtavex_dazoppy_data_bean_CollectionItem")
public class ShortBean extends CollectionItem {
}
