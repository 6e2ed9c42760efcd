/*
 * Posted by preSolve on a helicopterTrigger contact; later calls moveHelicopter on the sprite,
 * outside the physics step.
 */
package edu.ralnono.cse.lol;

class HelicopterTask implements Runnable {	 
    final PhysicsContactListener listener;
    private final PhysicsSprite sprite;

    HelicopterTask(PhysicsContactListener listener, PhysicsSprite sprite) {
	this.listener = listener;
	this.sprite = sprite;
    }
    	 
    @Override
    public void run() {
	sprite.moveHelicopter();
    	 
    }
}
