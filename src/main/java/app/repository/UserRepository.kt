/*
 * Keeps the signed-in user's profile and access token in the local user store, and talks to the
 * account, logged-user and driver-card back-end APIs through NetworkManager. New tokens, from
 * either insertUser or updateUserAccessToken, are written locally first, then handed to
 * EcgAuthenticationManager and, without waiting, to EcgEngine. Each method maps the ApiResponse
 * variant it gets back to HTTP codes, dialogs on a BaseViewModel, or rows written to the database.
 * Profile fetch and update share userMutex: getUserInfoOrNull takes the lock itself, while
 * updateUserInfo needs the caller to hold it already.
 */
package app.repository

import analytics.AnalyticsManager
import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import app.dialogs.DialogMessage
import app.dialogs.MessageDialog
import app.dormelin.EcgEngine
import app.model.User
import app.network.NetworkManager
import com.dorvera.easyway.R
import com.dorvera.moblibexcomgateway.wifi.auth.EcgAuthenticationManager
import retrofit2.Response as t_2
import session.AppSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.i1_2 as Dispatchers
import kotlinx.coroutines.c3_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.GlobalScope
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.data_storage.Db
import meltaren.reply.eu.data_storage.entity.PolicyChoiceEntity
import meltaren.reply.eu.network.models.ApiResponse
import meltaren.reply.eu.network.models.ChangePasswordRequest
import meltaren.reply.eu.network.models.ChangePasswordResponse
import meltaren.reply.eu.network.models.DriverCardVm
import meltaren.reply.eu.network.models.ForgotPasswordRequestBody
import meltaren.reply.eu.network.models.ForgotPasswordRequestResponse
import meltaren.reply.eu.network.models.PutUserInfoRequest
import meltaren.reply.eu.network.models.RegisterUser
import meltaren.reply.eu.network.models.UpdateUserInfoResponse
import meltaren.reply.eu.network.models.UserInfoResponse
import meltaren.reply.eu.view_models.BaseViewModel
import uj.a_2

object UserRepository : NetworkErrorHandler(), CoroutineScope {

    private val job = c3_2.b()

    override val coroutineContext = job + Dispatchers.b() + job

    private val userDao = SUPApplication.instance.userDao

    /**
     * These are getters, not stored values, so each use reads the current API instance from
     * NetworkManager.
     */
    private val driverCardApi
        get() = NetworkManager.driverCardApi

    private val userInfoApi
        get() = NetworkManager.loggedUserApi

    private val accountApi
        get() = NetworkManager.userApi

    /**
     * Guards the profile fetch-and-save and starts unlocked. It is not reentrant: kotlinx
     * Mutex.lock with an owner that already holds it throws IllegalStateException, and with any
     * other owner it suspends until release.
     */
    val userMutex = Mutex(false)

    suspend fun getAccessToken(): String = userDao.getAccessToken()

    suspend fun getUser(): User? = userDao.getCurrent()

    /**
     * Throws a plain Exception, rather than returning null, when no current user is stored.
     */
    suspend fun getUserEmail(): String {
        return userDao.getCurrent()?.email
            ?: throw Exception("UserRepository:getUserEmail invoked when User does not exists")
    }

    suspend fun updateUserAccessToken(accessToken: String) {
        // The new token is stored before it is pushed to the gateway.
        userDao.updateAccessToken(accessToken)
        sendAccessTokenToExComGw(accessToken)
    }

    /**
     * The gateway header is set before returning, as "Bearer " plus the token (abc becomes "Bearer
     * abc"), while EcgEngine receives the bare token.
     */
    private suspend fun sendAccessTokenToExComGw(token: String) {
        a_2.g("MYTOKEN").a("Sending access token to ExComGw Lib")

        EcgAuthenticationManager.setAuthToken("Bearer $token")
        // Forward the token to the PCM without waiting for it
        GlobalScope.launch {
            a_2.g("MYTOKEN").a("Trying to send token to pcm")
            EcgEngine.sendToken(token)
            a_2.g("MYTOKEN").a("Send token returned")
        }
    }

    /**
     * Stores the user and records its email as the session user id. The token is pushed only when
     * one is present, so a user without a token leaves the gateway header as it was.
     */
    suspend fun insertUser(user: User) {
        userDao.insert(user)
        AppSession.session.userId = user.email
        if (user.accessToken != null)
            sendAccessTokenToExComGw(user.accessToken)
        else
            a_2.i("insertUser: token was null")
    }

    /**
     * Each read calls observeCurrent again, and observers see the stored current user or null.
     */
    val userLiveData: LiveData<User?>
        get() = userDao.observeCurrent()

    /**
     * Any answer that reached the server yields its HTTP code; a 404 Error, for example, returns
     * 404. Only a thrown exception gives null, so callers must check the code itself, not just
     * non-null.
     */
    suspend fun deleteDriverCardId(driverCardId: String): Int? {
        return when (val response = NetworkManager.execute {
            driverCardApi.deleteDriverCardAssociation(driverCardId)
        }) {
            is ApiResponse.Success -> response.code
            is ApiResponse.Error -> response.code
            is ApiResponse.Empty -> response.code
            is ApiResponse.Exception -> null
        }
    }

    /** Keeps the driver card id, once associated on the back end, on the stored user. */
    suspend fun removeVehicle(driverCardId: String) = userDao.updateDriverId(driverCardId)

    /**
     * Uses the same code mapping as deleteDriverCardId, with the id wrapped in a DriverCardVm
     * body.
     */
    suspend fun postDriverCardId(driverCardId: String): Int? =
        when (val response = NetworkManager.execute {
            driverCardApi.createDriverCardAssociation(
                DriverCardVm(driverCardId)
            )
        }) {
            is ApiResponse.Success -> response.code
            is ApiResponse.Error -> response.code
            is ApiResponse.Empty -> response.code
            is ApiResponse.Exception -> null
        }

    suspend fun forgotPassword(
        emailOrPhone: String,
        body: ForgotPasswordRequestBody
    ): ApiResponse<ForgotPasswordRequestResponse> =
        NetworkManager.execute { accountApi.requestForgotPassword(emailOrPhone, body) }

    suspend fun registerUser(
        user: RegisterUser,
        step: String,
        model: BaseViewModel
    ) {
        // Local helper for the generic failure dialog, where only the error list varies. Calls
        // below that pass vm by name resolve to the member showDialog instead, because this helper
        // has no vm parameter.
        fun showDialog(szErrList: ArrayList<String>?) =
            showDialog(
                vm = model,
                titleRes = R.string.registration_failed_title,
                bodyRes = R.string.registration_failed_desc,
                tag = "REGISTRATION_ERROR",
                list = szErrList
            )

        val email = user.email
        when (val response = NetworkManager.execute { accountApi.registerUser(user, step) }) {
            is ApiResponse.Success -> {
                val userRegisterResponse = response.body

                // A Success whose code is not 200, e.g. 201, still counts as a failed registration
                // and shows "201".
                if (response.code != 200) {
                    AnalyticsManager.sendRegistration(false, email)
                    showDialog(arrayListOf("${response.code}"))
                    return@registerUser
                }

                // Status 0 means registered and 1 means the address is already in use. Any other
                // value, e.g. 3 with code 200, shows "200-3".
                when (userRegisterResponse.status) {
                    0 -> {
                        AnalyticsManager.sendRegistration(true, email)
                        showDialog(
                            vm = model,
                            titleRes = R.string.registration_success_title,
                            bodyRes = R.string.registration_success_desc,
                            tag = "REGISTRATION_SUCCESS"
                        )
                    }

                    // Keeps the default REGISTRATION_ERROR tag and puts the entered email into the
                    // body text.
                    1 -> {
                        AnalyticsManager.sendRegistration(false, email)
                        showDialog(
                            vm = model,
                            titleRes = R.string.popup_already_registered_title,
                            bodyRes = R.string.popup_already_registered_desc,
                            list = arrayListOf(user.email)
                        )
                    }

                    else -> {
                        AnalyticsManager.sendRegistration(false, email)
                        showDialog(arrayListOf("${response.code}-${userRegisterResponse.status}"))
                    }
                }
            }

            is ApiResponse.Error -> {
                AnalyticsManager.sendRegistration(false, email)
                showDialog(arrayListOf("${response.code}"))
            }

            is ApiResponse.Exception -> {
                // Connection failures skip the analytics event, unlike every other failure path in
                // this method.
                a_2.c(response.throwable)
                showDialog(
                    vm = model,
                    titleRes = R.string.popup_not_connected_title,
                    bodyRes = R.string.popup_not_connected_desc
                )
            }

            is ApiResponse.Empty -> {
                AnalyticsManager.sendRegistration(false, email)
                showDialog(arrayListOf("${response.code}"))
            }
        }
    }

    /**
     * Builds a message dialog with a single OK button. The list fills the body string's
     * parameters, and the tag is passed with the fragment to showDialogFragment.
     */
    fun showDialog(
        vm: BaseViewModel,
        titleRes: Int = R.string.registration_failed_title,
        bodyRes: Int = R.string.registration_failed_desc,
        tag: String = "REGISTRATION_ERROR",
        list: ArrayList<String>? = null
    ) {

        val dialog = MessageDialog.newInstance(
            titleRes = titleRes,
            body = DialogMessage.ResourceBody(bodyRes),
            positiveButtonRes = R.string.ok,
            bodyParams = list
        )
        // The user must tap OK to close it; back or an outside tap does not dismiss it.
        dialog.isCancelable = false
        vm.showDialogFragment(dialog, tag)
    }

    suspend fun updateUserInfo(
        owner: Any?,
        request: PutUserInfoRequest
    ): Pair<ApiResponse<UpdateUserInfoResponse>?, UpdateUserInfoResponse?> {

        // Only checks that someone holds the lock, not that this caller does, so callers must lock
        // userMutex first, e.g. inside withLock.
        require(userMutex.isLocked) { "This call must be under userMutex" }

        a_2.a("owner: $owner")

        return object :
            NetworkBoundResource<UpdateUserInfoResponse>() {
            override suspend fun fetchFromNetwork(): t_2<UpdateUserInfoResponse> =
                userInfoApi.updateUserInfo(request)

            // After a successful update, the local copy is rebuilt with the profile fields taken
            // from the request. Email, gdprId, token, guest flag, driver id and fidelity status
            // stay as stored.
            override suspend fun onSuccess(response: ApiResponse.Success<UpdateUserInfoResponse>) {
                val user = getUser()

                // A missing local user skips the save, but the network result is still returned.
                // Every policy in the request must have a non-null id and accepted flag, or the
                // mapping throws.
                if (user == null) a_2.b("updateUserInfo.saveToDb failed, getUser() returned null")
                else Db.getDatabase().getSessionDao().insertAll(
                    User(
                        user.email,
                        request.name,
                        request.surname,
                        request.country,
                        request.phone,
                        request.company,
                        request.language,
                        user.gdprId,
                        user.accessToken,
                        user.isGuestUser,
                        user.driverID,
                        request.gdprPolicies.map { PolicyChoiceEntity(it.id!!, it.accepted!!) },
                        user.fidelityProgramStatus
                    )
                )
            }
        }.apiResponseResult()
    }

    /**
     * The first item changes type with the outcome: the body on Success, the Error response
     * itself, the throwable on Exception, or the raw response otherwise. The second item is the
     * HTTP code or null, so callers must check the first item's type before using it.
     */
    @SuppressLint("DefaultLocale")
    suspend fun getUserInfo(): Pair<Any, Int?>? {

        val result = NetworkManager.execute { userInfoApi.getUserInfo() }

        a_2.a("getUserInfo finished $result")

        return try {
            when (result) {
                is ApiResponse.Success -> Pair(result.body, result.code)
                is ApiResponse.Error -> {
                    a_2.b("Error: ${result.errorBody}")
                    Pair(result, result.code)
                }

                is ApiResponse.Exception -> {
                    a_2.d(result.throwable, "Exception")
                    Pair(result.throwable, null)
                }

                else -> {
                    Pair(result, null)
                }
            }
        } catch (e: Exception) {
            a_2.c(e)
            null
        }
    }

    /**
     * Null when the fetch fails; userMutex is held for the whole fetch and save.
     */
    suspend fun getUserInfoOrNull(owner: Any?): UserInfoResponse? {

        // Locks with owner before the request, and the finally block unlocks with the same owner
        // even when the fetch or the save throws.
        userMutex.lock(owner)

        try {
            return object : NetworkBoundResource<UserInfoResponse>() {

                override suspend fun fetchFromNetwork(): t_2<UserInfoResponse> =
                    userInfoApi.getUserInfo()

                override suspend fun onSuccess(response: ApiResponse.Success<UserInfoResponse>) {

                    // The stored token must be non-null here. Token, driver id and fidelity status
                    // are passed in from the stored user when the response is turned into the
                    // saved entity.
                    val user = getUser()
                    if (user == null) a_2.b("getUserInfoOrNull.saveToDb failed because getUser() return null")
                    else Db.getDatabase().getSessionDao()
                        .insertAll(
                            response.body.toUserEntity(
                                user.accessToken!!,
                                user.driverID,
                                user.fidelityProgramStatus
                            )
                        )
                }
            }.result()
        } finally {
            userMutex.unlock(owner)
        }
    }
    /**
     * Returns whatever result() yields for the request, showing a dialog on model on failure
     * instead of saving anything locally.
     */
    suspend fun changePassword(
        model: BaseViewModel,
        changePasswordRequest: ChangePasswordRequest
    ): ChangePasswordResponse? {

        return object : NetworkBoundResource<ChangePasswordResponse>() {
            override suspend fun fetchFromNetwork(): t_2<ChangePasswordResponse> =
                userInfoApi.changePassword(changePasswordRequest)

            /**
             * An HTTP error shows the generic server-error dialog, while a thrown exception shows
             * one built from the throwable.
             */
            override suspend fun onError(e: ApiResponse.Error<ChangePasswordResponse>) {
                showServerError(model)
            }
            override suspend fun onException(e: ApiResponse.Exception<ChangePasswordResponse>) {
                showError(model, e.throwable)
            }
        }.result()
    }
}
