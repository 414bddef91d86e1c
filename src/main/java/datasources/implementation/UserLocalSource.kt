/*
 * Implements FidelityStatusRepository on top of FidelityDao. The one-shot reads and writes are
 * suspend calls that go straight to the DAO. The observe methods expose the DAO's live streams as
 * Flows for collectors.
 */
package datasources.implementation

import androidx.lifecycle.asFlow
import app.data.dao.FidelityDao
import app.model.User
import kotlinx.coroutines.flow.Flow
import meltaren.reply.eu.models.fidelity.FidelityProgramStatus
import net.ellazo.FidelityStatusRepository

/**
 * The signed-in user and their fidelity status, as the user table keeps them: the card is the
 * current user row, the status its fidelityProgramStatus column.
 */
internal class UserLocalSource(private val userDao: FidelityDao) : FidelityStatusRepository {

    override suspend fun fetchFidelityCard(): User? = userDao.getCurrent()

    override suspend fun fetchFidelityStatus(): FidelityProgramStatus? = userDao.getStatus()

    /**
     * The DAO gives the current user as LiveData. asFlow turns it into a Flow that observes that
     * LiveData on the main thread while collected.
     */
    override fun observeFidelityCard(): Flow<User?> = userDao.observeCurrent().asFlow()

    /**
     * Already a Flow, so no conversion is needed here.
     */
    override fun observeFidelityStatus(): Flow<FidelityProgramStatus?> = userDao.observeStatus()

    override suspend fun saveFidelityCard(user: User) = userDao.insert(user)

    override suspend fun saveFidelityStatus(status: FidelityProgramStatus) = userDao.insertStatus(status)
}
