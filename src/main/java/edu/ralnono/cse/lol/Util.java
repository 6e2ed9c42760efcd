package edu.ralnono.cse.lol;

import java.util.Random;

public class Util {

	static Random sRandom = new Random();

	/**
	 * A random whole number from 0 up to, but not including, max
	 */
	public static int getRandom(int max) {
		return sRandom.nextInt(max);
	}
}
