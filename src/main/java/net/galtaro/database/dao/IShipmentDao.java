/*
 * Room DAO for shipments that only inherits the replacing batch insert.
 */
package net.galtaro.database.dao;

import androidx.room.Dao;

import net.galtaro.model.ShipmentModel;

@Dao
public interface IShipmentDao extends IBaseDao<ShipmentModel> {

}
