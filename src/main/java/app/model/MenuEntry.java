/*
 * Holds the target class for a menu entry. It is built either from an Android MenuItem or from a
 * title and subtitle, and can carry an optional Bundle of extras set afterwards.
 */
package app.model;

import android.os.Bundle;
import android.view.MenuItem;

public class MenuEntry  {
	/**
	 * Leaves title and subtitle null.
	 */
	public MenuEntry(Class targetClass, MenuItem menuItem) {
		this.targetClass=targetClass;
		this.menuItem=menuItem;
	}
	
	/**
	 * Leaves menuItem null, so getMenuItem returns null for entries built this way.
	 */
	public MenuEntry(Class targetClass, String title,String subtitle) {
		this.targetClass=targetClass;
		this.title=title;
		this.subtitle=subtitle;
	}

	Bundle extras;
	
	public Bundle getExtras() {
		return extras;
	}

	public void setExtras(Bundle extras) {
		this.extras = extras;
	}

	Class targetClass;
    public Class getTargetClass() {
		return targetClass;
	}

	MenuItem menuItem;
	public MenuItem getMenuItem() {
		return menuItem;
	}

	String subtitle;

	/**
	 * @return  Returns the subtitle.
	 */
	public String getSubtitle() {
		return subtitle;
	}

	String title;

	/**
	 * @return  Returns the title.
	 */
	public String getTitle() {
		return title;
	}
	
};
