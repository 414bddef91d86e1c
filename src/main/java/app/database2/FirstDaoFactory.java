/*
 * Static helper that asks the given DatabaseModule for the FidelityDao of the supplied database
 * and returns it through Preconditions.d.
 */
package app.database2;

import app.data.dao.FidelityDao;

import db.a_2;

import ka.Preconditions;

import meltaren.reply.eu.data_storage.Db;

public final class FirstDaoFactory implements a_2 {
  public static FidelityDao provideFirstDao(DatabaseModule masked, Db.SupRoomDatabase database) {
    return Preconditions.d(masked.provideFirstDao(database));
  }
}
