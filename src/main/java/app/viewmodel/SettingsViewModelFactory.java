package app.viewmodel;

import app.dashboard.signals.IsLatinAmericaCountryUC;

import db.a_2;

import meltaren.reply.eu.view_models.mya.SettingsViewModel;

/**
 * Factory for creating instances of {@link SettingsViewModel}.
 * <p>
 * It passes the required {@link IsLatinAmericaCountryUC} dependency to the
 * {@link SettingsViewModel} constructor.
 */
public final class SettingsViewModelFactory implements a_2 {
  /**
   * Each call builds a new view model; nothing is cached here.
   */
  public static SettingsViewModel newInstance(IsLatinAmericaCountryUC isLatinAmericaCountryUC) {
    return new SettingsViewModel(isLatinAmericaCountryUC);
  }
}
