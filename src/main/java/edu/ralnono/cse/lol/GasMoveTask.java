/*
 * Posted by preSolve on a gasTrigger contact; later calls moveGas(false), moving the gas without
 * the fuel-up blast.
 */
package edu.ralnono.cse.lol;

class GasMoveTask implements Runnable {
	
    final PhysicsContactListener listener;
    private final PhysicsSprite sprite;

    GasMoveTask(PhysicsContactListener listener, PhysicsSprite sprite) {
	this.listener = listener;
	this.sprite = sprite;
    }
    	 
    @Override
    public void run() {

    sprite.moveGas(false);
    }
}
