/*
 * Stores measurement standards (type, project, people, level, min, max, unit) in the SQLite table
 * standard and reads them back. Each public operation opens a writable database into the shared db
 * field, works inside a transaction, then ends the transaction and closes and clears db, so no
 * connection stays open between calls. addOrUpdateStandards combines lookup, insert and update:
 * for each item it searches for a matching row and inserts or updates. Lookups and updates build
 * their WHERE clause from which of type, project, people and level are non-null.
 */
package com.tornedex.user.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tornedex.common.database.DBHelper;
import com.tornedex.user.bean.Standard;

import java.util.ArrayList;
import java.util.List;

public class StandardDao {
    private static final String TABLE_NAME = "standard";

    private DBHelper dbHelper;
    /**
     * Opened lazily at the start of each operation and closed and set to null in its finally
     * block, so it is null between calls.
     */
    private SQLiteDatabase db;

    public StandardDao(Context context) {
        this.dbHelper = new DBHelper(context);
    }

    /**
     * 增加测量标准
     */
    public void addStandard(Standard standard) {
        // A null standard is ignored without touching the database.
        if (standard == null) return;
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        db.beginTransaction();
        try {
            db.insert(TABLE_NAME, null, getContentValues(standard));
            db.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // endTransaction commits only if setTransactionSuccessful ran; an exception skips that
            // call, so the insert is rolled back.
            db.endTransaction();
            if (db!=null && db.isOpen()) {
                db.close();
                db = null;
            }
        }
    }

    /**
     * 更新标准
     */
    public void updateStandard(Standard standard) {
        if (standard == null) return;
        String type = standard.getType();
        String project = standard.getProject();
        String people = standard.getPeople();
        String level = standard.getLevel();
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            // Only min and max are written; the key columns and unit of matching rows stay as they
            // were.
            values.put("min", standard.getMin());
            values.put("max", standard.getMax());
            // The branch follows which keys are non-null: type "X" and people "Y" with project and
            // level null gives "type=? and people=?" with args [X, Y], changing every matching
            // row. Combinations not listed, such as a null type or people together with level,
            // update nothing but still commit.
            if (type != null && project == null && people == null
                    && level == null) {
                db.update(TABLE_NAME, values, "type=? ",
                        new String[] { type });
            } else if (type != null && project != null && people == null
                    && level == null) {
                db.update(TABLE_NAME, values, "type=? and project=? ",
                        new String[] { type, project });
            } else if (type != null && project == null && people != null
                    && level == null) {
                db.update(TABLE_NAME, values, "type=? and people=? ",
                        new String[] { type, people });
            } else if (type != null && project == null && people == null
                    && level != null) {
                db.update(TABLE_NAME, values, "type=? and level=? ",
                        new String[] { type, level });
            }else if (type != null && project != null && people != null
                    && level == null) {
                db.update(TABLE_NAME, values, "type=? and project=? and people=? ",
                        new String[] { type, project, people });
            }else if (type != null && project != null && people == null
                    && level != null) {
                db.update(TABLE_NAME, values, "type=? and project=? and level=? ",
                        new String[] { type, project, level });
            }

            db.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            db.endTransaction();
            if (db!=null && db.isOpen()) {
                db.close();
                db = null;
            }
        }
    }

    public void addOrUpdateStandards(List<Standard> standardList) {
        if (standardList != null && standardList.size() > 0) {
            for (Standard standard : standardList) {
                // All four key fields are passed, so the lookup uses the same non-null combination
                // as updateStandard; a miss inserts the item as a new row.
                Standard oldStandard = queryByTypeProjectPeople(standard.getType(), standard.getProject(), standard.getPeople(), standard.getLevel());
                if (oldStandard == null) {
                    addStandard(standard);
                } else {
                    updateStandard(standard);
                }
            }
        }
    }

    public Standard queryByTypeProjectPeople(String type, String project ,String people) {
        // Passes level as null, so level never narrows the match.
        return queryByTypeProjectPeople(type, project, people, null);
    }

    public Standard queryByTypeProjectPeople(String type, String project ,String people, String level) {
        Standard standard = null;
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        Cursor cursor = null;
        db.beginTransaction();
        try {
            // Same branch table as updateStandard: type "A" and project "B" with people and level
            // null gives "type=? and project=?" with args [A, B].
            if(type != null && project == null && people == null && level == null) {
                cursor = db.query(TABLE_NAME, null, "type=? ",
                        new String[] { type },
                        null, null, null);
            } else if(type != null && project != null && people == null && level == null) {
                cursor = db.query(TABLE_NAME, null, "type=? and project=? ",
                        new String[] { type, project },
                        null, null, null);
            } else if(type != null && project == null && people != null && level == null) {
                cursor = db.query(TABLE_NAME, null, "type=? and people=? ",
                        new String[] { type, people },
                        null, null, null);
            } else if(type != null && project == null && people == null && level != null) {
                cursor = db.query(TABLE_NAME, null, "type=? and level=? ",
                        new String[] { type, level },
                        null, null, null);
            } else if(type != null && project != null && people != null && level == null) {
                cursor = db.query(TABLE_NAME, null, "type=? and project=? and people=? ",
                        new String[] { type, project, people },
                        null, null, null);
            } else if(type != null && project != null && people == null && level != null) {
                cursor = db.query(TABLE_NAME, null, "type=? and project=? and level=? ",
                        new String[] { type, project, level },
                        null, null, null);
            }
            // Only the first matching row is read. If no branch matched, cursor is still null,
            // this call throws, the catch logs it, and null is returned.
            if (cursor.moveToNext()) {
                standard = getStandard(cursor);
            }
            db.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (cursor != null) cursor.close();
            db.endTransaction();
            if (db!=null && db.isOpen()) {
                db.close();
                db = null;
            }
        }

        return standard;
    }

    /**
     * Returns every row in table order; an empty table or a failed query yields an empty list
     * rather than null.
     */
    public List<Standard> queryAllStandard() {
        List<Standard> standards = new ArrayList<>();

        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        Cursor cursor = null;
        db.beginTransaction();
        try {
            cursor = db.query(TABLE_NAME, null, null,
                    null, null, null, null);
            while (cursor.moveToNext()) {
                standards.add(getStandard(cursor));
            }
            db.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (cursor != null) cursor.close();
            db.endTransaction();
            if (db!=null && db.isOpen()) {
                db.close();
                db = null;
            }
        }

        return standards;
    }

    public void deleteAllStandard() {
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        db.beginTransaction();
        try {
            // Removes every row but keeps the table itself.
            db.execSQL("delete from " + TABLE_NAME);
            db.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            db.endTransaction();
            if (db!=null && db.isOpen()) {
                db.close();
                db = null;
            }
        }
    }

    /**
     * Column names here must match those read back in getStandard.
     */
    private ContentValues getContentValues(Standard standard) {
        ContentValues values = new ContentValues();
        values.put("type", standard.getType());
        values.put("project", standard.getProject());
        values.put("people", standard.getPeople());
        values.put("level", standard.getLevel());
        values.put("min", standard.getMin());
        values.put("max", standard.getMax());
        values.put("unit", standard.getUnit());
        return values;
    }

    private Standard getStandard(Cursor cursor) {
        // Reads back the columns that getContentValues writes, with min and max taken as doubles.
        Standard standard = new Standard();
        standard.setType(cursor.getString(cursor.getColumnIndex("type")));
        standard.setProject(cursor.getString(cursor.getColumnIndex("project")));
        standard.setPeople(cursor.getString(cursor.getColumnIndex("people")));
        standard.setLevel(cursor.getString(cursor.getColumnIndex("level")));
        standard.setMin(cursor.getDouble(cursor.getColumnIndex("min")));
        standard.setMax(cursor.getDouble(cursor.getColumnIndex("max")));
        standard.setUnit(cursor.getString(cursor.getColumnIndex("unit")));
        return standard;
    }
}
