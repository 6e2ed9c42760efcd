/*
 * Posted by preSolve on a hamburgerTrigger contact; later calls moveHamburger on the sprite,
 * outside the physics step.
 */
package edu.ralnono.cse.lol;

class HamburgerTask implements Runnable {	 
    final PhysicsContactListener listener;
    private final PhysicsSprite sprite;

    HamburgerTask(PhysicsContactListener listener, PhysicsSprite sprite) {
	this.listener = listener;
	this.sprite = sprite;
    }
    	 
    @Override
    public void run() {
	sprite.moveHamburger();
    }
}
