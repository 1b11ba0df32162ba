/*
 * Checks the LiteOrm calls the app relies on, run against the database LiteOrmHelper hands out.
 * These are a single shared instance, insert with and without Replace, where-clause and
 * whole-table queries, update, deleting an object, and deleting by a WhereBuilder. SavedMovie rows
 * are keyed by movieId, queried through the column mid, while DownloadTask gets an auto-increment
 * id. setUp clears both tables so row counts start at zero.
 */
package com.ixtavex.dazoppy.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixtavex.dazoppy.data.bean.DownloadTask;
import com.ixtavex.dazoppy.data.bean.SavedMovie;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiteOrmHelperTest {

    private LiteOrm orm;

    @Before
    public void setUp() {
        orm = LiteOrmHelper.getInstance();
        orm.deleteAll(SavedMovie.class);
        orm.deleteAll(DownloadTask.class);
    }

    private static SavedMovie movie(String id, String title) {
        SavedMovie movie = new SavedMovie();
        movie.movieId = id;
        movie.title = title;
        // A fixed time lets the test check that the Date comes back to the millisecond.
        movie.savedate = new Date(1700000000000L);
        movie.setNew_flag("new");
        return movie;
    }

    @Test
    public void theHelperHandsOutOneDatabase() {
        // Uses reference equality, so two calls must return the very same LiteOrm object.
        assertTrue(LiteOrmHelper.getInstance() == LiteOrmHelper.getInstance());
    }

    @Test
    public void savedRowsComeBackByAWhereClauseWithTheirFields() {
        orm.insert(Arrays.asList(movie("m1", "One"), movie("m2", "Two")), ConflictAlgorithm.Replace);

        // whereIn on mid with the single value m2 matches only the row whose movieId is m2.
        ArrayList<SavedMovie> found = orm.query(QueryBuilder.create(SavedMovie.class).whereIn("mid", "m2"));

        assertEquals(1, found.size());
        assertEquals("Two", found.get(0).title);
        assertEquals(1700000000000L, found.get(0).savedate.getTime());
        assertNull(found.get(0).getNew_flag()); // @Ignore: not stored
        assertEquals(2, orm.query(SavedMovie.class).size());
    }

    @Test
    public void whereValuesAreParametersNotSql() {
        orm.insert(movie("m1", "One"));

        // If the value were pasted into the SQL text, the OR would match every row. A count of 0
        // shows it is compared as a plain value, which matches no stored mid.
        assertEquals(0, orm.query(QueryBuilder.create(SavedMovie.class).whereIn("mid", "x' OR '1'='1")).size());
    }

    @Test
    public void insertWithReplaceReplacesTheRowOfTheSameKey() {
        orm.insert(movie("m1", "One"), ConflictAlgorithm.Replace);
        // The second insert has the same key m1, so Replace swaps the row instead of adding one.
        // That leaves one row, titled Again.
        orm.insert(movie("m1", "Again"), ConflictAlgorithm.Replace);

        List<SavedMovie> all = orm.query(SavedMovie.class);
        assertEquals(1, all.size());
        assertEquals("Again", all.get(0).title);
    }

    @Test
    public void anAutoIncrementKeyIsGivenToTheObjectOnInsert() {
        DownloadTask first = new DownloadTask();
        DownloadTask second = new DownloadTask();
        orm.insert(first);
        orm.insert(second);

        // insert writes the generated key back into each object's id, so both ids are set and they
        // differ.
        assertTrue(first.id > 0);
        assertNotEquals(first.id, second.id);
    }

    @Test
    public void updateChangesTheStoredRow() {
        DownloadTask task = new DownloadTask();
        task.movie_id = "m1";
        task.setRead(false);
        orm.insert(task);

        task.setDownStatus(3);
        task.setRead(true);
        // update returns the number of rows changed, here 1. The new status, the read flag and the
        // untouched movie_id are all read back below.
        assertEquals(1, orm.update(task, ConflictAlgorithm.Replace));

        List<DownloadTask> stored = orm.query(DownloadTask.class);
        assertEquals(1, stored.size());
        assertEquals(3, stored.get(0).getDownStatus());
        assertTrue(stored.get(0).isRead());
        assertEquals("m1", stored.get(0).movie_id);
    }

    @Test
    public void deleteRemovesTheObjectsRowOnly() {
        orm.insert(Arrays.asList(movie("m1", "One"), movie("m2", "Two")), ConflictAlgorithm.Replace);

        // The object passed is a fresh instance; only its key m1 has to match for the stored row
        // to be removed.
        assertEquals(1, orm.delete(movie("m1", "One")));

        List<SavedMovie> left = orm.query(SavedMovie.class);
        assertEquals(1, left.size());
        assertEquals("m2", left.get(0).movieId);
    }

    @Test
    public void deleteByAWhereBuilderRemovesTheMatchingRows() {
        DownloadTask task = new DownloadTask();
        orm.insert(task);
        orm.insert(new DownloadTask());

        // task.id is bound to the ?, so only the first task's row goes and the other one remains.
        assertEquals(1, orm.delete(new WhereBuilder(DownloadTask.class, "id=?", task.id)));
        assertEquals(1, orm.query(DownloadTask.class).size());
    }
}
