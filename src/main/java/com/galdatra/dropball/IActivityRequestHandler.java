/*
 * Platform hook the game calls to show or hide ads.
 */
package com.galdatra.dropball;

public interface IActivityRequestHandler {
	public void showAds(boolean show);
}
