/*
 * Sets the action bar to show home, title and a logo, then uses the given drawable as the icon;
 * the activity must have a support action bar.
 */
package br.com.alnerel.comanda_bar_free;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class ShowIcone{
	public static void show(AppCompatActivity activ, int iconeResource){
		ActionBar actionBar;
		
		actionBar = activ.getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME
				| ActionBar.DISPLAY_SHOW_TITLE);
	    activ.getSupportActionBar().setIcon(iconeResource); 
	}
}
