/*
 * Room database with the single entity MainOfficeModel, reached through a lazily built singleton
 * that hands out the office DAO. The version declared here must match the version used by the open
 * helper delegate.
 */
package net.galtaro.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import net.galtaro.database.dao.IOfficeDaoI;
import net.galtaro.model.MainOfficeModel;

@Database(entities = {MainOfficeModel.class}, version = 5023)
public abstract class GaltaroRoomDatabase extends RoomDatabase {
    public static GaltaroRoomDatabase getInstance(Context context) {
        // Double-checked locking on a volatile field, so concurrent first calls build only one
        // database.
        if (instance == null) {
            synchronized (GaltaroRoomDatabase.class) {
                if (instance == null) {
                    // The application context keeps the singleton from holding an Activity. The
                    // destructive fallback drops and recreates tables when the version changes
                    // with no migration, so stored offices are lost.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                        GaltaroRoomDatabase.class,
                        "galtaro_database")
                        .fallbackToDestructiveMigration()
                        .build();
                }
            }
        }
        return instance;
    }

    public abstract IOfficeDaoI getOfficeDao();
    private static volatile GaltaroRoomDatabase instance;
}
