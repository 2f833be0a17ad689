/*
 * Room data access for the OfficeRooms table. It offers a blocking full-list read, observable
 * LiveData reads of every row, of one country's rows or of one country-and-city pair, and a delete
 * that empties the table.
 */
package net.galtaro.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import net.galtaro.model.MainOfficeModel;

@Dao
public interface IOfficeDaoI extends IBaseDao<MainOfficeModel> {

    @Query("SELECT * FROM OfficeRooms")
    List<MainOfficeModel> getOfficesList();

    @Query("SELECT * FROM OfficeRooms")
    LiveData<List<MainOfficeModel>> getOffices();

    /**
     * Drop-off rows come first because isDropOff sorts descending, then rows sort by city name; in
     * the city query below the city sort has no effect since every row shares one city.
     */
    @Query("SELECT * FROM OfficeRooms WHERE countryCode = :countryCode ORDER BY isDropOff DESC, city ASC")
    LiveData<List<MainOfficeModel>> getOfficesByCountry(String countryCode);

    @Query("SELECT * FROM OfficeRooms WHERE countryCode = :countryCode AND city = :city ORDER BY isDropOff DESC, city ASC")
    LiveData<List<MainOfficeModel>> getOfficesByCountryAndCity(String countryCode, String city);

    @Query("DELETE FROM OfficeRooms")
    void deleteAll();
}
