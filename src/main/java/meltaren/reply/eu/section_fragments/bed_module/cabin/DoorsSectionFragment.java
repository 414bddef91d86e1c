/*
 * Shows the cabin door lock state and toggles it with a long press. onCreate gets a DoorsViewModel
 * scoped to the fragment, onCreateView inflates the binding and wires the toggle button, and
 * onActivityCreated subscribes two observers to the view model's loading and lock-state data.
 * Those observers drive a loading overlay and the button's icon, enabled flag and status text. The
 * binding exists only between onCreateView and onDestroyView, and every view access goes through
 * getBinding.
 */
package meltaren.reply.eu.section_fragments.bed_module.cabin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dorvera.easyway.R;

import app.ui.base.BaseWifiFragment;
import app.ui.base.BaseWifiFragmentsKt;

import app.ui.binding.BemDoorsBinding;

import kotlin.jvm.internal.Intrinsics;

import meltaren.reply.help.utils.AppUtilsKt;
import meltaren.reply.eu.view_models.bem.DoorsViewModel;
import meltaren.reply.eu.widgets.CabinCircularButton;

public final class DoorsSectionFragment extends BaseWifiFragment<DoorsViewModel> {
   /**
    * Set in onCreateView and cleared in onDestroyView; between those calls it holds the inflated
    * layout.
    */
   private BemDoorsBinding _binding;
   /**
    * Both observers are created once, in the constructor, so the same instances are registered
    * each time the view is recreated.
    */
   private final Observer<Boolean> loadingObserver;
   private final Observer<DoorsViewModel.DoorLockState> lockStateObserver;

   public DoorsSectionFragment() {
      DoorsSectionFragment fragment = this;
      this.loadingObserver = isLoading -> applyLoading$lambda$4(fragment, isLoading);
      this.lockStateObserver = dls -> applyLockState$lambda$6(fragment, dls);
   }

   private final BemDoorsBinding getBinding() {
      BemDoorsBinding binding = this._binding;
      // Throws when no view exists, that is before onCreateView or after onDestroyView.
      Intrinsics.checkNotNull(binding);
      return binding;
   }

   private static final void applyLoading$lambda$4(DoorsSectionFragment this$0, Boolean isLoading) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ConstraintLayout loadingRoot = this$0.getBinding().loading.getRoot();
      Intrinsics.checkNotNullExpressionValue(loadingRoot, "binding.loading.root");
      Intrinsics.checkNotNullExpressionValue(isLoading, "isLoading");
      // The loading overlay's visibility follows isLoading.
      AppUtilsKt.setVisibilityStateDefault$default(loadingRoot, isLoading, false, 2, null);
   }

   // Status text for a failed lock state; states without a dedicated text use the generic error
   private static int lockStateErrorResourceId(DoorsViewModel.DoorLockState dls) {
      // States with no case here get the generic text; for example UNAUTHORIZED and
      // APP_NOT_RUNNING, which the caller treats as errors, both end up on bem_lock_doors_error.
      switch (dls) {
         case RETRYING:
            return R.string.bem_lock_doors_retry_error;
         case BOTH_ERROR:
            return R.string.bem_lock_doors_error_both_doors;
         case DRIVER_ERROR:
            return R.string.bem_lock_doors_error_driver_door;
         case PASSENGER_ERROR:
            return R.string.bem_lock_doors_error_passenger_doors;
         case CONNECTION_ERROR:
            return R.string.bem_lock_doors_connection_error;
         case UNDEFINED_ERROR:
            return R.string.bem_lock_doors_error_undefined;
         default:
            return R.string.bem_lock_doors_error;
      }
   }

   private static final void applyLockState$lambda$6(DoorsSectionFragment this$0, DoorsViewModel.DoorLockState dls) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // Runs on every emission, including null, before any icon or text is set.
      this$0.getBinding().btnToggleLock.applyViews();
      // A null state hides both the button and the label; they are shown again only by the tail of
      // the non-null branch.
      if (dls == null) {
         CabinCircularButton hiddenButton = this$0.getBinding().btnToggleLock;
         Intrinsics.checkNotNullExpressionValue(hiddenButton, "binding.btnToggleLock");
         AppUtilsKt.setGone(hiddenButton);
         TextView hiddenLabel = this$0.getBinding().lblStatus;
         Intrinsics.checkNotNullExpressionValue(hiddenLabel, "binding.lblStatus");
         AppUtilsKt.setGone(hiddenLabel);
      } else {
         TextView statusLabel;
         switch (dls) {
            case BOTH_LOCKED:
               this$0.getBinding().btnToggleLock.setEnabled(true);
               this$0.getBinding().btnToggleLock.setImageResource(R.drawable.ic_lock_close_ok);
               statusLabel = this$0.getBinding().lblStatus;
               // When the fragment has no context, the label text is set to null instead of the
               // call throwing.
               Context lockedContext = this$0.getContext();
               String lockedText;
               if (lockedContext == null) {
                  lockedText = null;
               } else {
                  lockedText = lockedContext.getString(R.string.bem_lock_doors_label_locked);
               }

               statusLabel.setText(lockedText);
               break;
            case RETRYING:
            case UNAUTHORIZED:
            case BOTH_ERROR:
            case DRIVER_ERROR:
            case PASSENGER_ERROR:
            case CONNECTION_ERROR:
            case APP_NOT_RUNNING:
            case UNDEFINED_ERROR:
               // Every error state disables the button, so no toggle can be sent until the state
               // becomes BOTH_LOCKED or UNLOCK.
               this$0.getBinding().btnToggleLock.setEnabled(false);
               this$0.getBinding().btnToggleLock.setImageResource(R.drawable.ic_lock_close_error);
               statusLabel = this$0.getBinding().lblStatus;
               Context errorContext = this$0.getContext();
               String errorText;
               if (errorContext == null) {
                  errorText = null;
               } else {
                  Intrinsics.checkNotNullExpressionValue(dls, "dls");
                  // For example, DRIVER_ERROR shows bem_lock_doors_error_driver_door.
                  errorText = errorContext.getString(lockStateErrorResourceId(dls));
               }

               statusLabel.setText(errorText);
               break;
            // A state not listed in this switch leaves the icon, enabled flag and text unchanged,
            // but the button and label are still made visible below.
            case UNLOCK:
               this$0.getBinding().btnToggleLock.setEnabled(true);
               this$0.getBinding().btnToggleLock.setImageResource(R.drawable.ic_lock_open);
               statusLabel = this$0.getBinding().lblStatus;
               Context unlockedContext = this$0.getContext();
               String unlockedText;
               if (unlockedContext == null) {
                  unlockedText = null;
               } else {
                  unlockedText = unlockedContext.getString(R.string.bem_lock_doors_label_unlocked);
               }

               statusLabel.setText(unlockedText);
         }

         // Runs for every non-null state and undoes the hiding done in the null branch.
         CabinCircularButton button = this$0.getBinding().btnToggleLock;
         Intrinsics.checkNotNullExpressionValue(button, "binding.btnToggleLock");
         AppUtilsKt.setVisible(button);
         statusLabel = this$0.getBinding().lblStatus;
         Intrinsics.checkNotNullExpressionValue(statusLabel, "binding.lblStatus");
         AppUtilsKt.setVisible(statusLabel);
      }

   }

   private static final boolean onCreateView$lambda$3$lambda$2(CabinCircularButton $this_with, DoorsSectionFragment this$0, View v) {
      Intrinsics.checkNotNullParameter($this_with, "$this_with");
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // Shows progress on the button at once, before the view model reports a new state.
      CabinCircularButton.showProgress$default($this_with, new View[0], null, 2, null);
      v.performHapticFeedback(1, 2);
      // Returning true consumes the long press, so it does not also count as a normal click.
      this$0.getViewModel().toggleDoorsLock();
      return true;
   }

   private final void observeViewModel() {
      // Observing with the view lifecycle owner stops delivery at onDestroyView, so the observers
      // never touch a cleared binding. This needs the view to exist, which is why it is called
      // from onActivityCreated.
      this.getViewModel().getLoading().observe(this.getViewLifecycleOwner(), this.loadingObserver);
      this.getViewModel().getDoorLockState().observe(this.getViewLifecycleOwner(), this.lockStateObserver);
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // The base class's subscriptions are set up before this fragment's own observers.
      BaseWifiFragmentsKt.observeViewModel(this);
      this.observeViewModel();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Scoped to this fragment, so the same view model survives view recreation; it is set here,
      // before any view callback calls getViewModel.
      DoorsViewModel viewModel = new ViewModelProvider(this).get(DoorsViewModel.class);
      this.setViewModel(viewModel);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToParent is false because the returned root is attached by the fragment host, not
      // here.
      this._binding = BemDoorsBinding.inflate(inflater, container, false);
      CabinCircularButton button = this.getBinding().btnToggleLock;
      // The listener captures this binding's button, which is the button showProgress is applied
      // to.
      button.setOnLongClickListener(v -> DoorsSectionFragment.onCreateView$lambda$3$lambda$2(button, this, v));
      ScrollView root = this.getBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Drops the reference so the destroyed view hierarchy is not kept alive by the fragment.
      this._binding = null;
   }
}
