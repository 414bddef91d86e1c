package app.viewmodel;

/**
 * Provides the fully qualified class name of {@code SettingsViewModel}.
 */
public final class SettingsViewModelNames {
  /**
   * Returns the class name as a string constant, so it stays correct only if the class keeps its
   * package and name.
   */
  public static String getClassName() {
    return "meltaren.reply.eu.view_models.mya.SettingsViewModel";
  }
}
