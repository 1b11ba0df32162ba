// Stands in for LiteOrm's ConflictAlgorithm (com.litesuits.orm): what SQLite does when a row clashes.
package com.litesuits.orm.db.model;

import android.database.sqlite.SQLiteDatabase;

public enum ConflictAlgorithm {
    Abort(SQLiteDatabase.CONFLICT_ABORT),
    Replace(SQLiteDatabase.CONFLICT_REPLACE);

    final int algorithm;

    ConflictAlgorithm(int algorithm) {
        this.algorithm = algorithm;
    }

    public int getAlgorithm() {
        return algorithm;
    }
}
