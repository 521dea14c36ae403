/*
 * Shows a one-button welcome dialog at launch. On Continue it opens the platform's live wallpaper
 * chooser, shows a reminder toast and finishes, so this activity only routes the user to that
 * chooser.
 */
package com.brimero.puppy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class AppRedirection extends Activity 
{
	   String appName;

	   @Override
	   public void onCreate(Bundle savedInstanceState) 
	   {
	      super.onCreate(savedInstanceState);
	      
	      appName = getString(R.string.app_name);
	      AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	      // Because of setCancelable(false), the back key cannot dismiss the dialog, and Continue
	      // is the only way out.
	      alertDialog.setMessage
	         ("Thank you for installing '"+appName+"' live wallpaper! \n\n"+ 
	         "Select '"+appName+"' from the following screen to use it.")
	         .setTitle(appName)
	         .setIcon(R.drawable.icon)
	         .setCancelable(false)
	         .setPositiveButton("Continue",
	            new DialogInterface.OnClickListener()
	            {
	               public void onClick(DialogInterface dialog, int id) 
	               { 
	                  Intent i=new Intent();
	                  // This is the platform's action for the live wallpaper chooser screen; the
	                  // intent names no package or component.
	                  i.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
	                  startActivity(i);
	                  Toast.makeText(getApplicationContext(), 
	                     "Please select '"+appName+"'!", Toast.LENGTH_LONG).show();
	                  AppRedirection.this.finish();
	               }
	            });
	      AlertDialog alert = alertDialog.create();
	      alert.show();
	   }
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
