package edu.ralnono.cse.lol;

/**
 * Runs moveBuilding on the application thread after the physics step.
 */
class BuildingTask implements Runnable {	 
    final PhysicsContactListener listener;
    private final PhysicsSprite sprite;

    BuildingTask(PhysicsContactListener o, PhysicsSprite sprite) {
	listener = o;
	this.sprite = sprite;
    }
    	 
    @Override
    public void run() {
    	
	sprite.moveBuilding();
    }
}
