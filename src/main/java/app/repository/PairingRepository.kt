/*
 * Sends pairing requests to PairingApi, which is looked up from NetworkManager. checkVinOnline and
 * stopPairingProcess return the raw ApiResponse wrapping a ResponseBody. startPairing and
 * getOperationId go through NetworkBoundResource subclasses instead. Those subclasses keep the
 * defaults, so every call fetches and any non-success outcome becomes null.
 */
package app.repository

import app.network.NetworkManager
import app.network.api.PairingApi
import retrofit2.Response as t_2
import okhttp3.ResponseBody as f0_2
import meltaren.reply.eu.network.models.ApiResponse
import meltaren.reply.eu.network.models.OperationId
import meltaren.reply.eu.network.models.PairingProcess
import meltaren.reply.eu.network.models.StartPairingBodyType
import meltaren.reply.eu.network.models.StopPairingProcess

object PairingRepository {

    /**
     * This is a getter, so each access reads NetworkManager.pairingApi again instead of keeping
     * one instance.
     */
    private val api: PairingApi get() = NetworkManager.pairingApi

    suspend fun checkVinOnline(vin: String): ApiResponse<f0_2> =
        NetworkManager.execute { api.checkPairingOnline(vin) }

    /**
     * Returns null on Error, Exception or Empty, and the failure kind is not exposed.
     */
    suspend fun startPairing(vin: String, code: String): PairingProcess? =
        PairingProcessFetcher(vin, code).result()

    class PairingProcessFetcher(
        private val vin: String,
        private val code: String
    ) : NetworkBoundResource<PairingProcess>() {

        override suspend fun fetchFromNetwork(): t_2<PairingProcess> {
            return api.getPairingProcess(vin, code)
        }
    }

    /**
     * vin may be null here and goes into the request body as scaId, with osType fixed to
     * "Android". code is passed as a separate argument.
     */
    class OperationIdFetcher(
        private val vin: String?,
        private val code: String
    ) : NetworkBoundResource<OperationId>() {

        override suspend fun fetchFromNetwork(): t_2<OperationId> {
            return api.startPairingProcess(
                StartPairingBodyType(
                    osType = "Android",
                    scaId = vin
                ), code
            )
        }
    }

    /**
     * The parameter order is code then vin, the reverse of the fetcher's constructor, so they are
     * passed by position swapped.
     */
    suspend fun getOperationId(code: String, vin: String?): OperationId? =
        OperationIdFetcher(vin, code).result()

    /**
     * code is wrapped in a StopPairingProcess body, and the caller must inspect the returned
     * ApiResponse itself.
     */
    suspend fun stopPairingProcess(vin: String, code: String): ApiResponse<f0_2> =
        NetworkManager.execute { api.stopPairingProcess(vin, StopPairingProcess(code)) }

}
