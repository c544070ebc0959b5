/*
 * Launcher activity that adds nothing to the inherited NavigationActivity behavior.
 */
package com.brimevan.brimevan;

import com.brimevan.moduloproduccion.NavigationActivity;

public class Brimevan extends NavigationActivity {

}
