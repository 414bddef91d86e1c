package meltaren.reply.eu.section_fragments.account

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dorvera.easyway.R
import com.mukesh.countrypicker.CountryPicker
import dagger.hilt.android.AndroidEntryPoint
import app.account.HiltBaseFragment
import app.ui.binding.FragmentAccountSectionBinding
import app.dialogs.MessageDialog
import app.dialogs.MessageDialog.MessageDialogListener
import app.flow.collectEvent
import app.logout.LogoutHandler
import app.model.User
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import kotlin.reflect.KMutableProperty1
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.runBlocking
import java.util.regex.Pattern
import app.widgets.PasswordMatcher
import meltaren.reply.eu.activity.DCAssociationWizardActivity
import meltaren.reply.eu.activity.JalsaRiaActivity
import meltaren.reply.eu.activity.WelcomeActivity
import meltaren.reply.eu.network.models.GdprForm
import meltaren.reply.eu.network.models.LocalizedCountry
import meltaren.reply.eu.network.models.PolicyChoice as UserAgreement
import meltaren.reply.eu.view_models.account.AccountViewModel
import meltaren.reply.help.utils.GdprFormViews
import meltaren.reply.help.utils.ValidationPatterns
import meltaren.reply.help.utils.hideKeyboard
import meltaren.reply.help.utils.isNull
import meltaren.reply.help.utils.isTrue
import meltaren.reply.help.utils.launchActivity
import meltaren.reply.help.utils.repeatOnLifecycle
import meltaren.reply.help.utils.setGone
import meltaren.reply.help.utils.setVisible
import meltaren.reply.help.utils.setVisibilityState

/**
 * Hosts the account screen. onCreateView inflates the binding and attaches field validators,
 * password watchers and click listeners. onViewCreated subscribes to the view model's LiveData and
 * flows for the view's lifetime. The fragment shows the dialogs the view model queues and reacts
 * to their buttons through MessageDialogListener, which tells them apart by fragment tag.
 */
@AndroidEntryPoint
class AccountSectionFragment : HiltBaseFragment<AccountViewModel>(), MessageDialogListener {

    /**
     * Injected by Hilt; doLogout is the only place it is used, and it runs there before the
     * welcome screen is launched.
     */
    @Inject
    lateinit var mpmUser: LogoutHandler

    /**
     * Set in onCreateView and cleared in onDestroyView; every view access goes through
     * bindingAccount, so it is only usable between those two calls.
     */
    private var binding: FragmentAccountSectionBinding? = null
    /**
     * Scoped to this fragment and also handed to the base class in onCreate.
     */
    private val viewModel: AccountViewModel by viewModels()
    /**
     * Driver id from the last user update; it restores the driver-card views when password mode is
     * left and is sent when disassociating.
     */
    private var driverId: String? = null
    /**
     * These getters read views from the current binding, so they follow the view when it is
     * recreated.
     */
    private val actionButton: Button get() = bindingAccount.changePasswordLayout.submitChangePassword
    private val newPwd: TextInputEditText get() = bindingAccount.changePasswordLayout.newPassword
    private val newPwdRepeat: TextInputEditText get() = bindingAccount.changePasswordLayout.repeatNewPassword
    private val newPwdContainer: TextInputLayout get() = bindingAccount.changePasswordLayout.newPasswordContainer
    private val newPwdContainerRepeat: TextInputLayout get() = bindingAccount.changePasswordLayout.repeatNewPasswordContainer
    /**
     * Built only if an activity is already attached when the fragment object is created, otherwise
     * null. onCountriesUpdate replaces it, and onUserInfoUpdate builds a temporary picker while it
     * is still null.
     */
    private var countryPicker: CountryPicker? = activity?.let { CountryPicker.Builder().with(it).build() }

    /**
     * The non-null assertion throws if a listener or observer touches views before onCreateView or
     * after onDestroyView.
     */
    private val bindingAccount: FragmentAccountSectionBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewModel(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAccountSectionBinding.inflate(inflater, container, false)

        // Name, surname, country and company share the name pattern; only the phone field uses its
        // own pattern.
        val namePattern = ValidationPatterns.namePattern
        // Each validator is bound to one view-model property through a property reference and
        // writes the field's trimmed text there after a valid change.
        bindingAccount.nameValue.onFocusChangeListener =
            FocusValidator<String>(AccountViewModel::newName, namePattern)
        bindingAccount.surnameValue.onFocusChangeListener =
            FocusValidator<String>(AccountViewModel::newSurname, namePattern)
        bindingAccount.countryValue.onFocusChangeListener =
            FocusValidator<String>(AccountViewModel::newCountry, namePattern)
        bindingAccount.phoneValue.onFocusChangeListener =
            FocusValidator<String>(AccountViewModel::newPhone, ValidationPatterns.phonePattern)
        bindingAccount.companyValue.onFocusChangeListener =
            FocusValidator<String>(AccountViewModel::newCompany, namePattern)
        // Pressing Enter on the company field clears its focus, which triggers its FocusValidator
        // just as tapping elsewhere would.
        bindingAccount.companyValue.setOnKeyListener(::onEnterKey)

        bindingAccount.deleteAccountButton.setOnClickListener(::onSaveClick)

        // One matcher is shared by both password fields and their containers; the two lambdas
        // forward the entered text to the view model's new and repeat password updates.
        val matcher = PasswordMatcher(
            newPwdContainer,
            newPwd,
            newPwdContainerRepeat,
            newPwdRepeat,
            { text -> viewModel.updateNewPassword(text) },
            { text -> viewModel.updateRepeatPassword(text) }
        )
        // Each watcher tells the shared matcher which of the two fields changed; they are added on
        // every view creation because the fields are new views each time.
        newPwd.addTextChangedListener(PasswordMatcher.PasswordWatcher(PasswordMatcher.FieldType.NEW_PWD, matcher))
        newPwdRepeat.addTextChangedListener(
            PasswordMatcher.PasswordWatcher(
                PasswordMatcher.FieldType.REPEAT_PWD,
                matcher
            )
        )
        bindingAccount.changePasswordButton.setOnClickListener(::onToggleChangePassword)
        actionButton.setOnClickListener(::onLogoutClick)
        bindingAccount.changePasswordLayout.exitChangePassword.setOnClickListener(::onCancelChangePassword)
        bindingAccount.countryValue.setOnClickListener(::onCountryPickerClick)
        bindingAccount.associateDriverCardButton.setOnClickListener(::onDeleteAccountClick)
        bindingAccount.disassociateDriverCardButton.setOnClickListener(::onDisassociateClick)
        bindingAccount.joinFidelityCard.setOnClickListener(::onRefreshClick)

        return bindingAccount.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the view model sees returns from other
        // screens.
        viewModel.onScreenResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All observers use viewLifecycleOwner, so they stop at onDestroyView before binding is
        // nulled and cannot reach a cleared binding.
        observeViewModel()
        viewModel.gdprFormLiveData.observe(viewLifecycleOwner) { pair -> onGdprFormUpdate(pair) }
        viewModel.userLiveData.observe(viewLifecycleOwner) { user -> onUserInfoUpdate(view, user) }
        viewModel.countriesLiveData.observe(viewLifecycleOwner) { countries ->
            onCountriesUpdate(
                view,
                countries
            )
        }
        viewModel.actionEnabledLiveData.observe(viewLifecycleOwner) { enabled ->
            onActionEnabledChanged(
                enabled
            )
        }
        // Each logout event from the view model's flow runs doLogout.
        viewLifecycleOwner.repeatOnLifecycle { collectEvent(viewModel.logoutFlow) { doLogout() } }
        // collectLatest drops an unfinished update when a newer visibility value arrives, so the
        // container follows the latest value.
        viewLifecycleOwner.repeatOnLifecycle { viewModel.joinFidelityFlow.collectLatest { visible -> bindingAccount.joinFidelityContainer.setVisibilityState(visible) }
        }
        viewLifecycleOwner.repeatOnLifecycle {
            // Navigation events are handled in the order the flow emits them.
            viewModel.navigationFlow.collectLatest {
                handleViewModelEvent(it)
            }
        }
    }

    /** Shows the view model's queued dialogs while the view lives; each is cleared once shown. */
    private fun observeViewModel() {
        // A null value means nothing is pending. Resetting the value to null after showing means a
        // view recreated later does not show the same dialog again.
        viewModel.dialogQueueLiveData.observe(viewLifecycleOwner) { dialog ->
            dialog?.let {
                // The second element is the fragment tag that onPositive later matches.
                it.first.show(childFragmentManager, it.second)
                viewModel.currentDialog = it
                viewModel.dialogQueueLiveData.value = null
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, while the fragment itself may live on
        // in the back stack.
        binding = null
    }

    private fun doLogout() {
        // runBlocking holds the calling thread until the suspending logout returns, so the welcome
        // activity starts only after logout has finished.
        runBlocking { mpmUser.doLogout(activity, true) }
        val context = requireActivity()
        context.launchActivity(WelcomeActivity::class.java, true)
    }

    override fun onPositive(dialog: DialogFragment) {
        // Tags must equal the ones used when the dialog was shown; ACCOUNT_ERROR and any unlisted
        // tag do nothing.
        when (dialog.tag) {
            "USER_INFO_CHANGE_PWD_SUCCESS" -> {
                // After a successful password change the user is taken back up the navigation
                // graph.
                findNavController().navigateUp()
            }

            "USER_DELETE_ACCOUNT_WARNING" -> {
                // The account is deleted only after the warning dialog is confirmed.
                viewModel.deleteAccount()
            }
            "ACCOUNT_ERROR" -> {
            }
        }
    }

    override fun onNegative(dialog: DialogFragment) {
    }

    private fun onActionEnabledChanged(enabled: Boolean?) {
        actionButton.isEnabled = enabled.isTrue()
    }

    private fun onGdprFormUpdate(pair: Pair<GdprForm, List<UserAgreement>>?) {
        // A null pair leaves the form as it is.
        if (pair.isNull()) {
            return
        }
        val (form, agreements) = pair!!
        with(bindingAccount.gdprForm) {
            // Clearing first keeps repeated updates from stacking a second copy of the form.
            removeAllViews()
            // Each toggle reports its agreement index and new state, which go straight to the view
            // model.
            GdprFormViews.renderForm(
                form,
                this,
                agreements,
                true
            ) { index: Int, state: Boolean ->
                viewModel.updatePolicyChoice(index, state)
            }
        }
    }

    private fun onUserInfoUpdate(view: View, user: User?) {
        // A null user leaves every field untouched.
        user ?: return
        with(bindingAccount) {
            emailValue.setText(user.email)
            nameValue.setText(user.name)
            surnameValue.setText(user.surname)
            phoneValue.setText(user.phoneNumber)
            companyValue.setText(user.companyName)
            driverId = user.driverID
            showDriverId(user.driverID)
            //handling special uk/gb case
            if (user.countryCode.equals("uk", true)) {
                user.countryCode = "gb"
            }
            // The fallback picker is used only for this lookup and is not stored.
            val validCountryPicker = countryPicker ?: CountryPicker.Builder().with(view.context).build()
            val country = validCountryPicker.getCountryByISO(user.countryCode)
            countryValue.setText(country?.name)
            // For example name "Anna" and surname "Berg" give "AB"; if either is empty the label
            // shows "?".
            val initials: Pair<Char?, Char?> = Pair(user.name.firstOrNull(), user.surname.firstOrNull())
            val initialsText = if (initials.first == null || initials.second == null) {
                null
            } else {
                "${initials.first}${initials.second}"
            }
            userInitials.setText(initialsText ?: "?")
        }
    }

    private fun onCountriesUpdate(view: View, countries: List<LocalizedCountry>) {
        // Rebuilt each time the country list arrives, limited to those ids, and stored so the
        // country field's click shows this picker.
        countryPicker = CountryPicker.Builder()
            .with(view.context)
            .canSearch(true)
            .setCountries(countries.map(LocalizedCountry::id))
            .sortBy(1)
            .listener {
                // A picked country writes its code to the view model directly, without the field's
                // focus validator.
                viewModel.newCountry = it.code
            }
            .build()
    }

    private fun onLogoutClick(view: View) {
        // The keyboard is hidden before the view model starts logging out.
        activity?.hideKeyboard()
        viewModel.logout()
    }

    private fun onCountryPickerClick(view: View) {
        // Nothing happens while no picker exists or the activity is not an AppCompatActivity.
        countryPicker?.showDialog(activity as? AppCompatActivity)
    }

    private fun onDeleteAccountClick(view: View) {
        activity?.let {
            it.launchActivity(DCAssociationWizardActivity::class.java)
        }
    }

    private fun onDisassociateClick(view: View) {
        // The disassociate button is shown only when showDriverId got a non-null id, which is the
        // value kept in driverId; confirming sends that id.
        viewModel.showDialogFragment(
            MessageDialog.newInstance(R.string.warning, R.string.dc_disassociation_desc, R.string.confirm, R.string.cancel)
                .setListener { viewModel.disassociateDriverCard(driverId!!) },
            "DC_CONFIRM_DELETE"
        )
    }

    private fun onCancelChangePassword(view: View) {
        activity?.hideKeyboard()
        // Restores the info and button views and calls showDriverId again, because they were
        // hidden when password mode was entered.
        viewModel.isChangePasswordMode = false
        with(bindingAccount.changePasswordLayout) {
            root.setGone()
            bindingAccount.infoScrollView.setVisible()
            bindingAccount.buttonsContainer.setVisible()
            showDriverId(driverId)
        }
    }

    private fun onToggleChangePassword(view: View) {
        // Whatever the flag's new value, the info and button views are hidden and the password
        // layout is shown.
        viewModel.isChangePasswordMode = !viewModel.isChangePasswordMode
        bindingAccount.infoScrollView.setGone()
        bindingAccount.buttonsContainer.setGone()
        bindingAccount.changePasswordLayout.root.setVisible()
    }

    private fun onEnterKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-up of Enter is consumed; the key-down and all other keys return false and
        // go on to the field as usual.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            view.clearFocus()
            return true
        }
        return false
    }

    private fun onSaveClick(view: View) {
        viewModel.saveChanges()
    }

    private fun onRefreshClick(view: View) {
        viewModel.refreshUserData()
    }

    private fun showDriverId(driverId: String?) {
        with(bindingAccount) {
            // Without an id the user is offered association; with one the id is shown and only
            // disassociation is offered.
            if (driverId == null) {
                driverIdValue.setGone()
                driverIdLabel.setGone()
                associateDriverCardButton.setVisible()
                disassociateDriverCardButton.setGone()
            } else {
                driverIdValue.setVisible()
                driverIdLabel.setVisible()
                driverIdValue.setText(driverId)
                associateDriverCardButton.setGone()
                disassociateDriverCardButton.setVisible()
            }
        }
    }

    private fun handleViewModelEvent(event: AccountViewModel.NavigationEvent) {
        when (event) {
            is AccountViewModel.NavigationEvent.FidelityNavigationEvent -> {
                val parent = activity
                parent?.let {
                    val bundle = Bundle().apply {
                        putString(
                            "BUNDLE_PARAM_PREFERRED_COUNTRY",
                            event.data.country
                        )
                        putStringArrayList(
                            "BUNDLE_PARAM_AVAILABLE_COUNTRIES",
                            ArrayList(event.data.availableCountries)
                        )
                    }
                    parent.launchActivity(JalsaRiaActivity::class.java, bundle = bundle)
                }
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Validates an edited field when it loses focus: a valid value is written to the
     * view model property, an invalid one is replaced by the text it had on focus.
     */
    inner class FocusValidator<T>(
        private val validatedProperty: KMutableProperty1<AccountViewModel, String?>,
        private val pattern: Pattern?
    ) :
        View.OnFocusChangeListener {

        /**
         * textOnFocus is the raw text when focus was gained and is the revert target;
         * validatedText is the last trimmed text that was accepted.
         */
        private var textOnFocus: String? = null
        private var validatedText: String? = null
        private var lastFocusValid: Boolean? = null

        /**
         * With no pattern every value is accepted.
         */
        private fun isValid(editable: Editable?): Boolean = pattern?.matcher(editable.toString())?.matches() ?: true

        private fun onFocusResult(hasFocus: Boolean?) {
            // Writes only when focus is lost and the text changed. For example, focus gained on
            // "Ann" and left on "Anna" sets the property to "Anna"; leaving on "Ann" writes
            // nothing.
            if (hasFocus == false && textOnFocus != validatedText) {
                validatedProperty.set(viewModel, validatedText)
            }
            lastFocusValid = hasFocus
        }

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            // Views other than AppCompatEditText are ignored, so the property is never written for
            // them.
            if (view !is AppCompatEditText) {
                return
            }
            if (hasFocus) {
                textOnFocus = "${view.text}"
            }
            if (!hasFocus) {
                // The text must be non-empty, 1 to 64 characters long and match the pattern; for
                // example a 65-character name fails and is reverted.
                if (!view.text.isNullOrEmpty() &&
                    view.text.toString().length in 1..64 &&
                    isValid(view.text)
                ) {
                    validatedText = view.text.toString().trim()
                } else {
                    // On a revert, validatedText keeps the trimmed text from focus gain, so
                    // onFocusResult usually finds no change and writes nothing.
                    textOnFocus?.let { view.setText(SpannableStringBuilder(it)) }
                }
            } else {
                // Resetting here on focus gain makes a later revert compare equal to textOnFocus
                // unless that text had surrounding spaces.
                validatedText = view.text.toString().trim()
            }
            onFocusResult(hasFocus)

            if (!hasFocus) {
                // Closing the keyboard on every focus loss needs both an attached activity and a
                // live view, and both are asserted non-null.
                val inputMethodManager =
                    activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(this@AccountSectionFragment.view!!.windowToken, 0)
            }
        }
    }
}
