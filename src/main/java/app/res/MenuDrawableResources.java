/*
 * Holds integer resource identifiers for a menu and a drawer.
 */
package app.res;

public final class MenuDrawableResources {

	public static final int menu_registros = 2131492865;
	public static final int drawer_brimevan = 2131492864;
}
