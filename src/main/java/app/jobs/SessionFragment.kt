/*
 * Drives the remote session screen. It watches session status and report data in the RasViewModel
 * scoped to its parent, and for each status it swaps a child fragment into R.id.current_status.
 * Child fragments and dialogs call back through the listener interfaces it implements. Each
 * callback sets loading to true and asks the view model to act, and the next status clears loading
 * again. Dealer acceptance is handled differently: it is shown as a dialog found by DIALOG_TAG
 * rather than placed in the container.
 */
package app.jobs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.dealer.AcceptOrDenyDealerDialog
import app.dialogs.MessageDialog
import app.dialogs.DialogMessage.TextBody
import app.ui.binding.RasSessionBinding
import com.dorvera.easyway.R
import meltaren.reply.eu.enums.ras.RASReportActivity
import meltaren.reply.eu.enums.ras.RASReportSeverity
import meltaren.reply.eu.enums.ras.SessionStatus
import meltaren.reply.eu.models.ras.RASReportData
import meltaren.reply.eu.models.ras.UIError
import meltaren.reply.help.utils.setVisibilityState as setVisibilityStateDefault
import meltaren.reply.eu.view_models.ras.RasViewModel

class SessionFragment : Fragment(), StartProgressionFragment.StartProgressListener,
	RasDisclaimerFragment.RasDisclaimerListener, CodeGeneratedFragment.CancelRequest,
	AcceptOrDenyDealerDialog.AcceptOrDenyDealerListener,
	AbortSessionFragment.SessionActiveListener {
	companion object Factory {
		/**
		 * Used both to show the dealer dialog and to find it later, either to dismiss it or to
		 * avoid showing it twice.
		 */
		private const val DIALOG_TAG = "SessionFragment.AcceptOrDenyDealerDialog"

		fun create(): SessionFragment {
			return SessionFragment()
		}
	}

	private var _binding: RasSessionBinding? = null
	private val binding: RasSessionBinding
		get() = _binding!!
	private lateinit var mViewModel: RasViewModel

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = RasSessionBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		observeViewModel()
	}


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mViewModel = ViewModelProvider(requireParentFragment()).get(
			RasViewModel::class.java
		)
	}

	/**
	 * Null hides the label. INFO fills the inline label, and only RECONNECT_BRIDGE passes extra
	 * into that text. WARNING and CRITICAL are shown instead as a closable dialog through the view
	 * model, with the same tag and only the title differing. Other severities are ignored.
	 */
	private fun onReportReceived(reportData: RASReportData?) {
		if (reportData == null) {
			binding.reportLabel.setVisibilityStateDefault(false)
			return
		}
		when (reportData.severity) {
			RASReportSeverity.INFO -> {
				binding.reportLabel.text =
					if (reportData.activity == RASReportActivity.RECONNECT_BRIDGE) RASReportActivity.localizedRes(
						reportData.activity, reportData.extra
					)
					else RASReportActivity.localizedRes(reportData.activity)
				binding.reportLabel.setVisibilityStateDefault(true)
			}

			RASReportSeverity.WARNING -> {
				val dialog = MessageDialog.newInstance(
					R.string.warning,
					TextBody(RASReportActivity.localizedRes(reportData.activity, reportData.extra)),
					R.string.close
				)
				dialog.isCancelable = true
				mViewModel.showDialogFragment(
					dialog, "RAS_ACTIVITY_REPORT_DIALOG"
				)
			}

			RASReportSeverity.CRITICAL -> {
				val dialog = MessageDialog.newInstance(
					R.string.critical_alert,
					TextBody(RASReportActivity.localizedRes(reportData.activity, reportData.extra)),
					R.string.close
				)
				dialog.isCancelable = true
				mViewModel.showDialogFragment(
					dialog, "RAS_ACTIVITY_REPORT_DIALOG"
				)
			}

			else -> {}
		}
	}

	private fun onStatusReceived(statusPair: Pair<SessionStatus, UIError>?) {
		statusPair?.let {
			showStatus(it)
			// Every new status hides the inline report label, so an INFO message lasts only until
			// the status changes.
			binding.reportLabel.setVisibilityStateDefault(false)
		}
	}

	private fun showStatus(statusPair: Pair<SessionStatus, UIError>) {
		val (status, error) = statusPair
		// Loading stays true only for ERROR with RETRYING. For example, (ERROR, RETRYING) leaves
		// loading untouched while (ERROR, NONE) sets it to false.
		if (status != SessionStatus.ERROR || error != UIError.RETRYING) {
			mViewModel.loading.value = false
		}
		// Once the status moves away from ACCEPT_DEALER, an open dealer dialog is dismissed.
		if (status != SessionStatus.ACCEPT_DEALER && childFragmentManager.findFragmentByTag(DIALOG_TAG) != null) {
			(childFragmentManager.findFragmentByTag(DIALOG_TAG) as DialogFragment).dismiss()
		}
		var toFragment: Fragment? = null
		when (status) {
			SessionStatus.INIT_RAS_APP, SessionStatus.INIT_RTE -> {
				toFragment = RasInfoFragment.factory.create()
			}

			SessionStatus.PROCESS_EXCEPTION, SessionStatus.ERROR -> {
				toFragment = RasErrorFragment.factory.create(error)
			}

			SessionStatus.ACCEPT_DISCLAIMER -> {
				toFragment = RasDisclaimerFragment.factory.create()
			}

			SessionStatus.START_PROGRESSION -> {
				toFragment = StartProgressionFragment.create()
			}

			SessionStatus.CHECK_INITIAL_CONDITION -> {
				toFragment = RasCheckingFragment.factory.create(true)
			}

			SessionStatus.REQUESTING_ACCESS_CODE -> {
				toFragment = RasCheckingFragment.factory.create(false)
			}

			SessionStatus.GENERATED_CODE -> {
				// Shows "--" while the view model holds no code.
				val accessCode = mViewModel.accessCode ?: "--"
				toFragment = CodeGeneratedFragment.factory.newInstance(accessCode)
			}

			SessionStatus.SESSION_ACTIVE -> {
				toFragment = AbortSessionFragment.create()
			}

			SessionStatus.DEALER_DOWN -> {
				toFragment = InfoFragment.factory.create()
			}

			SessionStatus.ACCEPT_DEALER -> {
				// Repeated ACCEPT_DEALER values do nothing while the dialog is already showing.
				// Otherwise every child fragment is removed, each in its own transaction, so the
				// dialog takes the place of the current status screen.
				if (childFragmentManager.findFragmentByTag(DIALOG_TAG) == null) {
					for (item in childFragmentManager.fragments) {
						childFragmentManager.beginTransaction()
							.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
							.remove(item).commit()
					}
					val dealer = mViewModel.dealerName ?: "--"
					val dealerAcceptDialog = AcceptOrDenyDealerDialog.newInstance(dealer)
					dealerAcceptDialog.isCancelable = false
					dealerAcceptDialog.show(childFragmentManager, DIALOG_TAG)
				}
			}
		}
		// A status that sets no fragment, such as ACCEPT_DEALER, leaves the current child in
		// place.
		if (toFragment != null && toFragment !is DialogFragment) {
			childFragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
				.replace(
					R.id.current_status, toFragment
				).commit()
		}
	}

	override fun cancel() {
		mViewModel.loading.value = true
		mViewModel.closeSession()
	}

	override fun onDialogAccepted(dialog: DialogFragment) {
		mViewModel.loading.value = true
		mViewModel.acceptDealer()
	}

	override fun onDialogDeclined(dialog: DialogFragment) {
		mViewModel.loading.value = true
		mViewModel.denyDealer()
	}

	override fun onAbortConfirmed() {
		mViewModel.loading.value = true
		mViewModel.closeSession()
	}


	override fun onProgressStarted() {
		mViewModel.loading.value = true
		mViewModel.startSession()
	}

	private val statusObserver = Observer { status: Pair<SessionStatus, UIError>? ->
		onStatusReceived(
			status
		)
	}

	private val reportObserver = Observer { report: RASReportData? ->
		onReportReceived(
			report
		)
	}

	private fun observeViewModel() {
		// Registered against viewLifecycleOwner once the view exists, so the callbacks that touch
		// binding stop when the view is destroyed.
		mViewModel.sessionStatus.observe(viewLifecycleOwner, statusObserver)
		mViewModel.reportData.observe(viewLifecycleOwner, reportObserver)
	}

	override fun onDisclaimerAccepted() {
		// postValue delivers later on the main thread, so observers see START_PROGRESSION after
		// this returns. This moves the screen to the start step without a view model call.
		mViewModel.rteConnected.postValue(true)
		mViewModel.sessionStatus.postValue(Pair(SessionStatus.START_PROGRESSION, UIError.NONE))
	}
}
