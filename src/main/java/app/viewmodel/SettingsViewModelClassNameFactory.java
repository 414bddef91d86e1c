package app.viewmodel;

import db.a_2;

import ka.Preconditions;

/**
 * Provides the fully qualified class name of {@code SettingsViewModel} from
 * {@link SettingsViewModelNames}, checked to be non-null.
 */
public final class SettingsViewModelClassNameFactory implements a_2 {
  /**
   * The value passes through a non-null check before it is provided.
   */
  public static String provideClassName() {
    return Preconditions.d(SettingsViewModelNames.getClassName());
  }
}
