/*
 * Posted by preSolve on a treeTrigger contact; later calls moveTree on the sprite, outside the
 * physics step.
 */
package edu.ralnono.cse.lol;

class TreeTask implements Runnable {	
	 
    final PhysicsContactListener listener;
    private final PhysicsSprite sprite;

    TreeTask(PhysicsContactListener listener, PhysicsSprite sprite) {
	this.listener = listener;
	this.sprite = sprite;
    }
    	 
    @Override
    public void run() {
	sprite.moveTree();
    	 
    }
}
