/*
 * Lets the user edit the vehicle picked by a VIN taken from navigation arguments in onCreate.
 * onCreateView builds the VIN label, a nickname field checked by TextChangeListener, a save button
 * and one circular card per color. Once the activity exists, view-model observers fill in the
 * nickname, navigate up on success and move the tick between color cards, and only then is the
 * vehicle fetched. Color clicks and save go to the view model, whose live data drives the cards
 * back.
 */
package meltaren.reply.eu.section_fragments.vehicle;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgsLazy;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvera.easyway.R;

import app.ui.base.BaseWifiFragment;
import app.ui.binding.VehicleEditSectionBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import app.model.Vehicle;

import meltaren.reply.eu.enums.Colors;
import meltaren.reply.eu.view_models.vehicles.VehicleEditViewModel;

import app.ui.VehicleEditSectionFragmentArgs;

public final class VehicleEditSectionFragment extends BaseWifiFragment<VehicleEditViewModel> {

    /**
     * Arguments are parsed on the first getValue from the bundle that ArgumentsProvider returns,
     * so a fragment without arguments fails at that point.
     */
    private final NavArgsLazy bundle = new NavArgsLazy<VehicleEditSectionFragmentArgs>(Reflection.getOrCreateKotlinClass(VehicleEditSectionFragmentArgs.class), new ArgumentsProvider(this));
    /**
     * A notNull delegate: reading the VIN before setVinToEdit stores it throws
     * IllegalStateException, so onCreate must run before any read.
     */
    private final ReadWriteProperty vinDelegate = Delegates.INSTANCE.notNull();

    /**
     * Insertion-ordered map from each color to its card, filled as createColorCard builds the
     * cards; updateSelectedCard looks cards up here.
     */
    private final Map<Colors, CardView> cardsByColor = new LinkedHashMap<>();
    /**
     * The card currently showing the tick, or null. It is kept so the previous card can be
     * deselected when the color changes.
     */
    private CardView selectedCard;
    private VehicleEditSectionBinding binding;
    static final KProperty<?>[] vinToEditProperties;

    static {
        vinToEditProperties = new KProperty<?>[]{
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(VehicleEditSectionFragment.class, "vinToEdit", "getVinToEdit()Ljava/lang/String;", 0))
        };
    }

    // Gives the text watcher access to the view model.
    public static final VehicleEditViewModel viewModelOf(VehicleEditSectionFragment fragment) {
        return fragment.getViewModel();
    }

    private final CardView createColorCard(final Colors colors) {
        final CardView view = new CardView(requireContext());
        cardsByColor.put(colors, view);
        Resources resources = view.getContext().getResources();
        // dimension values are further scaled by the display density
        int size = (int) resources.getDimension(R.dimen.vehicle_edit_color_size);
        float sizePx = size * resources.getDisplayMetrics().density;
        int padding = (int) ((int) resources.getDimension(R.dimen.padding_xs) * resources.getDisplayMetrics().density);
        final ViewGroup.MarginLayoutParams cardLayoutParams = new ViewGroup.MarginLayoutParams((int) sizePx, (int) sizePx);
        cardLayoutParams.setMargins(padding, padding, padding, padding);
        view.requestLayout();
        view.setLayoutParams(cardLayoutParams);
        // A radius of half the side length turns the square card into a circle.
        view.setRadius(sizePx / 2);
        view.setOnClickListener(view1 -> onColorClicked(colors));
        view.setCardElevation(0 * resources.getDisplayMetrics().density);
        view.setMaxCardElevation(0f);
        final String primaryColor = colors.getPrimary();
        view.setCardBackgroundColor(Color.parseColor(primaryColor));
        return view;
    }

    private final void onColorClicked(Colors color) {
        // Clicking the color that is already selected passes null and clears the choice; any other
        // color replaces it.
        getViewModel().setSelectedColor(getViewModel().getSelectedColor() == color ? null : color);
    }

    private final VehicleEditSectionFragmentArgs getNavArgs() {
        return (VehicleEditSectionFragmentArgs) bundle.getValue();
    }

    private final VehicleEditSectionBinding getBinding() {
        VehicleEditSectionBinding value = binding;
        // Throws NullPointerException when called while no view exists, that is, before
        // onCreateView or after onDestroyView.
        Intrinsics.checkNotNull(value);
        return value;
    }

    private final String getVinToEdit() {
        return (String) vinDelegate.getValue(this, vinToEditProperties[0]);
    }

    /**
     * Deselects the previous card before selecting the new one, so this method leaves at most one
     * ticked card; a null color only deselects.
     */
    private final void updateSelectedCard(Colors color) {

        if (color != null) {
            if (selectedCard != null) {
                deselectCard(selectedCard);
            }

            CardView card = cardsByColor.get(color);

            if (card != null) {
                selectCard(card);
            }

            // Stored even when the map has no card for the color, which leaves nothing selected
            // and nothing to deselect next time.
            selectedCard = card;
        } else {
            if (selectedCard != null) {
                deselectCard(selectedCard);
            }
            selectedCard = null;
        }
    }

    private final void showVin(VehicleEditSectionBinding binding, Vehicle vehicle) {

        EditText editText = binding.nickname;

        String name = vehicle.getName();

        // The placeholder "--" becomes an empty field. Setting text here also runs
        // TextChangeListener, so a loaded name is validated like typed input.
        editText.setText(Intrinsics.areEqual(name, "--") ? (CharSequence) null : name);
    }

    private final void onNavigateUp(Boolean bool) {
        // areEqual treats null like false, so only an explicit true leaves the screen.
        if (Intrinsics.areEqual(bool, true)) {
            j1.Navigation.findNavController(this).navigateUp();
        }
    }

    private final void selectCard(CardView view) {
        final Resources resources = view.getContext().getResources();
        final int elevation = (int) resources.getDimension(R.dimen.padding_md);
        view.setCardElevation(elevation * resources.getDisplayMetrics().density);
        // Each selection adds a new tick animation view; deselectCard removes all of the card's
        // children, so ticks do not pile up.
        final LottieAnimationView lottieAnimationView = new LottieAnimationView(view.getContext());
        lottieAnimationView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        lottieAnimationView.setAnimation(R.raw.tick);
        lottieAnimationView.playAnimation();
        lottieAnimationView.setSpeed(1f);
        view.addView(lottieAnimationView);
    }

    private final void deselectCard(CardView view) {
        final Resources resources = view.getContext().getResources();
        view.setCardElevation(0 * resources.getDisplayMetrics().density);
        view.removeAllViews();
    }

    private final void onSaveClicked() {
        getViewModel().updateVehicle();
    }

    private final void setVinToEdit(String value) {
        vinDelegate.setValue(this, vinToEditProperties[0], value);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        observeBaseViewModel();
        // Bound to the view lifecycle, so updates stop once the view is destroyed and the binding
        // is nulled.
        getViewModel().getVehicleLiveData().observe(getViewLifecycleOwner(), (vehicle) -> showVin(this.getBinding(), vehicle));
        getViewModel().getSuccessLiveData().observe(getViewLifecycleOwner(), this::onNavigateUp);
        getViewModel().getColorLiveData().observe(getViewLifecycleOwner(), this::updateSelectedCard);
        // The fetch comes after all observers are attached, so its result reaches showVin.
        getViewModel().fetchVehicleByVin(getVinToEdit());
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which reads the VIN for the label through the notNull
        // delegate.
        setVinToEdit(getNavArgs().getVehicleVin());
        setViewModel(new ViewModelProvider(this).get(VehicleEditViewModel.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = VehicleEditSectionBinding.inflate(inflater, container, false);

        VehicleEditSectionBinding viewBinding = getBinding();
        viewBinding.selectedVinValue.setText(getVinToEdit());

        viewBinding.save.setOnClickListener(view -> onSaveClicked());


        // The loop count comes from Colors.values() but indexes the ordered array, so getOrder()
        // must hold at least that many entries. Cards are added in that order.
        int colorsCount = Colors.values().length;
        Colors[] orderedColors = Colors.Companion.getOrder();


        LinearLayout colorsContainer = viewBinding.colorsContainer;

        int index = 0;

        while (index < colorsCount) {
            colorsContainer.addView(this.createColorCard(orderedColors[index]));
            ++index;
        }

        viewBinding.nickname.addTextChangedListener(new TextChangeListener(viewBinding, this));

        ConstraintLayout root = this.getBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view hierarchy; getBinding fails from here until the next onCreateView.
        binding = null;
    }

}
