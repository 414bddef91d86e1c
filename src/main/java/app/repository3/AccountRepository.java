/*
 * Saves vehicle accounts through the secrets DAO, which is taken from the shared Db instance when
 * the repository is built.
 */
package app.repository3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import app.data.dao.ZalritroDataDao;
import app.model.VehicleAccount;
import app.repository2.ItemSubmitter;

import meltaren.reply.eu.data_storage.Db;

public final class AccountRepository implements ItemSubmitter {
    private final ZalritroDataDao accountDao;

    public AccountRepository() {
        Db companion = Db.INSTANCE;
        this.accountDao = companion.getDatabase().getSecretsDao();
    }

    @Override // app.repository2.ItemSubmitter
    public Object saveItem(VehicleAccount vehicleAccount, Continuation<? super Unit> continuation) {
        // If the insert suspends, the marker is passed up so the caller suspends too; otherwise
        // the insert's result is dropped and Unit is returned.
        Object result = accountDao.insert(vehicleAccount, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
