/*
 * Hooks GoogleBridge into the game activity's lifecycle. onCreate registers the activity with the
 * bridge and starts init, and onStart, onStop and onDestroy each forward to the bridge after the
 * superclass call.
 */
package com.xl.lrbattle.google;

import android.os.Bundle;

import com.google.GoogleBridge;
import com.xl.lrbattle.StarSDK;

public class UnityPlayerActivity extends com.xl.activity.UnityPlayerActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{	
		super.onCreate(savedInstanceState);

		GoogleBridge.getInstance().onCreate(this);
        // The result of init reaches the game only through SendInitMessage, as "0" on success and
        // "-1" on failure.
        GoogleBridge.getInstance().doInit(this, new GoogleBridge.GoogleBridge_InitcallBack(){
        	@Override
            public void Success() {
                StarSDK.getInstance().SendInitMessage("0");
            }

	        @Override
	        public void Fail() {
	        	StarSDK.getInstance().SendInitMessage("-1");
	        }
        });
        
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleBridge.getInstance().onStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		GoogleBridge.getInstance().onStop(this);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		GoogleBridge.getInstance().onDestroy(this);
	   
	}
	
}
