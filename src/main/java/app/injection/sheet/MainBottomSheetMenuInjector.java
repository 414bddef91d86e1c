/*
 * The generated component is cast to this type to inject a MainBottomSheetMenu's dependencies.
 */
package app.injection.sheet;

import meltaren.reply.eu.ui.modals.MainBottomSheetMenu;

public interface MainBottomSheetMenuInjector {
  void injectMainBottomSheetMenu(MainBottomSheetMenu bottomSheetMenu);
}
