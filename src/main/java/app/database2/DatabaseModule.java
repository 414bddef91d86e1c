/*
 * Supplies the shared database object and two DAOs taken from it. Each DAO method needs a database
 * instance, normally the one that provideDatabase returns.
 */
package app.database2;

import android.content.Context;

import app.data.dao.FidelityDao;
import app.data.dao.VehicleDao;

import meltaren.reply.eu.data_storage.Db;

public final class DatabaseModule {
  // The context is not used; Db supplies the database instance itself.
  public final Db.SupRoomDatabase provideDatabase(Context appContext) {
    return Db.INSTANCE.getDatabase();
  }

  /**
   * FidelityDao is taken from the database's session DAO.
   */
  public final FidelityDao provideFirstDao(Db.SupRoomDatabase database) {
    return database.getSessionDao();
  }

  /**
   * VehicleDao is taken from the database's cache DAO.
   */
  public final VehicleDao provideSecondDao(Db.SupRoomDatabase database) {
    return database.getCacheDao();
  }
}
