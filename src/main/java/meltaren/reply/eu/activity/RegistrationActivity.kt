/*
 * Runs the sign-up screen: onCreate inflates the binding, reads the registration type from the
 * ACTIVITY_PARAMS bundle and attaches text watchers that check each field and push only valid
 * values into the view model, sending null otherwise. The view model's LiveData streams then drive
 * the screen back with the country list, the GDPR form, the loading overlay, navigation and
 * missing-field errors. For the partial-info type, fields are pre-filled from a parcelled User,
 * the email, prefix and password rows are hidden, and the phone field is checked as a plate
 * number. The register button either submits or shows a non-cancelable error dialog and marks
 * missing fields. The state shared across these steps is the binding, the lazily created view
 * model and the country picker.
 */
package meltaren.reply.eu.activity

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.Selection
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.permission.BasePermissionActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dorvera.easyway.R
import com.mukesh.countrypicker.CountryPicker
import com.mukesh.countrypicker.a
import app.ui.binding.RegistrationBinding
import app.dialogs.DialogMessage
import app.dialogs.MessageDialog
import java.util.Locale
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.math.min
import logging.Logger
import app.model.User
import app.widgets.PasswordMatcher
import meltaren.reply.eu.network.models.GdprForm
import meltaren.reply.help.utils.*
import meltaren.reply.eu.view_models.RegistrationViewModel

class RegistrationActivity : BasePermissionActivity<RegistrationViewModel>() {
    /**
     * onCreate touches this property before any watcher or observer is set up, so the view model
     * is created and passed to attach first.
     */
    private val registrationViewModel by lazy { ViewModelProvider(this).get(RegistrationViewModel::class.java).also { attach(it) } }
    private lateinit var binding: RegistrationBinding
    /**
     * Holds whatever CountryPicker.g().i() returns until onCountriesLoaded replaces it; the
     * partial-info branch of onCreate reads it before that replacement can happen.
     */
    private var countryPicker: CountryPicker? = CountryPicker.g().i()

    /**
     * Its name is the bundle key under which onCreate reads the partial User.
     */
    enum class PartialInfoKey {
        PARTIAL_JSON
    }

    /**
     * Read from ACTIVITY_PARAMS under REGISTRATION_TYPE; a missing or non-matching value falls
     * back to NORMAL.
     */
    enum class RegistrationType {
        NORMAL,
        PARTIAL_INFO
    }

    /**
     * Dispatches on the tag given when each dialog was shown: success, registration error and GDPR
     * country error close the screen, while the partial-registration error leaves it open so the
     * user can fill the marked fields.
     */
    override fun onPositive(dialog: DialogFragment) {
        when (dialog.tag) {
            "REGISTRATION_SUCCESS" -> finish()
            "REGISTRATION_ERROR" -> finish()
            "GDPR_COUNTRIES_ERROR" -> finish()
            "PARTIAL_REGISTRATION_ERROR" -> {
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // params may be null; every use below goes through safe calls, so a launch without extras
        // behaves as NORMAL.
        val params = intent?.extras?.getBundle("ACTIVITY_PARAMS")

        registrationViewModel.type = params?.getSerializable("REGISTRATION_TYPE") as? RegistrationType ?: RegistrationType.NORMAL
        val passwordLayout = binding.regContent.passwordLayout
        val passwordInput = binding.regContent.passwordInput
        val passwordRepeatLayout = binding.regContent.passwordRepeatLayout
        val passwordRepeatInput = binding.regContent.passwordRepeatInput
        // A mutable boolean captured by the end-icon lambda, so each tap reads and flips the same
        // state for both password fields; it starts false, meaning hidden.
        val passwordVisible = BooleanRef()
        passwordLayout.setEndIconOnClickListener { onPasswordVisibilityToggled(passwordVisible, passwordInput, passwordRepeatInput, it) }
        // One matcher is shared by both password watchers below so it can compare the new and
        // repeat fields; it forwards each field's text to the view model as a string or null.
        val pwdWatcher = PasswordMatcher(passwordLayout,
                passwordInput,
                passwordRepeatLayout,
                passwordRepeatInput,
                { viewModel.setPassword(it?.toString()) },
                { viewModel.setPasswordRepeat(it?.toString()) })

        binding.regContent.countryInput.setOnClickListener { onCountryPickerClicked(it) }
        configureStatusBar()
        setupEmailWatcher()

        // Name, surname and company each need 2 to 64 characters matching the name pattern; an
        // invalid value reaches the view model as null.
        binding.regContent.nameInput.addTextChangedListener(ValidatingWatcher(binding.regContent.nameLayout, 2, 64, onSetValue = {
            viewModel.setName(it)
        }))

        binding.regContent.surnameInput.addTextChangedListener(ValidatingWatcher(binding.regContent.surnameLayout, 2, 64, onSetValue = {
            viewModel.setSurname(it)
        }))

        binding.regContent.companyInput.addTextChangedListener(ValidatingWatcher(binding.regContent.companyLayout, 2, 64, onSetValue = {
            viewModel.setCompany(it)
        }))

        passwordInput.addTextChangedListener(PasswordMatcher.PasswordWatcher(PasswordMatcher.FieldType.NEW_PWD, pwdWatcher))
        passwordRepeatInput.addTextChangedListener(PasswordMatcher.PasswordWatcher(PasswordMatcher.FieldType.REPEAT_PWD, pwdWatcher))

        setupPrefixWatcher()
        setupPrefix2Watcher()

        observeViewModel()

        binding.regContent.subtitle.setText(getAppString(R.string.register_label))
        binding.toolbar.setTitle(getAppString(R.string.register_title))
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onNavigateUpClicked(it) }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.regContent.registerButton.setOnClickListener { onNextClicked(it) }
        // The phone watcher is attached only here, after the type is known, because its check
        // depends on the type; in the partial branch with a null user no phone watcher is
        // attached.
        when (viewModel.type) {
            RegistrationType.NORMAL -> setupPhoneWatcher(false)
            RegistrationType.PARTIAL_INFO -> {
                val partialUser = params?.getParcelable<User>(PartialInfoKey.PARTIAL_JSON.name)
                if (partialUser == null) { 
                    Logger.error("For type " + viewModel.type.name + " user was null")
                } else {
                    // Setting text fires the watchers already attached, so name, surname and
                    // company are validated and pushed; the phone watcher is not attached yet, so
                    // the phone value reaches the view model only through setPhone below.
                    binding.regContent.apply {
                        nameInput.setText(partialUser.name)
                        surnameInput.setText(partialUser.surname)
                        phoneInput.setText(partialUser.phoneNumber)
                        companyInput.setText(partialUser.companyName)
                    }

                    val country = countryPicker!!.w(partialUser.countryCode)
                    showCountry(country)
                    // Email goes straight to the view model because its row is hidden and the user
                    // cannot edit it.
                    viewModel.setEmail(partialUser.email)
                    viewModel.setPhone(partialUser.phoneNumber)
                    binding.regContent.run {
                        setGone(emailLayout)
                        setGone(prefixLayout)
                        setGone(passwordLayout)
                        setGone(passwordRepeatLayout)
                    }

                    // Attached last, so later edits to the pre-filled phone are checked as plate
                    // numbers.
                    setupPhoneWatcher(true)
                }
            }
        }


    }

    /**
     * Sends the back key's release to onBackPressed and consumes it; other keys get default
     * handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            true
        } else super.onKeyUp(keyCode, event)
    }

    /**
     * Not cancelable, so the user must press OK, which reaches onPositive under this tag and keeps
     * the activity open.
     */
    private fun showPartialRegistrationError() {
        viewModel.showDialogFragment(MessageDialog.newInstance(
                titleRes = R.string.error,
                body = DialogMessage.ResourceBody(R.string.registration_failed_field_missing),
                positiveButtonRes = R.string.ok).apply { isCancelable = false }, "PARTIAL_REGISTRATION_ERROR")
    }

    /**
     * Each observer is bound to this activity's lifecycle, so callbacks stop once it is destroyed.
     */
    private fun observeViewModel() {
        viewModel.countries.observe(this) { onCountriesLoaded(it) }
        viewModel.gdprForm.observe(this) { onGdprFormLoaded(it) }
        viewModel.loading.observe(this) { onLoadingChanged(it) }
        viewModel.navigation.observe(this) { onNavigationRequested(it) }
        viewModel.missingFields.observe(this) { onMissingFields(it) }
        showAlexaAvailableDialog()
    }

    /**
     * Puts country.d() in the input and country.a() in the view model; only when that value
     * upper-cased is BR does the second prefix row show, otherwise the row is hidden and its text
     * cleared, which also runs its watcher.
     */
    private fun showCountry(country: a) {
        binding.regContent.run {
            with(binding.regContent) {
                countryInput.setText(SpannableStringBuilder(country.d()))
                viewModel.setCountry(country.a())
                if (country.a().uppercase(Locale.ROOT) == "BR") {
                    setVisible(prefix2Layout)
                } else {
                    setGone(prefix2Layout)
                    prefix2Input.setText(null)
                }
            }
        }
    }

    private fun setupEmailWatcher() {
        binding.regContent.emailInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clearing the field clears the last error and the email stored in the view model
                // before returning.
                if (s?.toString()?.isEmpty() == true) {
                    binding.regContent.emailLayout.setError(null)
                    viewModel.setEmail(null)
                    return
                }
                // The view model keeps an email only while the current text passes isValidEmail;
                // each failing edit overwrites the earlier value with null.
                val error = if (s.toString().isValidEmail())
                    null else
                    getAppString(R.string.validation_error_invalid_email)
                binding.regContent.emailLayout.setError(error)
                viewModel.setEmail(if (error.isNull()) s.toString() else null)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    private fun setupPhoneWatcher(plate: Boolean) {
        binding.regContent.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // As with email, an empty field clears the earlier error and phone value. With
                // plate set to true, the same field is checked as a plate number instead of a
                // phone number.
                if (s?.toString()?.isEmpty() == true) {
                    binding.regContent.phoneLayout.setError(null)
                    viewModel.setPhone(null)
                    return
                }
                // Both branches share the phone-number error text, so a failing plate number shows
                // the same message.
                val error = if (if (plate) s.toString().isValidPlateNumber() else s.toString().isValidPhoneNumber())
                    null
                else
                    getAppString(R.string.validation_error_invalid_phone_number)

                binding.regContent.phoneLayout.setError(error)
                viewModel.setPhone(if (error.isNull()) s.toString() else null)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    /**
     * On focus, a field not starting with '+' has its content replaced by a lone '+' with the
     * caret after it; on blur, a lone '+' is cleared so an untouched field stays empty.
     */
    private fun setupPrefixWatcher() {
        binding.regContent.prefixInput.apply {
            setOnFocusChangeListener { v, hasFocus ->
                if (!text.toString().startsWith("+") and hasFocus) {
                    setText(SpannableStringBuilder("+"))
                    Selection.setSelection(text, 1)
                } else if (!hasFocus and (text.toString() == "+")) {
                    setText(null)
                }
            }
            // PhonePrefixWatcher rewrites the text into '+'-led form before its base check passes
            // the value to setPrefix.
            addTextChangedListener(PhonePrefixWatcher(this, binding.regContent.prefixLayout) {
                viewModel.setPrefix(it)
            })
        }
        
    }

    private fun setupPrefix2Watcher() {
        binding.regContent.prefix2Input.apply {
            addTextChangedListener(SecondPrefixWatcher(this, binding.regContent.prefix2Layout) {
                viewModel.setPrefix2(it)
            })
        }
    }

    /**
     * Clearing translucent status and enabling system bar backgrounds lets the window paint the
     * status bar with the colour set below.
     */
    private fun configureStatusBar() {
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@RegistrationActivity, R.color.colorPrimaryDark)
        }

    }

    /**
     * These extension functions take the activity as receiver, so they reach its private binding
     * and countryPicker while living in the companion.
     */
    companion object {

        /**
         * Rebuilds the picker through the builder chain with the received list and showCountry as
         * callback; when i() yields null the country layout is disabled, and the result, null or
         * not, replaces countryPicker, so the click handler then does nothing.
         */
        private fun RegistrationActivity.onCountriesLoaded(countries: List<String>) = CountryPicker.g()
                .n(this)
                .l(true)
                .j(countries)
                .m(1)
                .k { showCountry(it) }
                .i().apply { if (this == null) binding.regContent.countryLayout.setEnabled(false) }
                .let { countryPicker = it }

        /**
         * Each choice on the rendered form is logged and stored in the view model under its key.
         */
        private fun RegistrationActivity.onGdprFormLoaded(gdprForm: GdprForm) = GdprFormViews
                .renderForm(gdprForm, binding.regContent.gdprForm, enabled = true) { key, value ->
                    Logger.info("User has clicked: $key - $value")
                    viewModel.setPolicyChoice(key, value)
                }

        /**
         * Shows or hides the loading overlay to follow the view model's loading flag.
         */
        private fun RegistrationActivity.onLoadingChanged(loading: Boolean) = binding.loading.root
                .setVisibilityState(loading)

        /**
         * Launches the class in the pair with its optional bundle, passing true as the second
         * argument.
         */
        private fun RegistrationActivity.onNavigationRequested(it: Pair<Class<out Activity>, Bundle?>) = launchActivity(it.first, true, bundle = it.second)

        /**
         * Every layout in the map is rewritten on each emission: fields named in the list get the
         * missing-field error and the others are cleared, so earlier validation errors on these
         * eight layouts are dropped too.
         */
        private fun RegistrationActivity.onMissingFields(missing: List<String>) = binding.regContent.run {
            mapOf("name" to nameLayout, "surname" to surnameLayout, "email" to emailLayout, "country" to countryLayout,
                "prefix" to prefixLayout, "prefix2" to prefix2Layout, "phone" to phoneLayout, "company" to companyLayout)
                .forEach { (field, layout) -> layout.error = if (field in missing) getString(R.string.registration_failed_field_missing) else null }
        }

        private fun RegistrationActivity.onNavigateUpClicked(it: View) = onBackPressed()

        /**
         * Submits only when isValid returns true; otherwise it shows the error dialog and calls
         * markMissingFields, and the missingFields observer turns any emitted names into field
         * errors.
         */
        private fun RegistrationActivity.onNextClicked(it: View) = if (viewModel.isValid()) viewModel.submit() else {

            showPartialRegistrationError()
            viewModel.markMissingFields()
        }

        /**
         * From the hidden state, the first tap sets the visible-password type and flips the flag;
         * the next tap restores text class with password variation. Both fields always get the
         * same type so they stay in step.
         */
        private fun onPasswordVisibilityToggled(passwordVisible: BooleanRef, passwordInput: TextInputEditText,
                                                passwordRepeatInput: TextInputEditText, view: View) {
            val state = if (passwordVisible.element)
                InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            else
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            passwordInput.inputType = state
            passwordRepeatInput.inputType = state
            passwordVisible.element = !passwordVisible.element
        }

        /**
         * Does nothing while the picker is null.
         */
        private fun RegistrationActivity.onCountryPickerClicked(it: View) = countryPicker?.y(this)
    }

    /**
     * Checks the text on every edit, reports it or null through onSetValue, then sets the error on
     * the container; the defaults of -1 and Int.MAX_VALUE leave length unchecked, and checkChars
     * false skips the name pattern.
     */
    open inner class ValidatingWatcher(
            private val container: TextInputLayout,
            private val minLength: Int = -1,
            private val maxLength: Int = Int.MAX_VALUE,
            private val onSetValue: (String?) -> Unit,
            private val checkChars: Boolean = true
    ) : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            // A leading space empties the field; that setText runs this watcher again with empty
            // text, which reports the required-field error when minLength is positive.
            if (s.toString().startsWith(" ")) {
                container.editText?.setText(SpannableStringBuilder(""))
                return
            }
            s?.let { editable ->
                val error =
                        when {
                            editable.toString().isEmpty() && minLength > 0 -> getAppString(R.string.validation_error_field_required)
                            editable.toString().length > maxLength -> getAppString(R.string.validation_error_too_long, maxLength.toString())
                            editable.toString().length < minLength -> getAppString(R.string.validation_error_too_short, minLength.toString())
                            editable.toString().length < minLength -> getAppString(R.string.validation_error_too_short, minLength.toString())
                            !(editable.toString().matchesAllowedChars) -> getAppString(R.string.validation_error_invalid_chars)
                            else -> null
                        }
                // The value is pushed before the error is shown, so the view model never keeps the
                // previous valid text once an edit fails.
                onSetValue.invoke(if (error.isNull()) editable.toString() else null)
                container.error = error
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * With checkChars false this always passes, which the prefix subclasses rely on.
         */
        private val String.matchesAllowedChars: Boolean
            get() = if (checkChars) this.matches(ValidationPatterns.namePattern.toRegex()) else true
    }

    // Limits the second prefix to three characters
    inner class SecondPrefixWatcher(
            private val text: TextInputEditText,
            layout: TextInputLayout,
            onSetValue: (String?) -> Unit
    ) : ValidatingWatcher(layout, 2, 64, onSetValue, false) {
        /**
         * Empty text or text of up to three characters goes straight to the base check, where
         * empty text reports required because minLength is 2.
         */
        override fun afterTextChanged(s: Editable?) {
            s?.takeIf { it.isNotEmpty() }?.let {
                if (it.toString().length > 3) {
                    // Cuts the second prefix to three characters and puts the caret at the end.
                    // setText triggers this watcher again with the short text, and that pass
                    // validates against the base range of 2 to 64.
                    text.setText(SpannableStringBuilder(it.subSequence(0 until 3).toString()))
                    Selection.setSelection(text.text, 3)
                    return
                }
            }
            super.afterTextChanged(s)
        }
    }

    // Keeps the phone prefix starting with '+' and at most four characters long
    inner class PhonePrefixWatcher(
            private val text: TextInputEditText,
            layout: TextInputLayout,
            onSetValue: (String?) -> Unit
    ) : ValidatingWatcher(layout, 2, 64, onSetValue, false) {
        override fun afterTextChanged(s: Editable?) {

            // selected is the length before any rewrite and places the caret after a prepended
            // '+'.
            s?.takeIf { it.isNotEmpty() }?.let { editable ->
                val selected = (text.text as SpannableStringBuilder).length
                when {
                    // Text with no '+' gets one prepended; "39" becomes "+39" and the caret moves
                    // to 3, just past the old end, and the rewrite reruns this watcher.
                    !editable.toString().startsWith("+") and !editable.toString().contains("+") -> {
                        text.setText(SpannableStringBuilder("+$editable"))
                        Selection.setSelection(text.text, selected + 1)
                        return
                    }
                    (editable.toString().length > 1) and (editable[0] != '+') and
                            editable.toString().contains("+") -> {
                        val plusIndex = editable.indexOf('+')
                        val sub = editable.subSequence(plusIndex..min(editable.length - plusIndex, 3)).toString()
                        text.setText(SpannableStringBuilder(sub))
                        Selection.setSelection(text.text, sub.length)
                        return
                    }
                    // Cuts the prefix to four characters, for example "+3912" becomes "+391". It
                    // returns before the base validation runs; setText fires this watcher again,
                    // which validates the shortened text.
                    editable.toString().length > 4 -> {
                        text.setText(SpannableStringBuilder(editable.subSequence(0 until 4).toString()))
                        Selection.setSelection(text.text, 4)
                        return

                    }
                }
            }
            // Reached only for empty text or a '+'-led prefix of at most four characters; with
            // minLength 2 a lone "+" reports too short and sends null to setPrefix.
            super.afterTextChanged(s)
        }
    }
}
