package edu.ralnono.cse.lol;

import com.solmenex.comicCar.MyLolGame;

/**
 * The race's objects. The first object of each kind is built here, with its trigger, and is moved
 * on to the next slot of its kind in MyLolGame.obPos whenever its trigger fires.
 */
public class Svg {

	public static String treeName = "tree.png";
	public static String islandName = "island.png";
	public static String buildingName = "building.png";
	public static String planeName = "plane.png";
	public static float maxX = 0;
	public static float maxY = 0;

	/**
	 * The kind codes of MyLolGame.obPos
	 */
	public static final int TREE = 0, BUILDING = 1, HAMBURGER = 2, COIN = 3, PLANE = 4, HELICOPTER = 5, GAS = 6;
	static PhysicsSprite[] sObjects = new PhysicsSprite[7];
	static PhysicsSprite[] sTriggers = new PhysicsSprite[7];
	/**
	 * The height each object was scattered to
	 */
	static float[] sY = new float[7];

	/**
	 * An object that the truck body passes through and that kills the rider's head
	 */
	private static Obstacle makeSolid(float x, float y, float width, float height, String imgName) {
		Obstacle o = Obstacle.makeAsBox(x, y, width, height, imgName);
		o.setPassThrough(101);
		o.setPassThrough2(40);
		return o;
	}

	/**
	 * Keep the object of a kind, with a trigger column across the course just past it
	 */
	private static void addWithTrigger(int kind, float x, PhysicsSprite o, String triggerText) {
		sObjects[kind] = o;
		sTriggers[kind] = tagged(0, -100, 1, 300, "", triggerText);
		sY[kind] = o.getYPosition();
		placeAt(kind, x);
	}

	/**
	 * A box tagged with the text that the contact listener compares
	 */
	private static Obstacle tagged(float x, float y, float width, float height, String imgName, String infoText) {
		Obstacle o = Obstacle.makeAsBox(x, y, width, height, imgName);
		o.mInfoText = infoText;
		return o;
	}

	public static void addTree(float x, float y) {
		addWithTrigger(TREE, x, makeSolid(x, y, 8, 16, treeName), "treeTrigger");
	}

	public static void addBuilding(float x, float y) {
		addWithTrigger(BUILDING, x, makeSolid(x, y, 10, 20, buildingName), "buildingTrigger");
	}

	public static void addPlane(float x, float y) {
		addWithTrigger(PLANE, x, makeSolid(x, y, 10, 5, planeName), "planeTrigger");
	}

	public static void addCoin(float x, float y) {
		addWithTrigger(COIN, x, tagged(x, y, 3, 3, "coin.png", "coin"), "coinTrigger");
	}

	public static void addGas(float x, float y) {
		addWithTrigger(GAS, x, tagged(x, y, 3, 4, "gasCan.png", "gas"), "gasTrigger");
	}

	/**
	 * The helicopter zaps the truck when it touches it
	 */
	public static void addHelicopter(float x, float y) {
		addWithTrigger(HELICOPTER, x, tagged(x, y, 10, 6, "cloudAnimation.png", "helicopter"), "helicopterTrigger");
	}

	/**
	 * The bad guy: its trigger sits on it, so touching it is a hit
	 */
	public static void addHamburger(float x, float y) {
		sObjects[HAMBURGER] = tagged(x, y, 5, 5, "enemyAnimation.png", "hamburger");
		sTriggers[HAMBURGER] = tagged(x, y, 5, 5, "", "hamburgerTrigger");
		sY[HAMBURGER] = y;
	}

	/**
	 * Move the object of a kind and its trigger to the next slot that holds the kind, and mark the
	 * slot used; false when no such slot is left.
	 */
	static boolean moveToNextSlot(int kind) {
		for (int i = 0; i < MyLolGame.obPos.length; i++) {
			if (MyLolGame.obPos[i] == kind) {
				MyLolGame.obPos[i] = -1;
				placeAt(kind, MyLolGame.spacing * (i + 1));
				return true;
			}
		}
		return false;
	}

	/**
	 * Put the object of a kind at x, at the height it was scattered to, with its trigger just past
	 * it; the bad guy's trigger sits on it
	 */
	private static void placeAt(int kind, float x) {
		place(sObjects[kind], x, sY[kind]);
		if (kind == HAMBURGER)
			place(sTriggers[kind], x, sY[kind]);
		else
			place(sTriggers[kind], x + sObjects[kind].getWidth() + 1, -100);
	}

	/**
	 * Put a sprite's bottom-left corner at a point
	 */
	private static void place(PhysicsSprite s, float x, float y) {
		s.mBody.setTransform(x + s.mSize.x / 2, y + s.mSize.y / 2, 0);
	}
}
