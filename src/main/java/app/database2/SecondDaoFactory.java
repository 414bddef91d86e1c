/*
 * Static helper that asks the given DatabaseModule for the VehicleDao of the supplied database and
 * returns it through Preconditions.d.
 */
package app.database2;

import app.data.dao.VehicleDao;

import db.a_2;

import ka.Preconditions;

import meltaren.reply.eu.data_storage.Db;

public final class SecondDaoFactory implements a_2 {
  public static VehicleDao provideSecondDao(DatabaseModule masked, Db.SupRoomDatabase database) {
    return Preconditions.d(masked.provideSecondDao(database));
  }
}
