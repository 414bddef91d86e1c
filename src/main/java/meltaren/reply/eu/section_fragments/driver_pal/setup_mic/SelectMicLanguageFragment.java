/*
 * Language step of mic setup. Five chips (Italian, Spanish, German, French, English) get flag
 * icons and display names, and the chip matching the app's current Lingver language starts
 * checked. Proceed sends the chosen MicLanguage to the ViewModel shared with the hosting activity.
 * Once proceed is pressed the choice is frozen: chips stop being checkable, the button stays
 * disabled and a waiting indicator appears.
 */
package meltaren.reply.eu.section_fragments.driver_pal.setup_mic;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseWifiFragment;

import com.dorvera.easyway.R;

import app.ui.binding.LanguageSelectBinding;

import java.util.Arrays;

import language.MicLanguage;

import com.yariksoffice.lingver.Lingver;

import meltaren.reply.help.utils.AppUtilsKt;
import meltaren.reply.help.utils.LocaleUtils;
import meltaren.reply.eu.view_models.dp.DpSetupMicViewModel;

public final class SelectMicLanguageFragment extends BaseWifiFragment<DpSetupMicViewModel> {
    /**
     * Taken from the Lingver singleton when the fragment is constructed, and read once per
     * onCreateView to preselect a chip.
     */
    private final Lingver languageManager = Lingver.Companion.getInstance();
    private LanguageSelectBinding binding;

    private LanguageSelectBinding getBinding() {
        final var b = binding;
        if (b == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return b;
    }

    private DpSetupMicViewModel getVm() {
        return getViewModel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final var parent = new ViewModelProvider(this.requireActivity());
        final var vm = parent.get(DpSetupMicViewModel.class);
        setViewModel(vm);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = LanguageSelectBinding.inflate(inflater, container, false);
        // Kept so the proceed handler can lock every chip in one loop.
        final var allChips = Arrays.asList(getBinding().it, getBinding().es, getBinding().de, getBinding().fr, getBinding().en);

        getBinding().it.setChipIconResource(R.drawable.flag_it);
        getBinding().es.setChipIconResource(R.drawable.flag_es);
        getBinding().de.setChipIconResource(R.drawable.flag_de);
        getBinding().fr.setChipIconResource(R.drawable.flag_fr);
        getBinding().en.setChipIconResource(R.drawable.flag_gb);

        // Names are looked up by two-letter code; each chip shows the map's entry for its own
        // code.
        final var names = LocaleUtils.instance.getLanguageNames();
        getBinding().it.setText(names.get("it"));
        getBinding().es.setText(names.get("es"));
        getBinding().de.setText(names.get("de"));
        getBinding().fr.setText(names.get("fr"));
        getBinding().en.setText(names.get("en"));

        final var lingver = languageManager;
        final var selectedLang = lingver.getLanguage();
        // Unlisted languages fall back to English: an app language of "pt" preselects the en chip,
        // while "fr" preselects the fr chip.
        final var selectedChip = switch (selectedLang) {
            case "it" -> getBinding().it;
            case "es" -> getBinding().es;
            case "fr" -> getBinding().fr;
            case "de" -> getBinding().de;
            default -> getBinding().en;
        };
        selectedChip.setChecked(true);
        // With selection required, tapping the checked chip cannot leave the group empty, so
        // proceed stays enabled once a chip is checked.
        getBinding().chipGroup.setSelectionRequired(true);

        // Enables proceed only when some chip is checked, that is, when the reported id is not
        // View.NO_ID.
        getBinding().chipGroup.setOnCheckedChangeListener((
                chipGroup, selectedId) -> getBinding().proceedButton.setEnabled(selectedId != View.NO_ID));

        getBinding().proceedButton.setOnClickListener(v -> {
            // Disabling the button first ignores repeated taps, and removing the listener below
            // keeps any later check change from enabling it again.
            v.setEnabled(false);
            for (final var chip : allChips) {
                chip.setCheckable(false);
            }
            final var selected = getBinding().chipGroup.getCheckedChipId();
            getBinding().chipGroup.setOnCheckedChangeListener(null);
            AppUtilsKt.setVisible(getBinding().waitingNextStep);
            // Maps the checked chip id to a MicLanguage; R.id.en and any other id, including
            // View.NO_ID, fall through to English.
            getVm().setMicLanguage(switch (selected) {
                case R.id.it -> MicLanguage.Italian.instance;
                case R.id.es -> MicLanguage.Spanish.instance;
                case R.id.fr -> MicLanguage.French.instance;
                case R.id.de -> MicLanguage.German.instance;
                default -> MicLanguage.English.instance;
            });
        });
        return getBinding().getRoot();
    }
}
