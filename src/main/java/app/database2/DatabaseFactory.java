/*
 * Static helper that gets the database from the given DatabaseModule and returns it after passing
 * it through Preconditions.d.
 */
package app.database2;

import android.content.Context;

import db.a_2;

import ka.Preconditions;

import meltaren.reply.eu.data_storage.Db;

public final class DatabaseFactory implements a_2 {
  public static Db.SupRoomDatabase provideDatabase(DatabaseModule masked, Context appContext) {
    return Preconditions.d(masked.provideDatabase(appContext));
  }
}
