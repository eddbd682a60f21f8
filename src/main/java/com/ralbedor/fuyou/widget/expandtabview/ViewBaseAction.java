/*
 * Declares two callbacks that a view implements to show or hide its menu.
 */
package com.ralbedor.fuyou.widget.expandtabview;

public interface ViewBaseAction {

	public void showMenu();
	
	public void hideMenu();
	
}
