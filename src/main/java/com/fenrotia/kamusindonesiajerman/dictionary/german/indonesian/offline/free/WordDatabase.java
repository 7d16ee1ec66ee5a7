/*
 * Wraps a SQLite file that holds a single result table of translation rows. insertWord appends a
 * row, and findWords returns at most the first row that matches a source text and code. open must
 * be called before either of them, and close when finished. The connection is held in a static
 * field, so all instances share it and the most recent open or close decides its state. On a
 * version change the helper drops the table and creates it again, which deletes every stored row.
 */
package com.fenrotia.kamusindonesiajerman.dictionary.german.indonesian.offline.free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class WordDatabase {
    /**
     * Static, so it is shared by every WordDatabase instance, each of which reads and replaces it.
     */
    private static SQLiteDatabase database;
    private WordDatabaseHelper helper;
    public  WordDatabase(Context context) {
        // Raising this version number runs onUpgrade, which drops the table and every stored word
        // with it.
        helper=new WordDatabaseHelper(context, "indonesiande.db", null, 4);
    }
    public void close(){
        database.close();
    }
    public  ArrayList<TranslationResult> findWords(String word, String code) {
        Cursor cursor;
        ArrayList<TranslationResult> results = new ArrayList<>();
        String query = "SELECT * FROM result WHERE FROM_TEXT = ? AND FROM_CODE = ?";
        // SQLite compares TEXT exactly by default, so "Haus" does not match "haus", and extra
        // spaces also prevent a match.
        cursor=database.rawQuery(query, new String[]{String.valueOf(word), String.valueOf(code)});
        // Only the first row is read; further matches are ignored.
        if (cursor.moveToFirst()) {
            results.add(
                    new TranslationResult(
                            cursor.getInt(
                                    cursor.getColumnIndex("id")
                            ),
                            cursor.getString(
                                    cursor.getColumnIndex("from")
                            ),
                            cursor.getString(
                                    cursor.getColumnIndex("to")),
                            cursor.getString(
                                    cursor.getColumnIndex("from_text")),
                            cursor.getString(
                                    cursor.getColumnIndex("to_text")),
                            cursor.getString(
                                    cursor.getColumnIndex("to_code")),
                            cursor.getString(
                                    cursor.getColumnIndex("from_code"))
                    )
            );
        }
        cursor.close();
        return results;
    }

    public void insertWord(
            int id,
            String from,
            String to,
            String fromText,
            String toText,
            String fromCode,
            String toCode
    ) {
        ContentValues values = new ContentValues();
        // The column names are backquoted because from and to are SQL keywords.
        values.put("`id`", id);
        values.put("`from`", from);
        values.put("`to`", to);
        values.put("`from_text`", fromText);
        values.put("`to_text`", toText);
        values.put("`from_code`", fromCode);
        values.put("`to_code`", toCode);
        // insert returns -1 on a failure instead of throwing.
        database.insert("result", null, values);
    }


    private static class WordDatabaseHelper extends SQLiteOpenHelper{
        public WordDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // No primary key or unique constraint, so the same word can be stored more than once
            // and findWords returns whichever match SQLite yields first.
            String wordTableCreation = "create table result (" +
                    "`id` INT, `from` TEXT, `to` TEXT," +
                    "`from_text` TEXT, `to_text` TEXT, `from_code` TEXT, `to_code` TEXT" + ");";
            db.execSQL(wordTableCreation);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS result");
            onCreate(db);
        }
    }
    public void open() {
        try {
            // If a writable connection cannot be opened, it falls back to a read-only one, and
            // inserts then fail.
            database = helper.getWritableDatabase();
        } catch (SQLiteException exception) {
            database = helper.getReadableDatabase();
        }
    }
}
