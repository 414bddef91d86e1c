/*
 * Stands in for a dependency graph at run time, working entirely by reflection. Construction
 * builds the proxy from the Hilt interfaces and whichever injector interfaces are present, then
 * lets the module classes bind their providers. get resolves a type through the application, a
 * bound provider, a Kotlin object's INSTANCE or the widest constructor, recursing into each
 * parameter and caching the result; createViewModel follows the same path without caching. Every
 * created object then passes through injectMembers, and every call on the proxy lands in invoke,
 * which sorts it into view model creation, injection or handing back a component.
 */
package app.di;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.inject.Inject;

import timber.log.Timber;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The app's single component, in place of the one Hilt would have generated. It creates each of
 * the app's classes once (repositories, use cases, DAOs, the application scope) from its
 * constructor or from the bindings that AppModules registers with the existing factories, builds
 * the view models with their constructors' arguments, and sets the {@link Inject} fields of what
 * the injectors hand it. The object that the activities, fragments and services see (m()) is a
 * proxy that implements the Hilt entry points and every injector interface of the app.
 */
public final class AppComponent implements InvocationHandler {
    /** The injector interfaces that the app's Hilt bases cast the component to. */
    private static final String[] INJECTORS = {
            "meltaren.reply.eu.activity.SplashActivityInjector",
            "meltaren.reply.eu.activity.WelcomeActivityInjector",
            "meltaren.reply.eu.activity.MainActivityInjector",
            "meltaren.reply.eu.activity.AboutActivityInjector",
            "meltaren.reply.eu.activity.DCAssociationWizardInjector",
            "meltaren.reply.eu.activity.JalsaRiaInjector",
            "meltaren.reply.eu.activity.MicConnectionWizardInjector",
            "meltaren.reply.eu.services.MessagingServiceInjector",
            "fidelity.hilt.FidelityLockedCountryInjector",
            "app.ui.VehicleListInjector",
            "app.ui.VehicleSectionInjector",
            "app.ui2.ContainerFragmentInjector",
            "app.ui2.HistoryFragmentInjector",
            "app.dse.recap.DseRecapInjector",
            "app.fragment.SettingsFragmentInjector",
            "app.account.AccountInjector",
            "app.tripinfo.TripInfoInjector",
            "app.notifications.NotificationsInjector",
            "app.dialogs.DialogInjector",
            "app.dialogs.FragmentInjector",
            "app.jalsaria.FidelityClubWelcomeInjector",
            "app.jalsaria.DriverCardWelcomeInjector",
            "app.jalsaria.FidelityClubTermsInjector",
            "app.injection.ans.AnsContactsDialogInjector",
            "app.injection.sheet.MainBottomSheetMenuInjector",
            "app.injection.fidelity.FidelityClubInfoDialogInjector",
            "app.injection.fidelity.FidelityFunctionalityCheckFragmentInjector",
    };

    /** The classes whose register(AppComponent) binds the existing factories; each stands alone. */
    private static final String[] MODULES = {"app.di.AppModules", "app.di.RepositoryModules"};

    /** Which class implements each interface that the app's classes ask for (beside the Impl rule). */
    private static final String[][] IMPLEMENTATIONS = {
            {"app.base.FallbackStateProvider", "app.fidelity2.FidelityChecklistUC"},
            {"app.bluetooth.BluetoothApi", "app.bluetooth.BluetoothState"},
            {"app.data.repository.ClimateChargingStatusSource", "app.dormelin.RemSetEngineV2"},
            {"app.data.repository.PcmAppsStatusSource", "vehicle.engine.VehicleEngine"},
            {"app.data.repository.VehicleNotificationRepository", "app.dormelin.NotificationEngine"},
            {"app.dse.StateProvider", "app.dse.recap4.DseRecapWidgetUC"},
            {"app.dse.recap4.api.FidelityProgramPointsUseCase", "app.dse.recap4.FidelityProgramPointsUC"},
            {"app.dse.usecase.DseRecapStateSource", "app.dse.recap4.DseRecapStateProvider"},
            {"app.dse.usecase.DseRecapUseCase", "app.dse.recap4.ObserveDseRecapImpl"},
            {"app.fidelity.FidelityStatusUseCase", "app.fidelity2.FidelityStatusUseCaseImpl"},
            {"app.fidelity.SubscribeFidelityProgramUseCase", "app.fidelity2.SubscribeFidelityProgramUseCaseImpl"},
            {"app.fidelity.UnsubscribeFidelityProgramUseCase", "app.fidelity2.UnsubscribeFidelityProgramUseCaseImpl"},
            {"app.fidelity2.RewardPlatformTokenProvider", "app.fidelity2.GetRewardPlatformTokenUC"},
            {"app.logout.LogoutHandler", "app.middleware.MpmUser"},
            {"app.pcm.PcmStatusProvider", "app.middleware.PcmStatusObserver"},
            {"app.recap.listeners.RecapItemListener", "app.recap.listeners.BusyApiTimers"},
            {"app.repository.TextStreamSource", "app.repository.MicFwRepositoryImpl"},
            {"app.repository2.AppStateSource", "app.repository3.AppStateRepository"},
            {"app.repository2.ChargingStatusSource", "app.repository3.ChargingRepository"},
            {"app.repository2.ClimateStatusSource", "app.repository3.ClimateRepository"},
            {"app.repository2.DseScoreSource", "app.repository3.DseRepository"},
            {"app.repository2.FidelityProgramStore", "app.repository3.UserRepositoryV2"},
            {"app.repository2.FidelityRepository", "app.repository3.FidelityProgramRepository"},
            {"app.repository2.FlagRepository", "app.repository3.HealthRepository"},
            {"net.ellazo.SessionValidator", "app.repository3.HealthRemoteSource"},
            {"app.repository2.GdprFormRepository", "app.repository3.GdprRepositoryV2"},
            {"app.repository2.ItemSubmitter", "app.repository3.AccountRepository"},
            {"app.repository2.NotificationRepository", "app.repository3.NotificationsRepository"},
            {"app.repository2.PcmAppsRepository", "app.repository3.VehicleRepository"},
            {"app.repository2.RenroDexSource", "app.repository3.RenroDexRepository"},
            {"app.repository2.VehicleConnectionStore", "app.repository3.VehicleConnectionRepository"},
            {"app.vehicle.usecase.api.VehicleConnectionUseCase", "app.vehicle.usecase.VehicleConnectionObserver"},
            {"ii.ObserveDriverCardDifferUseCase", "app.dse.recap4.DriverCardDifferUseCase"},
            {"ii.ObserveDseLastTripUseCase", "app.dse.recap4.DseLastTripUseCase"},
            {"net.ellazo.ChargingApi", "app.datasources.ChargingRemoteSource"},
            {"net.ellazo.ChargingSource", "app.charging.ChargingEngineSource"},
            {"net.ellazo.ClimateApi", "app.datasources.ClimateRemoteSource"},
            {"net.ellazo.ClimateSource", "app.climate.ClimateStatusSource"},
            {"net.ellazo.DseSource", "datasource.DseScoresSource"},
            {"net.ellazo.DseApi", "datasources.dse.DseRemoteSource"},
            {"net.ellazo.FidelityApi", "datasources.fidelity.FidelityRemoteSource"},
            {"net.ellazo.FidelityStatusRepository", "datasources.implementation.UserLocalSource"},
            {"net.ellazo.FleetApi", "app.user.UserRemoteSource"},
            {"net.ellazo.GdprApi", "gdpr.remote.GdprRemoteSource"},
            {"net.ellazo.LocalVehicleSource", "app.vehicle.VehicleRemoteSource"},
            {"net.ellazo.LocaleSource", "datasources.implementation.AppCountrySource"},
            {"net.ellazo.PcmAppsSource", "app.vehicle.VehicleAppsStatusSource"},
            {"net.ellazo.SettingsRepository", "datasources.implementation.UserPrefsSource"},
            {"net.ellazo.UserNotificationApi", "app.notifications2.NotificationsRemoteSource"},
            {"net.ellazo.VehicleNotificationSource", "app.notifications2.NotificationPcm"},
            {"net.ellazo.VehicleSource", "meltaren.reply.eu.datasources.vehicle.VehicleLocalSource"},
            {"renrodex.flows.ConnectionChecker", "app.dashboard.signals.IsLatinAmericaCountryUC"},
            {"renrodex.flows.FlowFallbackHost", "app.dashboard.signals.IvecoOnStatusUC"},
            {"renrodex.flows.NotificationFlow", "app.dashboard.signals.ReadAllUserNotificationsUC"},
            {"renrodex.flows.RenroDexScheduleFlow", "app.dashboard.signals.RenroDexSignalsUC"},
            {"renrodex.flows.RenroDexSignalFlow", "app.dashboard.signals.ObserveRenroDexSignalsUC"},
            {"renrodex.flows.RenroDexWidgetsFlow", "app.dashboard.signals.GetRenroDexAvailableSignals"},
            {"usecase.EligibilityUseCase", "app.fidelity2.CheckFidelityEligibilityUC"},
            {"usecase.WizardRouter", "app.fidelity2.FidelityWizardRouter"},
            {"usecases.ActionStateHolder", "ui.SendFleetManagersInvitation"},
            {"usecases.DetailsStateHolder", "ui.GetUserInfoUC"},
            {"usecases.ItemsStateHolder", "ui.DeleteUserAccountUC"},
            {"usecases.ListStateHolder", "ui.GetFleetManagersEmailsUC"},
            {"usecases.SummaryStateHolder", "ui.ObserveCurrentUser"},
            {"usecases.TitleStateHolder", "ui.ObserveUserDriverCard"},
            {"zalritro.data.ZalritroDataStopper", "zalritro.data.ZalritroDataManager"},
            {"app.usecase.CurrentVehicleUseCase", "app.vehicle.usecase.ObserveCurrentVehicleUC"},
            {"usecase.SyncVehicleListContract", "app.vehicle.usecase.SyncVehicleListUseCase"},
            {"app.climate.state.ClimateStateSource", "app.climate.state.ObserveClimateStatusUC"},
            {"app.charging.StatusStreamSource", "app.charging.ObserveChargingStatusUC"},
            {"net.ellazo.AppLifecycleSource", "meltaren.reply.eu.datasources.implementation.AppLifecycleSource"},
            {"net.ellazo.AppConnectivitySource", "datasources.implementation.AppConnectivitySource"},
            {"app.dse.recap4.api.ConsentAndSmartPackUseCase", "app.dse.recap4.ObserveDriverCardConsentAndSmartPackUC"},
            {"usecase.NotificationsListUseCaseContract", "notifications.state.NotificationsListUC"},
            {"usecase.GetVehicleNotificationsUseCaseContract", "notifications.state.GetVehicleNotificationsUC"},
            {"usecase.ObserveUserNotificationsUseCaseContract", "notifications.state.ObserveUserNotificationsUC"},
            {"app.usecase.ConnectUseCase", "app.vehicle.usecase.ConnectLocalVehicleUC"},
            {"app.vehicle.usecase.api.VehicleListUseCase", "app.vehicle.usecase.VehicleListObserver"},
            {"usecases.ObserveLocalVehiclesUseCase", "app.vehicle.usecase.VehicleListObserver"},
            {"usecases.ObserveCurrentVehicleUseCase", "app.vehicle.usecase.ObserveCurrentVehicleUC"},
            {"usecases.SyncVehicleListUseCase", "app.vehicle.usecase.SyncVehicleListUseCase"},
    };

    /**
     * Returned for any requested type it is an instance of, such as Application or Context.
     */
    private final Application application;
    private final Object proxy;
    /**
     * Filled by bind, mostly by the modules during construction. A provider is consulted only when
     * its type is first created.
     */
    private final Map<Class<?>, Supplier<?>> providers = new HashMap<>();
    /**
     * Holds one instance per requested type, so an interface and its implementation end up keyed
     * to the same object. Guarded by its own monitor, which get and createViewModel hold.
     */
    private final Map<Class<?>, Object> instances = new HashMap<>();
    /**
     * Tracks the types whose creation is on the current call chain, so a constructor that needs
     * its own type, directly or through others, is caught instead of recursing forever.
     */
    private final Set<Class<?>> underConstruction = new HashSet<>();

    AppComponent(Application application) {
        this.application = application;
        // The proxy must implement every interface that a caller of m() casts it to: Hilt's entry
        // points and component types, plus ViewModelProvider.Factory so it can create view models.
        List<Class<?>> types = new ArrayList<>(List.of(GeneratedComponent.class,
                FragmentComponentManager.FragmentComponentBuilderEntryPoint.class,
                ServiceComponentManager.ServiceComponentBuilderEntryPoint.class,
                ViewComponentManager.ViewComponentBuilderEntryPoint.class,
                ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint.class,
                FragmentComponent.class, ServiceComponent.class,
                ViewComponent.class, ViewWithFragmentComponent.class, ViewModelProvider.Factory.class));
        ClassLoader loader = AppComponent.class.getClassLoader();
        for (String name : INJECTORS) {
            try {
                // Loaded without initialising, since only the interface is needed. A missing
                // injector is only logged, so the app still starts without that screen's injector.
                types.add(Class.forName(name, false, loader));
            } catch (ClassNotFoundException e) {
                Timber.tag("AppComponent").d("Injector not in this build: %s", name);
            }
        }
        // The proxy is made before the modules run, so a register method can already reach it
        // through getProxy.
        proxy = Proxy.newProxyInstance(loader, types.toArray(new Class<?>[0]), this);
        for (String name : MODULES) {
            try {
                // Loaded with initialisation, so static state is ready before register(this) runs.
                // Any reflective failure, including an exception thrown inside register, is logged
                // as a missing module and the next module still runs.
                Class.forName(name, true, loader).getMethod("register", AppComponent.class).invoke(null, this);
            } catch (ReflectiveOperationException e) {
                Timber.tag("AppComponent").d("Module not in this build: %s", name);
            }
        }
    }

    /** What m() returns: the component as Hilt's managers and the app's injectors see it. */
    public Object getProxy() {
        // Returns the same object on every call, fixed at construction.
        return proxy;
    }

    /** Provides every instance of type through provider (created once, on first use). */
    public <T> void bind(Class<T> type, Supplier<? extends T> provider) {
        // A later bind for the same type replaces the earlier provider. A provider bound after its
        // type was already created is never called, because get finds the cached instance first.
        providers.put(type, provider);
    }

    /** The one instance of type: the application, a bound one, a Kotlin object, or one created now. */
    public <T> T get(Class<T> type) {
        // The lock is reentrant, so the nested get calls made while creating parameters do not
        // block. Another thread waits until the whole graph under this type is built.
        synchronized (instances) {
            Object instance = instances.get(type);
            if (instance == null) {
                instance = create(type, null);
                // Cached under the requested type. Example: for get of an interface, the inner get
                // first stores the implementation under its own class, and this line then stores
                // the same object under the interface.
                instances.put(type, instance);
            }
            return type.cast(instance);
        }
    }

    /**
     * The generated field setters: each static method (target, dependency) sets one field of a
     * target that its first parameter accepts, as Hilt's members injectors called them.
     */
    private static final String[] FIELD_SETTERS = {
            "app.permission.ViewModelBinder",
            "meltaren.reply.eu.activity.MainActivityFieldSetters",
            "meltaren.reply.eu.services.MessagingServiceFieldSetters",
            "app.account.AccountFragmentBinder",
            "app.viewmodel.SettingsViewModelInjector",
            "app.injection.sheet.MainBottomSheetMenuFields",
            "app.injection.ans.AnsContactsDialogFields",
            "app.dialogs.ListenerSetter",
            "app.repository.TagInjector",
    };

    /** Sets every {@link Inject} field of target and its superclasses, then calls its field setters. */
    public void injectMembers(Object target) {
        // Setter classes run before the annotated fields are set, each class on its own, in list
        // order.
        for (String name : FIELD_SETTERS) {
            try {
                // getMethods also returns inherited public methods, so the test below keeps only
                // static methods with two parameters.
                for (Method setter : Class.forName(name, true, AppComponent.class.getClassLoader()).getMethods()) {
                    Class<?>[] parameters = setter.getParameterTypes();
                    // The first parameter decides the target, so a setter declared for a
                    // superclass or interface of the target is called too. Its second parameter
                    // type is what get supplies.
                    if (Modifier.isStatic(setter.getModifiers()) && parameters.length == 2 && parameters[0].isInstance(target)) {
                        setter.invoke(null, target, get(parameters[1]));
                    }
                }
            } catch (ClassNotFoundException e) {
                // A setter class that is absent is skipped. Any other reflective failure, such as
                // a setter throwing, aborts injection with the target's class name.
                Timber.tag("AppComponent").d("Field setters not in this build: %s", name);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Setting fields of " + target.getClass().getName() + " failed", e);
            }
        }
        // Walks from the target's own class up to, but not including, Object, so inherited @Inject
        // fields are set too, private ones through setAccessible.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static @Inject fields are left alone. The field's declared type, not any generic
                // argument, decides what get returns.
                if (field.isAnnotationPresent(Inject.class) && !Modifier.isStatic(field.getModifiers())) {
                    try {
                        field.setAccessible(true);
                        field.set(target, get(field.getType()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    /** A new view model of modelClass, its SavedStateHandle taken from extras. */
    public <T extends ViewModel> T createViewModel(Class<T> modelClass, CreationExtras extras) {
        // Holds the same lock as get, so a view model's dependencies are created under it too.
        synchronized (instances) {
            // Not cached: each call builds a new view model, while its dependencies still come
            // from the shared instances.
            return modelClass.cast(create(modelClass, extras));
        }
    }

    /**
     * Resolves in a fixed order and stops at the first match: the application, a bound provider, a
     * Kotlin object, then a constructor. Extras come only from createViewModel; get always passes
     * null.
     */
    private Object create(Class<?> type, CreationExtras extras) {
        if (type.isInstance(application)) {
            return application;
        }
        Supplier<?> provider = providers.get(type);
        if (provider != null) {
            // Provider results are injected too, so a provider may return an object whose @Inject
            // fields are still unset.
            Object provided = provider.get();
            injectMembers(provided);
            return provided;
        }
        try {
            // getField sees only public fields, which is how a Kotlin object exposes its single
            // instance. The type check skips an unrelated field that happens to share the name.
            Field single = type.getField("INSTANCE");
            if (Modifier.isStatic(single.getModifiers()) && type.isAssignableFrom(single.getType())) {
                return single.get(null);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            // not a Kotlin object
        }
        // Marked only after the earlier cases, which cannot recurse. Example: if A needs B and B
        // needs A, get(A) marks A, get(B) marks B, and the second get(A) finds A already marked
        // and throws.
        if (!underConstruction.add(type)) {
            throw new IllegalStateException("Dependency cycle through " + type.getName());
        }
        try {
            Class<?> implementation = implementationOf(type);
            // With extras, as for a view model, the implementation is built directly instead of
            // being fetched from the cache.
            if (implementation != type && extras == null) {
                // one shared instance, whether asked for by interface or by class
                return get(implementation);
            }
            Constructor<?> constructor = constructorOf(implementation);
            Class<?>[] parameters = constructor.getParameterTypes();
            Object[] arguments = new Object[parameters.length];
            for (int i = 0; i < parameters.length; i++) {
                // Every SavedStateHandle parameter gets a handle built from the extras; all other
                // parameters are shared instances from get.
                arguments[i] = parameters[i] == SavedStateHandle.class
                        ? SavedStateHandleSupport.createSavedStateHandle(extras)
                        : get(parameters[i]);
            }
            // Allows non-public, non-private constructors to be called; private ones were already
            // excluded by constructorOf.
            constructor.setAccessible(true);
            Object instance = constructor.newInstance(arguments);
            injectMembers(instance);
            return instance;
        } catch (InvocationTargetException e) {
            // The constructor's own exception is unwrapped as the cause, so the real failure shows
            // in the trace.
            throw new IllegalStateException("Creating " + type.getName() + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Creating " + type.getName() + " failed", e);
        } finally {
            // Removed on every exit, whether creation succeeded or failed, so a failed type can be
            // tried again later.
            underConstruction.remove(type);
        }
    }

    /** A concrete class itself; for an interface or abstract class, its bound implementation or its Impl beside it. */
    private static Class<?> implementationOf(Class<?> type) throws ClassNotFoundException {
        if (!type.isInterface() && !Modifier.isAbstract(type.getModifiers())) {
            return type;
        }
        // By default the implementation has the type's name with Impl appended, in the same
        // package. Example: app.foo.Bar falls back to app.foo.BarImpl.
        String name = type.getName() + "Impl";
        // The table is searched to its end, so when a type appears twice the last entry wins.
        for (String[] binding : IMPLEMENTATIONS) {
            if (binding[0].equals(type.getName())) {
                name = binding[1];
            }
        }
        // Loaded without initialising, through the type's own class loader. A missing class throws
        // ClassNotFoundException, which create reports as a failed creation.
        Class<?> implementation = Class.forName(name, false, type.getClassLoader());
        // Rejects a table entry that names a class not implementing the type.
        if (!type.isAssignableFrom(implementation)) {
            throw new ClassNotFoundException("No binding for " + type.getName());
        }
        return implementation;
    }

    /** The constructor with the most parameters, leaving out Kotlin's synthetic ones. */
    private static Constructor<?> constructorOf(Class<?> type) {
        Constructor<?> chosen = null;
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            // Only a strictly larger parameter count replaces the current choice. Among
            // constructors of equal size, the first one returned by reflection is kept, and
            // reflection returns them in no particular order.
            if (!constructor.isSynthetic() && !Modifier.isPrivate(constructor.getModifiers())
                    && (chosen == null || constructor.getParameterCount() > chosen.getParameterCount())) {
                chosen = constructor;
            }
        }
        // A class with only private or synthetic constructors cannot be created.
        if (chosen == null) {
            throw new IllegalStateException("No constructor for " + type.getName());
        }
        return chosen;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object self, Method method, Object[] args) throws Throwable {
        // equals and hashCode use identity, and the only other Object method a proxy forwards,
        // toString, returns a fixed name. None of these go through the rules below.
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return self == args[0];
                case "hashCode":
                    return System.identityHashCode(self);
                default:
                    return "AppComponent";
            }
        }
        if (method.getDeclaringClass() == ViewModelProvider.Factory.class) {
            // Covers both create calls of the factory; with one argument, no extras are passed.
            return createViewModel((Class<ViewModel>) args[0], args.length > 1 ? (CreationExtras) args[1] : null);
        }
        // Any one-argument method that returns nothing is taken as an injector's inject method,
        // whatever its name, and the argument is injected.
        if (method.getReturnType() == void.class && args != null && args.length == 1) {
            injectMembers(args[0]);
            return null;
        }
        // Example with a builder: an entry point's accessor returns a builder type that the main
        // proxy lacks, so the last rule makes a builder proxy. The builder's setters return the
        // builder type, which the self rule answers with that builder proxy. Its build() returns a
        // component type the main proxy implements, which this rule answers with the main proxy.
        if (method.getReturnType().isInstance(proxy)) {
            // the builders and entry points lead back to this one component
            return proxy;
        }
        // self is the proxy being called, which differs from the main proxy when a builder proxy
        // is the one called.
        if (method.getReturnType().isInstance(self)) {
            return self;
        }
        if (method.getReturnType().isInterface()) {
            // each builder is a proxy of its own: their build() methods differ in return type
            return Proxy.newProxyInstance(AppComponent.class.getClassLoader(), new Class<?>[]{method.getReturnType()}, this);
        }
        // Any other method, such as one returning a class or a primitive, is not supported.
        throw new UnsupportedOperationException(method.toString());
    }
}
