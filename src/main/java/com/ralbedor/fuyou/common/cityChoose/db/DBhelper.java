/*
 * SQLiteOpenHelper for an area table of id, parent_id and name, filled from a bundled asset when
 * the database file is first created. Provinces, cities and districts are all read by one query on
 * parent_id, so the three getters differ only in the parent code they pass. Each query opens the
 * readable database and closes the helper afterwards, so every call reopens it.
 */
package com.ralbedor.fuyou.common.cityChoose.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.ralbedor.fuyou.common.cityChoose.bean.Area;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 省市区数据库：首次打开时把 assets/area.txt（每行：编码,上级编码,名称；省的上级编码为 0）载入 area 表
 */
public class DBhelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "area.db";
    private static final String AREA_FILE = "area.txt";
    private static final String PROVINCE_PARENT_ID = "0";

    private Context mContext;

    public DBhelper(Context context) {
        // Version 1 with an empty onUpgrade: the table is built only by onCreate, on a fresh
        // database file.
        super(context, DB_NAME, null, 1);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE area (id TEXT NOT NULL, parent_id TEXT NOT NULL, name TEXT NOT NULL)");
        SQLiteStatement insert = db.compileStatement("INSERT INTO area (id, parent_id, name) VALUES (?, ?, ?)");
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open(AREA_FILE), "UTF-8"));
            try {
                // SQLiteOpenHelper runs onCreate inside a transaction, so all inserts commit
                // together. An exception thrown here rolls them back and leaves the database
                // uncreated, to be built again on the next open.
                for (String line; (line = reader.readLine()) != null; ) {
                    // A line such as "A,0,Name" splits into three parts. Blank lines, and any line
                    // with another comma count (including a name that contains a comma), fail the
                    // length check and are skipped.
                    String[] parts = line.trim().split(",");
                    if (parts.length == 3) {
                        insert.bindString(1, parts[0]);
                        insert.bindString(2, parts[1]);
                        insert.bindString(3, parts[2]);
                        insert.executeInsert();
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // Wrapped in an unchecked exception because onCreate cannot declare IOException.
            // Throwing it makes creation fail rather than leave a half-filled table.
            throw new IllegalStateException("cannot read " + AREA_FILE, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<Area> getProvince() {
        return getChildren(PROVINCE_PARENT_ID);
    }

    public ArrayList<Area> getCity(String provinceId) {
        return getChildren(provinceId);
    }

    public ArrayList<Area> getDistrict(String cityId) {
        return getChildren(cityId);
    }

    private ArrayList<Area> getChildren(String parentId) {
        ArrayList<Area> areas = new ArrayList<>();
        // ORDER BY works on the text column, so codes sort character by character, and an unknown
        // parent code returns an empty list.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name FROM area WHERE parent_id = ? ORDER BY id", new String[]{parentId});
        try {
            while (cursor.moveToNext()) {
                areas.add(new Area(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
            // Closes the helper's database after each query, and the next getReadableDatabase call
            // opens it again.
            close();
        }
        return areas;
    }
}
