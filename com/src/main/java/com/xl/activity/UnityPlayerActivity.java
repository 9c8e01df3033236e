package com.xl.activity;

import android.os.Bundle;

import com.xl.lrbattle.StarSDK;

/**
 * The game's activity; a channel's launcher extends it. The SDK starts its screens from it.
 */
public class UnityPlayerActivity extends com.unity3d.player.UnityPlayerActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StarSDK.currentActivity = this;
	}
}
