/*
 * Injection contract that HiltBaseFragment expects its generated component to implement for
 * SettingsSectionFragment.
 */
package app.fragment;

import meltaren.reply.eu.section_fragments.settings.SettingsSectionFragment;

public interface SettingsFragmentInjector {
  void injectSettingsFragment(SettingsSectionFragment settingsSectionFragment);
}
