/*
 * Opens the recipe database, building it on the first open by running the bundled SQL script, and
 * reads recipes into DataModel lists or sets a recipe's favourite flag. Every method goes through
 * getReadableDatabase or getWritableDatabase, so whichever is called first runs onCreate when no
 * database file exists yet.
 */
package com.elrenia.cakerecipesinhindi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrenia.cakerecipesinhindi.model.DataModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The recipe database, created from the SQL script assets/recipes.sql on first use.
 */
public class SQLiteHelper extends SQLiteOpenHelper {
    private final Context context;

    public SQLiteHelper(Context context) {
        super(context, "cake_recipes.db", null, 1);
        // Keeping the application context means the helper does not hold on to the caller's
        // activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open("recipes.sql")) {
            // The \A delimiter matches only the start of the input, so next() returns the whole
            // script as one string; an empty asset makes next() throw NoSuchElementException.
            String script = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // A statement is cut off only where a semicolon ends its line, and empty pieces, such
            // as the one after the last statement, are skipped.
            for (String statement : script.split(";\n")) {
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // Throwing from onCreate fails the open, so the next open tries to create the database
            // again.
            throw new IllegalStateException("recipes.sql could not be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Every recipe, in order. */
    public ArrayList<DataModel> dataOfCack() {
        return query("SELECT id, name, content, method, image FROM recipes ORDER BY id", null);
    }

    public ArrayList<DataModel> dataOfFavorite() {
        return query("SELECT id, name, content, method, image FROM recipes WHERE favorite = ? ORDER BY id",
                new String[]{"1"});
    }

    /** Whether the recipe is a favourite. */
    public boolean checkExists(String id) {
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT id FROM recipes WHERE id = ? AND favorite = ?", new String[]{id, "1"});
        try {
            // moveToFirst is true only when a row matched both the id and favorite = 1.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public void updateFavorite(String id, int favorite) {
        ContentValues values = new ContentValues();
        values.put("favorite", favorite);
        // Rows are matched by id; an unknown id changes nothing.
        getWritableDatabase().update("recipes", values, "id = ?", new String[]{id});
    }

    private ArrayList<DataModel> query(String sql, String[] args) {
        ArrayList<DataModel> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                // Columns are read by position, so every SELECT passed in must list id, name,
                // content, method and image in that order.
                list.add(new DataModel(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
