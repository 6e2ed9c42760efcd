package com.solmenex.comicCar;

/**
 * Call-back to the app that hosts the game: ads, sharing, rating, coin packs and music.
 */
public interface IActivityRequestHandler {
	public void showAds(int show);
}
