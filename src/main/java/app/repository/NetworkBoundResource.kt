/*
 * Runs one network fetch, with an optional local-cache step in front of it and a hook for each
 * outcome. A subclass supplies fetchFromNetwork. The base class calls loadFromDb, asks
 * shouldFetch, and only then sends the request through NetworkManager.execute. It then matches the
 * resulting ApiResponse to Success, Error, Exception or Empty and calls that case's hook. By
 * default there is no cache, every call fetches, and the hooks do nothing.
 */
package app.repository

import app.network.NetworkManager
import retrofit2.Response as t_2
import meltaren.reply.eu.network.models.ApiResponse

abstract class NetworkBoundResource<ResultType> {

    /**
     * This is the only method a subclass must override, and it is called inside
     * NetworkManager.execute.
     */
    protected abstract suspend fun fetchFromNetwork(): t_2<ResultType>

    open suspend fun saveCallResult(data: ResultType) {}

    /**
     * Because this defaults to true, every call goes to the network unless overridden, even when
     * loadFromDb returns a value.
     */
    open suspend fun shouldFetch(data: ResultType?): Boolean = true

    open suspend fun loadFromDb(): ResultType? = null

    open suspend fun onSuccess(success: ApiResponse.Success<ResultType>) {}

    open suspend fun onError(error: ApiResponse.Error<ResultType>) {}

    open suspend fun onException(exception: ApiResponse.Exception<ResultType>) {}

    open suspend fun onEmpty(empty: ApiResponse.Empty<ResultType>) {}

    /**
     * Returns the cached value when shouldFetch says no, the body on Success, and null for Error,
     * Exception or Empty. A null result therefore does not tell the caller which of these
     * happened.
     */
    suspend fun result(): ResultType? {
        val dbResult: ResultType? = loadFromDb()
        if (!shouldFetch(dbResult)) return dbResult
        return when (val response = NetworkManager.execute { fetchFromNetwork() }) {
            is ApiResponse.Success -> {
                val body = response.body
                // The body is saved before onSuccess runs, so the hook sees data that has already
                // been persisted.
                saveCallResult(body)
                onSuccess(response)
                body
            }
            is ApiResponse.Error -> {
                onError(response)
                null
            }
            is ApiResponse.Exception -> {
                onException(response)
                null
            }
            is ApiResponse.Empty -> {
                onEmpty(response)
                null
            }
        }
    }

    /**
     * Follows the same flow as result but also returns the ApiResponse, so callers can inspect why
     * the value is null.
     */
    suspend fun apiResponseResult(): Pair<ApiResponse<ResultType>?, ResultType?> {
        val dbResult: ResultType? = loadFromDb()
        // No network call was made, so there is no response to report
        if (!shouldFetch(dbResult)) return Pair(null, dbResult)
        return when (val response = NetworkManager.execute { fetchFromNetwork() }) {
            is ApiResponse.Success -> {
                val body = response.body
                saveCallResult(body)
                onSuccess(response)
                Pair(response, body)
            }
            is ApiResponse.Error -> {
                onError(response)
                Pair(response, null)
            }
            is ApiResponse.Exception -> {
                onException(response)
                Pair(response, null)
            }
            is ApiResponse.Empty -> {
                onEmpty(response)
                Pair(response, null)
            }
        }
    }

}
