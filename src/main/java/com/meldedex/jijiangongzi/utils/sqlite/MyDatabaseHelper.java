/*
 * Creates and opens a local SQLite database holding nine tables: charts and their items, draw
 * results, number results, blood sugar, weight, and piecework records linked to unit prices and
 * shifts. Android calls onConfigure on every open to turn on foreign key checks. It calls onCreate
 * once, when the database file is first made, to build every table and seed default unit prices
 * and shifts. onUpgrade is left empty, so raising the version changes no existing schema.
 */
package com.meldedex.jijiangongzi.utils.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class MyDatabaseHelper extends SQLiteOpenHelper {
    /**
     * The name, factory and version pass straight to SQLiteOpenHelper, which decides from the
     * version whether onCreate or onUpgrade runs.
     */
    public MyDatabaseHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // SQLite checks foreign keys only when this is set on each connection, so it belongs here,
        // where it runs on every open before onCreate or onUpgrade. Without it the links from
        // t_piecework to unit prices and shifts would not be checked.
        db.setForeignKeyConstraintsEnabled(true); //设置外键有效
    }

    /**
     * Runs inside the helper's transaction only when the file is new. Any failing statement rolls
     * back the whole schema and seed data.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //表格a
        String CREATE_CHART = "create table if not exists t_chart(" +
                "id integer primary key autoincrement," +
                "d_name text," +
                "d_item_unit text," +
                "d_time integer)";

        //表格a项目
        String CREATE_CHART_ITEM = "create table if not exists t_chart_item(" +
                "id integer primary key autoincrement," +
                "d_chart_id integer," +
                "d_name text," +
                "d_num_str text)";

        //抽签
        String CREATE_CHOU_QIAN = "create table if not exists t_chouqian(" +
                "id integer primary key autoincrement," +
                "d_mingdan_index integer," +
                "d_moshi_index integer," +
                "d_total_num integer," +
                "d_below_num integer," +
                "d_round_num integer," +
                "d_chou_qian_num integer," +
                "d_time integer," +
                "d_result text)";

        //数字
        String CREATE_NUMBER = "create table if not exists t_number(" +
                "id integer primary key autoincrement," +
                "d_min_num integer," +
                "d_max_num integer," +
                "d_number_num integer," +
                "d_moshi_index integer," +
                "d_sort_type_index integer," +
                "d_time integer," +
                "d_result text)";


        //血糖
        String CREATE_XUE_TANG = "create table if not exists t_xuetang(" +
                "id integer primary key autoincrement," +
                "type_index integer," +
                "type_name text," +
                "xue_tang text," +
                "write_time integer," +
                "bei_zhu text)";

        //体重
        String CREATE_WEIGHT = "create table if not exists t_weight(" +
                "id integer primary key autoincrement," +
                "type_index integer," +
                "type_name text," +
                "weight text," +
                "write_time integer," +
                "bei_zhu text)";

        //计件时 单价
        String CREATE_PIECEWORK_UNITPRICE = "create table if not exists t_piecework_unitprice(" +
                "id integer primary key autoincrement," +
                "name text," +
                "unitprice text)";

        //班 次
        String CREATE_PIECEWORK_CLASSES = "create table if not exists t_piecework_classes(" +
                "id integer primary key autoincrement," +
                "name text)";

        //计件时  详情
        String CREATE_PIECEWORK = "create table if not exists t_piecework(" +
                "id integer primary key autoincrement," +
                "unitprice_id integer," +
                "classes_id integer," +
                "d_num text," +
                "d_day_add_money text," +
                "d_day_del_money text," +
                "d_timemillis integer," +
                "d_year integer," +
                "d_month integer," +
                "d_day integer," +
                "d_bei_zhu text," +
                "CONSTRAINT fk_unitprice_id " +
                " FOREIGN KEY(unitprice_id) REFERENCES " +
                "  t_piecework_unitprice(id)," +
                "CONSTRAINT fk_classes_id" +
                " FOREIGN KEY(classes_id) REFERENCES " +
                "  t_piecework_classes(id))";

        // Tables are built before the inserts below, since those rows need t_piecework_unitprice
        // and t_piecework_classes to exist.
        db.execSQL(CREATE_CHART);
        db.execSQL(CREATE_CHART_ITEM);
        db.execSQL(CREATE_CHOU_QIAN);
        db.execSQL(CREATE_NUMBER);
        db.execSQL(CREATE_XUE_TANG);
        db.execSQL(CREATE_WEIGHT);
        db.execSQL(CREATE_PIECEWORK_UNITPRICE);
        db.execSQL(CREATE_PIECEWORK_CLASSES);
        // t_piecework's unitprice_id and classes_id must match existing ids. With no ON DELETE
        // clause, deleting a unit price or shift row that piecework rows still reference fails
        // once foreign keys are on.
        db.execSQL(CREATE_PIECEWORK);

        //注入默认物品名称
        String insertUnitPrice = "insert into " +
                "t_piecework_unitprice(id,name,unitprice)" +
                " values(1,'物品1','10.0')";
        // Unit prices are stored as text such as '10.0', so readers must parse them before doing
        // arithmetic.
        String insertUnitPrice1 = "insert into " +
                "t_piecework_unitprice(id,name,unitprice)" +
                " values(2,'物品2','20.0')";
        // Explicit ids 1 and 2 raise the AUTOINCREMENT counter, so the next unit price inserted
        // without an id gets 3. Piecework rows can refer to these fixed ids right away.
        db.execSQL(insertUnitPrice);
        db.execSQL(insertUnitPrice1);

        //注入默认班次
        String insertclassName1 = "insert into " +
                "t_piecework_classes(id,name)" +
                " values(1,'白班')";
        String insertclassName2 = "insert into " +
                "t_piecework_classes(id,name)" +
                " values(2,'夜班')";
        String insertclassName3 = "insert into " +
                "t_piecework_classes(id,name)" +
                " values(3,'早班')";
        String insertclassName4 = "insert into " +
                "t_piecework_classes(id,name)" +
                " values(4,'中班')";
        String insertclassName5 = "insert into " +
                "t_piecework_classes(id,name)" +
                " values(5,'晚班')";
        String insertclassName6 = "insert into " +
                "t_piecework_classes(id,name)" +
                " values(6,'加班')";

        // Shifts take ids 1 to 6 in this order, so the next shift added without an id gets 7. A
        // repeated insert would hit the primary key, which is why this runs only in onCreate.
        db.execSQL(insertclassName1);
        db.execSQL(insertclassName2);
        db.execSQL(insertclassName3);
        db.execSQL(insertclassName4);
        db.execSQL(insertclassName5);
        db.execSQL(insertclassName6);
    }

    /**
     * Does nothing when the version rises, so tables and columns added to onCreate reach only
     * databases created from scratch.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
