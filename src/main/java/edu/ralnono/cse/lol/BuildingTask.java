/*
 * Posted by PhysicsContactListener.preSolve on a buildingTrigger contact; later calls moveBuilding
 * on the sprite, outside the physics step.
 */
package edu.ralnono.cse.lol;

class BuildingTask implements Runnable {	 
    final PhysicsContactListener listener;
    private final PhysicsSprite sprite;

    BuildingTask(PhysicsContactListener listener, PhysicsSprite sprite) {
	this.listener = listener;
	this.sprite = sprite;
    }
    	 
    @Override
    public void run() {
    	
	sprite.moveBuilding();
    }
}
