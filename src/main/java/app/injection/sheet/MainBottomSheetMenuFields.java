/*
 * A static setter an injector can call to store the LogoutHandler in the given menu's mpmUser
 * field.
 */
package app.injection.sheet;

import meltaren.reply.eu.ui.modals.MainBottomSheetMenu;

import app.logout.LogoutHandler;

public final class MainBottomSheetMenuFields {
  public static void setMenuDependency(MainBottomSheetMenu instance,
      LogoutHandler logoutHandler) {
    instance.mpmUser = logoutHandler;
  }
}
