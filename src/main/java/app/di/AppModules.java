/*
 * Registers the component's app-wide bindings as suppliers. Each lambda calls component.get only
 * when the supplier runs, so the dispatcher feeds the application scope and the database feeds
 * both DAOs. One DatabaseModule instance is shared by the database and DAO suppliers.
 */
package app.di;

import app.data.dao.FidelityDao;
import app.data.dao.VehicleDao;
import app.database2.DatabaseFactory;
import app.database2.DatabaseModule;
import app.database2.FirstDaoFactory;
import app.database2.SecondDaoFactory;
import app.injection.ApplicationScopeFactory;
import app.injection.DefaultDispatcherFactory;
import app.repository2.ItemSubmitter;
import app.repository3.AccountRepository;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import meltaren.reply.eu.data_storage.Db;

/** The component's bindings of the dispatcher, the application scope, the database, its DAOs and the account store. */
public final class AppModules {
    private AppModules() {
    }

    public static void register(AppComponent component) {
        // Built once per register call and captured by the three database lambdas, so the database
        // and both DAOs go through the same module.
        DatabaseModule database = new DatabaseModule();
        component.bind(CoroutineDispatcher.class, DefaultDispatcherFactory::provideDefaultDispatcher);
        component.bind(CoroutineScope.class, () -> ApplicationScopeFactory.provideApplicationScope(component.get(CoroutineDispatcher.class)));
        component.bind(java.util.Map.class, () -> EngineHeaders.INSTANCE.getHeaders());
        component.bind(androidx.datastore.core.DataStore.class, () -> app.injection.PreferencesFactory.providePreferences(component.get(android.app.Application.class), app.injection.PrefsNameFactory.providePrefsName()));
        component.bind(Db.SupRoomDatabase.class, () -> DatabaseFactory.provideDatabase(database, component.get(android.app.Application.class)));
        component.bind(FidelityDao.class, () -> FirstDaoFactory.provideFirstDao(database, component.get(Db.SupRoomDatabase.class)));
        component.bind(VehicleDao.class, () -> SecondDaoFactory.provideSecondDao(database, component.get(Db.SupRoomDatabase.class)));
        // ItemSubmitter lookups are answered with whatever the component returns for
        // AccountRepository.
        component.bind(ItemSubmitter.class, () -> component.get(AccountRepository.class));
    }
}
