/*
 * Each public call opens the database through a new MyDatabaseHelper, runs one query or write, and
 * closes the database and any cursor with try-with-resources. No connection is kept between calls.
 * Reads map cursor columns by position into the model objects. Every record read shares one select
 * that joins a record to its unit price and its shift, and these are inner joins, so a record
 * whose unit price or shift row is missing never appears in any result. Writes go through save and
 * delete, which return a boolean.
 */
package com.meldedex.jijiangongzi.utils.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.meldedex.jijiangongzi.model.piecework.Classes;
import com.meldedex.jijiangongzi.model.piecework.Piecework;
import com.meldedex.jijiangongzi.model.piecework.Unitprice;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes unit prices, shifts and piecework records in the tables of MyDatabaseHelper.
 * Saving inserts when the id is 0 and updates otherwise. A delete that a foreign key refuses
 * returns false.
 */
public class PieceworkDbUtil {
    /**
     * Every open uses this name and version, so all calls work on the same database file.
     */
    private static final String DB_NAME = "jijiangongzi.db";
    private static final int DB_VERSION = 1;

    private static final String T_UNITPRICE = "t_piecework_unitprice";
    private static final String T_CLASSES = "t_piecework_classes";
    private static final String T_PIECEWORK = "t_piecework";
    /**
     * Column positions 0 to 13 here are the indexes queryPiecework reads. A column added or moved
     * here must be changed there too, at the same index.
     */
    private static final String SELECT_PIECEWORK = "select p.id, u.id, u.name, u.unitprice, c.id, c.name,"
            + " p.d_num, p.d_day_add_money, p.d_day_del_money, p.d_timemillis, p.d_year, p.d_month,"
            + " p.d_day, p.d_bei_zhu from t_piecework p"
            + " join t_piecework_unitprice u on u.id = p.unitprice_id"
            + " join t_piecework_classes c on c.id = p.classes_id";
    /**
     * Sorting by id after the time gives a fixed order to records that share the same
     * d_timemillis.
     */
    private static final String ORDER_PIECEWORK = " order by p.d_timemillis, p.id";

    /**
     * The application context is given to the helper, so it holds no page. The writable database
     * is opened even for reads.
     */
    private static SQLiteDatabase open(Context context) {
        return new MyDatabaseHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION).getWritableDatabase();
    }

    //////// unit prices ////////

    public static List<Unitprice> getUnitpriceList(Context context) {
        List<Unitprice> list = new ArrayList<>();
        try (SQLiteDatabase db = open(context);
             Cursor c = db.rawQuery("select id, name, unitprice from " + T_UNITPRICE + " order by id", null)) {
            while (c.moveToNext()) {
                list.add(new Unitprice(c.getInt(0), c.getString(1), c.getString(2)));
            }
        }
        return list;
    }

    public static Unitprice getUnitprice(Context context, int id) {
        try (SQLiteDatabase db = open(context);
             Cursor c = db.rawQuery("select id, name, unitprice from " + T_UNITPRICE + " where id = ?", args(id))) {
            // null when no row has this id. Callers must check before using the result.
            return c.moveToFirst() ? new Unitprice(c.getInt(0), c.getString(1), c.getString(2)) : null;
        }
    }

    public static boolean saveUnitprice(Context context, Unitprice unitprice) {
        ContentValues values = new ContentValues();
        values.put("name", unitprice.getName());
        // The price goes in as the text the Unitprice holds, not as a number.
        values.put("unitprice", unitprice.getPrice());
        return save(context, T_UNITPRICE, unitprice.getId(), values);
    }

    public static boolean deleteUnitprice(Context context, int id) {
        return delete(context, T_UNITPRICE, id);
    }

    //////// shifts ////////

    public static List<Classes> getClassesList(Context context) {
        List<Classes> list = new ArrayList<>();
        try (SQLiteDatabase db = open(context);
             Cursor c = db.rawQuery("select id, name from " + T_CLASSES + " order by id", null)) {
            while (c.moveToNext()) {
                list.add(new Classes(c.getInt(0), c.getString(1)));
            }
        }
        return list;
    }

    public static Classes getClasses(Context context, int id) {
        try (SQLiteDatabase db = open(context);
             Cursor c = db.rawQuery("select id, name from " + T_CLASSES + " where id = ?", args(id))) {
            return c.moveToFirst() ? new Classes(c.getInt(0), c.getString(1)) : null;
        }
    }

    public static boolean saveClasses(Context context, Classes classes) {
        ContentValues values = new ContentValues();
        values.put("name", classes.getName());
        return save(context, T_CLASSES, classes.getId(), values);
    }

    public static boolean deleteClasses(Context context, int id) {
        return delete(context, T_CLASSES, id);
    }

    //////// piecework records ////////

    public static Piecework getPieceworkById(Context context, int id) {
        // null when the id is absent, or when the record's unit price or shift row is missing
        // because of the inner joins.
        List<Piecework> list = queryPiecework(context, " where p.id = ?", args(id));
        return list.isEmpty() ? null : list.get(0);
    }

    public static List<Piecework> getPieceworksByDay(Context context, int year, int month, int day) {
        // Compares the stored year, month and day integer columns directly, so records are matched
        // by the day they are filed under, not by d_timemillis.
        return queryPiecework(context, " where p.d_year = ? and p.d_month = ? and p.d_day = ?", args(year, month, day));
    }

    public static List<Piecework> getPieceworksByYear(Context context, int year) {
        return queryPiecework(context, " where p.d_year = ?", args(year));
    }

    /**
     * Records from startDate to endDate ("yyyy-MM-dd", both ends included), oldest first. A unit
     * price or shift id of 0 means no filter on it.
     */
    public static List<Piecework> queryPieceworks(Context context, String startDate, String endDate, int unitpriceId, int classesId) {
        // Turns each record's date into one integer, year * 10000 + month * 100 + day. With month
        // 3 and day 5 it ends in 0305, as the text 03-05 does once its dash is gone, so integer
        // order equals calendar order.
        StringBuilder where = new StringBuilder(" where p.d_year * 10000 + p.d_month * 100 + p.d_day"
                + " between cast(? as integer) and cast(? as integer)");
        List<String> args = new ArrayList<>();
        // Removing the dashes gives the same yyyyMMdd integer only for zero-padded dates. An
        // unpadded month or day would compare as the wrong number.
        args.add(startDate.replace("-", ""));
        args.add(endDate.replace("-", ""));
        // 0 adds no condition, so a caller asks for all unit prices with 0.
        if (unitpriceId != 0) {
            where.append(" and p.unitprice_id = ?");
            args.add(String.valueOf(unitpriceId));
        }
        if (classesId != 0) {
            where.append(" and p.classes_id = ?");
            args.add(String.valueOf(classesId));
        }
        // Arguments bind to the ? marks by position. Each filter therefore appends its condition
        // and its value together, keeping them in the same order.
        return queryPiecework(context, where.toString(), args.toArray(new String[0]));
    }

    public static boolean saveOrUpdatePiecework(Context context, Piecework piecework) {
        ContentValues values = new ContentValues();
        // The record's unit price and shift must not be null. Only their ids are stored, not their
        // names or prices.
        values.put("unitprice_id", piecework.getUnitprice().getId());
        values.put("classes_id", piecework.getClasses().getId());
        values.put("d_num", piecework.getNum());
        values.put("d_day_add_money", piecework.getDayAddMoney());
        values.put("d_day_del_money", piecework.getDayDelMoney());
        values.put("d_timemillis", piecework.getTimemillis());
        values.put("d_year", piecework.getYear());
        values.put("d_month", piecework.getMonth());
        values.put("d_day", piecework.getDay());
        values.put("d_bei_zhu", piecework.getRemark());
        // An id of 0 inserts a new record; any other id updates the record with that id.
        return save(context, T_PIECEWORK, piecework.getId(), values);
    }

    public static boolean deletePiecework(Context context, int id) {
        return delete(context, T_PIECEWORK, id);
    }

    //////// shared ////////

    private static List<Piecework> queryPiecework(Context context, String where, String[] args) {
        List<Piecework> list = new ArrayList<>();
        try (SQLiteDatabase db = open(context);
             Cursor c = db.rawQuery(SELECT_PIECEWORK + where + ORDER_PIECEWORK, args)) {
            while (c.moveToNext()) {
                // Indexes follow SELECT_PIECEWORK: 0 is the record id, 1 to 3 the unit price, 4
                // and 5 the shift, and 6 to 13 the record's own columns.
                list.add(new Piecework(c.getInt(0),
                        new Unitprice(c.getInt(1), c.getString(2), c.getString(3)),
                        new Classes(c.getInt(4), c.getString(5)),
                        c.getString(6), c.getString(7), c.getString(8), c.getLong(9),
                        c.getInt(10), c.getInt(11), c.getInt(12), c.getString(13)));
            }
        }
        return list;
    }

    private static boolean save(Context context, String table, int id, ContentValues values) {
        try (SQLiteDatabase db = open(context)) {
            if (id == 0) {
                // insert reports failure by returning -1 rather than by throwing, so -1 becomes
                // false.
                return db.insert(table, null, values) != -1;
            }
            // update returns the count of changed rows. An id with no row gives 0 and so false.
            return db.update(table, values, "id = ?", args(id)) > 0;
        } catch (SQLException e) {
            return false;
        }
    }

    private static boolean delete(Context context, String table, int id) {
        try (SQLiteDatabase db = open(context)) {
            // Deleting an id that has no row removes nothing and gives false.
            return db.delete(table, "id = ?", args(id)) > 0;
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * Turns the ints into the string array that query and where arguments need: args(7, 12) gives
     * {"7", "12"}.
     */
    private static String[] args(int... values) {
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }
}
