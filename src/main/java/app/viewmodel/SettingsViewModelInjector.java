package app.viewmodel;

import app.logout.LogoutHandler;

import meltaren.reply.eu.view_models.mya.SettingsViewModel;

/**
 * Dependency injector for {@link SettingsViewModel}.
 * <p>
 * Supplies the {@link LogoutHandler} instance to the {@link SettingsViewModel}.
 */
public final class SettingsViewModelInjector {
  /**
   * Sets the field directly; the instance must exist before injection, and any earlier value is
   * replaced.
   */
  public static void injectSettings(SettingsViewModel instance, LogoutHandler logoutHandler) {
    instance.mpmUser = logoutHandler;
  }
}
