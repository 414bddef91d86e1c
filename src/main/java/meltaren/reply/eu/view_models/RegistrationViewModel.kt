/*
 * Collects the fields of a registration form, loads the country list and the GDPR form at start,
 * and sends either a new-user registration or an update for a partly registered user. The form
 * writes each field through a setter that takes the ReentrantLock, isValid checks the fields under
 * the same lock, and submit picks registerUser or updateUser by type. Both paths build a request
 * from the stored fields and the policy answers, then close the loading event that submit opened.
 * Results reach the screen through dialogs, the navigation LiveData or missingFields. The GDPR
 * form and the policy map exist only after the init coroutine succeeds, so submission and
 * validation rely on it having finished.
 */
package meltaren.reply.eu.view_models

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorvera.easyway.R
import app.dialogs.DialogMessage
import app.dialogs.MessageDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import logging.Logger
import app.network.NetworkManager
import app.recaptcha.RecaptchaVerifier
import app.repository.CountriesCache
import app.repository.GdprFormCache
import app.repository.UserRepository
import meltaren.reply.eu.activity.MainActivity
import meltaren.reply.eu.activity.RegistrationActivity
import meltaren.reply.eu.activity.RegistrationActivity.RegistrationType
import meltaren.reply.eu.enums.bem.JSONKeys
import meltaren.reply.eu.network.models.ApiResponse
import meltaren.reply.eu.network.models.GdprForm
import meltaren.reply.eu.network.models.LocalizedCountry
import meltaren.reply.eu.network.models.PolicyChoice
import meltaren.reply.eu.network.models.PutUserInfoRequest
import meltaren.reply.eu.network.models.RegisterUser
import meltaren.reply.help.utils.BaseError
import meltaren.reply.help.utils.LoadingViewManager
import meltaren.reply.help.utils.LoadingViewManager.LoadingEvent.MessageLoadingEvent1 as ActionLoadingEvent
import meltaren.reply.help.utils.LoadingViewManager.LoadingEvent.MessageLoadingEvent2 as MessageLoadingEvent
import meltaren.reply.help.utils.isNotNull
import meltaren.reply.help.utils.isNull
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class RegistrationViewModel : BaseViewModel() {

    /**
     * Raw form values as last set, where null means not entered; country holds the lowercased
     * value from setCountry.
     */
    private var name: String? = null
    private var surname: String? = null
    private var email: String? = null
    private var country: String? = null
    private var prefix: String? = null
    /**
     * Middle part of the phone number, required only when the country is BR and the type is
     * NORMAL.
     */
    private var prefix2: String? = null
    private var phone: String? = null
    private var company: String? = null
    private var password: String? = null
    private var passwordRepeat: String? = null
    /**
     * Assigned only when the init coroutine receives a valid form; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var gdpr: GdprForm

    /**
     * Starts as an empty list and is replaced by the country ids once loading succeeds; it stays
     * empty if loading fails.
     */
    var countries = MutableLiveData<List<String>>()
    /**
     * Target screen and its optional extras; updateUser posts MainActivity with no extras on
     * success.
     */
    val navigation = MutableLiveData<Pair<Class<out Activity>, Bundle?>>()
    private val gdprFormLiveData = MutableLiveData<GdprForm>()
    /**
     * Holds one entry per policy id of the GDPR form, null while unanswered, then the value passed
     * to setPolicyChoice.
     */
    private lateinit var policyChoiceMap: MutableMap<Int, Boolean?>
    /**
     * Must be set before submit, isValid or markMissingFields, since each of them reads it.
     */
    lateinit var type: RegistrationActivity.RegistrationType


    private val remoteCountriesService = CountriesCache.instance
    private val gdprService = GdprFormCache.instance
    private val userService = UserRepository

    /**
     * Serialises the field setters with submit and isValid, so a check does not run while a field
     * is being written.
     */
    private val lock = ReentrantLock()
    private val logger = LoadingViewManager.forViewModel(RegistrationViewModel::class.java)
    /**
     * One shared event for the submit flow: startLoading opens it and stopLoading closes it at the
     * end of each result branch.
     */
    private val timeoutTag = ActionLoadingEvent("do_registration")
    val loading: LiveData<Boolean> = logger.observeState()

    init {
        countries.value = emptyList()
        // Both fetches run concurrently, and awaitAll waits for both before either result is used.
        scope.launch {
            val initEvent = MessageLoadingEvent("init")
            logger.startEvent(initEvent)
            val results = listOf(
                async { remoteCountriesService.fetchCountries() },
                async { gdprService.fetchGdprForm() }
            ).awaitAll()

            // The results come back as a List<Any?>, so each entry is cast back to its type; a
            // wrong type or null makes requireNotNull throw IllegalArgumentException, which leads
            // to the error dialog.
            val (countryPrefixes, form) = try {
                requireNotNull(
                    (results[0] as? Array<*>)?.filterIsInstance<LocalizedCountry>()?.toTypedArray()?.toList()
                ) to requireNotNull(results[1] as? GdprForm)
            } catch (ex: IllegalArgumentException) {
                Logger.error(ex)
                // The init event is closed before the dialog appears, so the loading state does
                // not stay on behind it.
                logger.finishEvent(initEvent)
                showDialogFragment(
                    MessageDialog
                        .newInstance(
                            R.string.registration_not_available_title,
                            DialogMessage.ResourceBody(R.string.registration_not_available_desc),
                            R.string.ok
                        ).also { it.setCancelable(false) },
                    "GDPR_COUNTRIES_ERROR"
                )
                // Leaves gdpr and policyChoiceMap unassigned and countries empty.
                return@launch
            }

            // Set dei codici ISO2 disponibili
            countries.value = countryPrefixes.map { it.id }

            // Recupera policy dal modulo GDPR
            gdpr = form

            // Popola mappa policyChoice con id → null (non ancora selezionato)
            policyChoiceMap = gdpr.policies.associate { it.id to null as Boolean? }.toMutableMap()
            // Published only after policyChoiceMap is built, so the policy map is ready when
            // observers show the form.
            gdprFormLiveData.value = gdpr
            logger.finishEvent(initEvent)
        }
    }

    /**
     * Registers a new user or updates the partial one, depending on [type].
     */
    fun submit(): Any {
        // The result is the Job from the when, or Unit from the catch, which is why the return
        // type is Any.
        return lock.withLock {
            startLoading()
            try {
                when (type) {
                    RegistrationType.NORMAL -> registerUser()
                    RegistrationType.PARTIAL_INFO -> updateUser()
                }
            } catch (ex: IllegalArgumentException) {
                stopLoading()
                Logger.error(ex)
            }
        }
    }

    private fun registerUser(): Job {
        return scope.launch {
            val company = requireNotNull(company)
            val country = requireNotNull(country)
            val email = requireNotNull(email)
            // Every policy id is sent, each with its answer, including null answers.
            val policy = policyChoiceMap.map { PolicyChoice(id = it.key, accepted = it.value) }
            val policyVersion = gdpr.version
            val lang = Locale.getDefault().language
            val firstName = requireNotNull(name)
            val password = requireNotNull(password)
            // The parts are joined without separators: prefix "+55", prefix2 "11" and phone
            // "912345678" give "+5511912345678". A null prefix2 adds nothing.
            val fullPhoneNumber = requireNotNull(prefix) + (prefix2 ?: "") + requireNotNull(phone)
            val passwordRepeat = requireNotNull(passwordRepeat)
            val lastName = requireNotNull(surname)

            val user = RegisterUser(
                company = company,
                country = country,
                email = email,
                gdprApp = "MA - DAILY Business Up",
                gdprAppModule = "NEW USER REGISTRATION",
                gdprPolicies = policy,
                gdprVersion = policyVersion,
                language = lang,
                name = firstName,
                password = password,
                phone = fullPhoneNumber,
                rePassword = passwordRepeat,
                surname = lastName,
                type = JSONKeys.DRIVER.value
            )

            // Without connectivity, no captcha is requested; the not-connected dialog is shown
            // instead and loading ends.
            if (NetworkManager.hasInternetConnectivity()) {
                // The user is only sent after a non-null captcha token arrives. Loading is stopped
                // in the launched coroutine once registerUser returns, or at once on a null token.
                RecaptchaVerifier.INSTANCE.verify { token ->
                    if (token == null) {
                        // The code of a generic error is passed as the dialog's only code.
                        userService.showDialog(
                            this@RegistrationViewModel,
                            list = arrayListOf(BaseError.GenericError("recaptcha callback was null").code.toString())
                        )
                        stopLoading()
                        return@verify
                    }
                    scope.launch {
                        userService.registerUser(
                            user = user,
                            step = token,
                            model = this@RegistrationViewModel
                        )
                        stopLoading()
                    }
                }
            } else {
                showNotConnectedError()
                stopLoading()
            }
        }
    }

    private fun showNotConnectedError() {
        showDialogFragment(
            MessageDialog.newInstance(
                titleRes = R.string.popup_not_connected_title,
                body = "",
                positiveButtonRes = R.string.ok
            ).also { it.setCancelable(false) },
            tag = "REGISTRATION_ERROR"
        )
    }

    /**
     * Starts the loading event of the registration request
     */
    private fun startLoading() {
        logger.startEvent(timeoutTag)
    }


    private fun updateUser(): Job {
        return scope.launch {
            // Holding the repository mutex keeps this update from running alongside other code
            // that locks userMutex; stopLoading runs before the mutex is released.
            userService.userMutex.withLock {
                val company = requireNotNull(company)
                val country = requireNotNull(country)
                val policy = policyChoiceMap.map { PolicyChoice(id = it.key, accepted = it.value) }
                val policyVersion = gdpr.version
                val lang = Locale.getDefault().language
                val firstName = requireNotNull(name)
                // Unlike registerUser, the phone is sent without prefixes, which fits
                // validateFields not requiring a prefix for PARTIAL_INFO.
                val fullPhoneNumber = requireNotNull(phone)
                val lastName = requireNotNull(surname)

                val putUserInfoRequest = PutUserInfoRequest(
                    company = company,
                    country = country,
                    gdprApp = "MA - DAILY Business Up",
                    gdprAppModule = "NEW USER REGISTRATION",
                    gdprPolicies = policy,
                    gdprVersion = policyVersion,
                    language = lang,
                    name = firstName,
                    newGdprPolicies = true,
                    phone = fullPhoneNumber,
                    surname = lastName
                )

                // Only the first element of the returned pair, the ApiResponse, is used.
                val result = userService.updateUserInfo(this@RegistrationViewModel, putUserInfoRequest).first
                when (result) {
                    is ApiResponse.Success -> {
                        navigation.value = Pair(MainActivity::class.java, null)
                    }
                    is ApiResponse.Error -> {
                        userService.showDialog(
                            this@RegistrationViewModel,
                            list = arrayListOf(result.code.toString())
                        )
                    }
                    is ApiResponse.Exception -> {
                        // An exception while connected shows a generic network error; without a
                        // connection it shows the not-connected dialog.
                        if (NetworkManager.hasInternetConnectivity()) {
                            userService.showDialog(
                                this@RegistrationViewModel,
                                R.string.generic_network_error_title,
                                R.string.generic_network_error_body
                            )
                        } else {
                            showNotConnectedError()
                        }
                    }
                    else -> {}
                }
                stopLoading()
            }
        }
    }

    /**
     * Checks run in a fixed order and return false at the first failure, logging each check as it
     * goes.
     */
    private fun validateFields(): Boolean {
        // PARTIAL_INFO waives prefix, prefix2 and both passwords, but email is still required.
        val isUpdate = type == RegistrationType.PARTIAL_INFO

        Logger.debug("_name.isNotNull: ${name.isNotNull()}")
        if (!name.isNotNull())
            return false
        Logger.debug("_surname.isNotNull: ${surname.isNotNull()}")
        if (!surname.isNotNull())
            return false
        Logger.debug("_email.isNotNull: ${email.isNotNull()}")
        if (!email.isNotNull())
            return false
        Logger.debug("_country.isNotNull: ${country.isNotNull()}")
        if (!country.isNotNull())
            return false
        Logger.debug("_prefix.isNotNull || type == RegistrationActivity.Type.PARTIAL_INFO: ${prefix.isNotNull() || isUpdate }")
        if (!(prefix.isNotNull() || isUpdate ))
            return false
        Logger.debug( "_country is not Brazil || _prefix2.isNotNull || type == RegistrationActivity.Type.PARTIAL_INFO: ${(country?.uppercase()!="BR" || prefix2.isNotNull() || isUpdate )}")
        // Country is stored lowercase, so "br" uppercases to "BR" and needs prefix2 unless this is
        // an update; for "it", prefix2 may be null.
        if ((country?.uppercase()=="BR" && !(prefix2.isNotNull() || isUpdate)))
            return false

        Logger.debug("_phone.isNotNull: ${phone.isNotNull()}")
        if (!phone.isNotNull())
            return false
        Logger.debug("_company.isNotNull: ${company.isNotNull()}")
        if (!company.isNotNull())
            return false
        Logger.debug("_password.isNotNull: ${password.isNotNull() || isUpdate }")
        if(!(password.isNotNull() || isUpdate))
            return false
        Logger.debug("_passwordRepeat.isNotNull: ${passwordRepeat.isNotNull() || isUpdate}")
        if (!(passwordRepeat.isNotNull() || isUpdate)) {
            return false
        }

        // Reached only when every field check has passed.
        val validPolicies = validatePolicies()
        Logger.debug("validatePolicies: $validPolicies")
        return validPolicies
    }

    // Policy 0 must be accepted, every other policy must have an answer
    private fun validatePolicies(): Boolean {
        val policies = policyChoiceMap
        for (pol in policies) {
            // For example, {0:true, 1:false} passes, {0:false, 1:true} fails, and {0:true, 1:null}
            // fails on the second check; an empty map returns true.
            if (pol.key == 0 && (pol.value.isNull() || !pol.value!!)) {
                return false
            }
            if (pol.value.isNull()) {
                return false
            }
        }
        return true
    }

    /**
     * Detaches this view model's class from LoadingViewManager when the view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        logger.detachViewModel(RegistrationViewModel::class.java)
    }

    val gdprForm: LiveData<GdprForm> get() = gdprFormLiveData

    /**
     * An id that is not in the form adds a new entry, which is then validated and sent like the
     * others.
     */
    fun setPolicyChoice(id: Int, boolean: Boolean) {
        val policies = policyChoiceMap
        policies[id] = boolean
    }

    @SuppressLint("DefaultLocale")
    fun setCountry(value: String?) {
        lock.withLock {
            // Lowercased with the default locale; the BR checks compare its uppercase form.
            this.country = value?.lowercase(Locale.getDefault())
        }
    }

    fun setCompany(value: String?) {
        lock.withLock {
            this.company = value
        }
    }

    fun setEmail(value: String?) {
        lock.withLock {
            this.email = value
        }
    }

    fun setName(value: String?) {
        lock.withLock {
            this.name = value
        }
    }

    fun setPassword(value: String?) {
        lock.withLock {
            this.password = value
        }
    }

    fun setPasswordRepeat(value: String?) {
        lock.withLock {
            this.passwordRepeat = value
        }
    }

    fun setPhone(value: String?) {
        lock.withLock {
            this.phone = value
        }
    }

    fun setPrefix(value: String?) {
        lock.withLock {
            this.prefix = value
        }
    }

    fun setPrefix2(value: String?) {
        lock.withLock {
            this.prefix2 = value
        }
    }

    fun setSurname(value: String?) {
        lock.withLock {
            this.surname = value
        }
    }

    /** The mandatory fields still empty, for the form to mark when a partial registration is sent. */
    val missingFields = MutableLiveData<List<String>>()

    fun markMissingFields() {
        val isUpdate = type == RegistrationType.PARTIAL_INFO
        // Fields waived for the type map to "-" so the null filter drops them. For example,
        // PARTIAL_INFO with country "it" and a null phone gives ["phone"] when the other fields
        // are set. Passwords and policies are never listed.
        missingFields.value = listOf("name" to name, "surname" to surname, "email" to email, "country" to country,
            "prefix" to if (isUpdate) "-" else prefix, "prefix2" to if (isUpdate || country?.uppercase() != "BR") "-" else prefix2,
            "phone" to phone, "company" to company).filter { it.second.isNull() }.map { it.first }
    }

    /**
     * Runs validateFields under the same lock as the setters.
     */
    fun isValid(): Boolean {
        lock.withLock {
            return validateFields()
        }
    }

    /**
     * Finishes only timeoutTag, so an init event that is still open is not affected.
     */
    fun stopLoading() {
        logger.finishEvent(timeoutTag)
    }
}
