/*
 * Declares one Room batch insert, shared by DAOs, that replaces rows whose keys already exist.
 */
package net.galtaro.database.dao;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import java.util.List;

public interface IBaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<T> list);
}
