/*
 * Base DialogFragment that lets callers attach show, dismiss, destroy and button callbacks, stored
 * in a DialogCallbacks view model scoped to the fragment so they outlive a configuration change.
 * The chainable doOn and with methods only queue registration lambdas in pendingCallbacks.
 * onAttach runs those lambdas against the view model, so a registration made after attachment
 * waits for the next onAttach. onStart runs the show list and installs cancel and dismiss
 * listeners that run their lists before handing control back to DialogFragment. onDestroy runs the
 * destroy list and notifies an AppDialogListener host, unless the activity is only changing
 * configuration.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import eb.LazyKt;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import rb.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class AppDialog extends DialogFragment {
    /**
     * Set in onAttach. It stays null when the chosen host, the parent fragment or else the
     * activity, does not implement AppDialogListener.
     */
    private AppDialogListener lifecycleListener;
    // Registrations are deferred until onAttach, when the view model can be reached.
    private final List<Function0<Unit>> pendingCallbacks = new ArrayList();
    /**
     * Backs getViewModel(). ViewModelInit fetches DialogCallbacks from this fragment's provider,
     * so the same lists are seen for as long as the fragment's ViewModelStore lives, including
     * across a rotation.
     */
    private final Lazy viewModel = LazyKt.b(new ViewModelInit());

    public interface AppDialogListener {
        void onDialogDestroy(DialogFragment dialog);
    }

    /**
     * Holds one list per event, kept in registration order. Each callback receives the AppDialog
     * it runs for, and a callback added twice runs twice.
     */
    protected static final class DialogCallbacks extends ViewModel {
        private final List<Function1<? super AppDialog, Unit>> destroyListeners = new ArrayList();
        private final List<Function1<? super AppDialog, Unit>> showListeners = new ArrayList();
        private final List<Function1<? super AppDialog, Unit>> dismissListeners = new ArrayList();
        private final List<Function1<? super AppDialog, Unit>> cancelListeners = new ArrayList();
        // Run by MessageDialog's buttons in place of its listener when any is set.
        private final List<Function1<? super AppDialog, Unit>> positiveActions = new ArrayList();
        private final List<Function1<? super AppDialog, Unit>> negativeActions = new ArrayList();

        public final List<Function1<? super AppDialog, Unit>> getPositiveActions() {
            return this.positiveActions;
        }

        public final List<Function1<? super AppDialog, Unit>> getNegativeActions() {
            return this.negativeActions;
        }

        public DialogCallbacks() {
        }

        public final List<Function1<? super AppDialog, Unit>> getCancelListeners() {
            return this.cancelListeners;
        }

        public final List<Function1<? super AppDialog, Unit>> getDismissListeners() {
            return this.dismissListeners;
        }

        public final List<Function1<? super AppDialog, Unit>> getShowListeners() {
            return this.showListeners;
        }

        public final List<Function1<? super AppDialog, Unit>> getDestroyListeners() {
            return this.destroyListeners;
        }
    }

    final class ViewModelInit extends Lambda implements Function0 {
        ViewModelInit() {
            super(0);
        }

        @Override
        public final DialogCallbacks invoke() {
            // The provider is scoped to this fragment, not its activity, so each dialog gets its
            // own callback lists.
            return new ViewModelProvider(AppDialog.this).get(DialogCallbacks.class);
        }
    }

    /**
     * Calls each callback in list order with this dialog. An empty list does nothing.
     */
    private void runCallbacks(Collection<? extends Function1<? super AppDialog, Unit>> collection) {
        Iterator<? extends Function1<? super AppDialog, Unit>> it = collection.iterator();
        while (it.hasNext()) {
            ((Function1) it.next()).invoke(this);
        }
    }

    /**
     * Returns this so registrations can be chained, e.g. dialog.doOnShow(a).doOnDismiss(b). The
     * callback reaches the dismiss list only when onAttach runs the queued lambda.
     */
    public final AppDialog doOnDismiss(final Function1<? super AppDialog, Unit> callBack) {
        Intrinsics.g(callBack, "callBack");
        class DismissRegistration extends Lambda implements Function0 {
            DismissRegistration() {
                super(0);
            }

            @Override
            public Object invoke() {
                register();
                return Unit.INSTANCE;
            }

            public final void register() {
                AppDialog.this.getViewModel().getDismissListeners().add(callBack);
            }
        }
        this.pendingCallbacks.add(new DismissRegistration());
        return this;
    }

    /**
     * Queues the callback the same way as doOnDismiss, but for the show list that onStart runs.
     */
    public final AppDialog doOnShow(final Function1<? super AppDialog, Unit> callBack) {
        Intrinsics.g(callBack, "callBack");
        class ShowRegistration extends Lambda implements Function0 {
            ShowRegistration() {
                super(0);
            }

            @Override
            public Object invoke() {
                register();
                return Unit.INSTANCE;
            }

            public final void register() {
                AppDialog.this.getViewModel().getShowListeners().add(callBack);
            }
        }
        this.pendingCallbacks.add(new ShowRegistration());
        return this;
    }

    /**
     * Queues a destroy callback. onDestroy skips it while the activity is changing configurations.
     */
    public final AppDialog doOnDestroy(final Function1<? super AppDialog, Unit> callBack) {
        Intrinsics.g(callBack, "callBack");
        class DestroyRegistration extends Lambda implements Function0 {
            DestroyRegistration() {
                super(0);
            }

            @Override
            public Object invoke() {
                register();
                return Unit.INSTANCE;
            }

            public final void register() {
                AppDialog.this.getViewModel().getDestroyListeners().add(callBack);
            }
        }
        this.pendingCallbacks.add(new DestroyRegistration());
        return this;
    }

    /** Queues a positive-button action, as doOnDismiss queues its callback. Returns this. */
    public final AppDialog withPositiveAction(final Function1<? super AppDialog, Unit> callBack) {
        this.pendingCallbacks.add(() -> {
            getViewModel().getPositiveActions().add(callBack);
            return Unit.INSTANCE;
        });
        return this;
    }

    /**
     * Mirrors withPositiveAction for the negative-actions list.
     */
    public final AppDialog withNegativeAction(final Function1<? super AppDialog, Unit> callBack) {
        this.pendingCallbacks.add(() -> {
            getViewModel().getNegativeActions().add(callBack);
            return Unit.INSTANCE;
        });
        return this;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.g(context, "context");
        super.onAttach(context);
        // Queued registrations are applied here, in the order the builder methods were called.
        Iterator<Function0<Unit>> it = this.pendingCallbacks.iterator();
        while (it.hasNext()) {
            it.next().invoke();
        }
        // The listener comes from the parent fragment when there is one. The activity is consulted
        // only when there is no parent fragment, so a dialog nested under a non-listener fragment
        // gets no listener even if its activity implements AppDialogListener.
        Object parentFragment = getParentFragment();
        if (parentFragment == null) {
            parentFragment = getActivity();
        }
        boolean isListener = parentFragment instanceof AppDialogListener;
        Object resolvedListener = null;
        if (!isListener) {
            parentFragment = null;
        }
        AppDialogListener lifecycleListenerCandidate = (AppDialogListener) parentFragment;
        if (lifecycleListenerCandidate == null) {
            uj.a_2.b("Dialog lifecycle listener is null!");
        } else {
            resolvedListener = lifecycleListenerCandidate;
        }
        this.lifecycleListener = (AppDialogListener) resolvedListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Activity activity = getActivity();
        // A null activity counts as not changing configuration, so the callbacks still run. During
        // a rotation they are skipped, because the retained view model carries them to the
        // recreated dialog.
        boolean isChangingConfigurations = activity != null && activity.isChangingConfigurations();
        if (!isChangingConfigurations) {
            runCallbacks(getViewModel().getDestroyListeners());
            AppDialogListener appDialogListener = this.lifecycleListener;
            if (appDialogListener != null) {
                appDialogListener.onDialogDestroy(this);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listeners are set on every start; when getDialog() returns null nothing is hooked.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // super.onStart() has just shown the dialog. Its own show listener stays with the
            // subclass (ConfirmDialogFragment sets one), so show callbacks run from here.
            runCallbacks(getViewModel().getShowListeners());
            // Replacing the Dialog's cancel listener displaces the one DialogFragment sets, so
            // DialogFragment.onCancel is called explicitly after the cancel callbacks. Show
            // callbacks also run again on every restart, e.g. when the app returns from the
            // background.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public final void onCancel(DialogInterface dialogInterface) {
                    runCallbacks(getViewModel().getCancelListeners());
                    AppDialog.super.onCancel(dialogInterface);
                }
            });
            // Dismiss callbacks run before DialogFragment.onDismiss, and so before the fragment's
            // own dismissal handling.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialogInterface) {
                    runCallbacks(getViewModel().getDismissListeners());
                    AppDialog.super.onDismiss(dialogInterface);
                }
            });
        }
    }

    /**
     * ViewModelProvider throws IllegalStateException for a fragment that is not attached yet, so
     * call this only from onAttach onwards.
     */
    protected final DialogCallbacks getViewModel() {
        return (DialogCallbacks) this.viewModel.getValue();
    }

    /**
     * Returns the same DialogCallbacks instance as getViewModel().
     */
    protected final DialogCallbacks getCallbacks() {
        return getViewModel();
    }
}
