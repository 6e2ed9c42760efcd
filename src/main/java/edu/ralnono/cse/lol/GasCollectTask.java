/*
 * Posted by preSolve on a gas contact; later moves the gas with moveGas(true) and, unless
 * Controls.blastTimerOn is set, starts a fuelup.png blast at the truck's Y position.
 */
package edu.ralnono.cse.lol;

class GasCollectTask implements Runnable {	 
    final PhysicsContactListener listener;
    private final PhysicsSprite sprite;

    GasCollectTask(PhysicsContactListener listener, PhysicsSprite sprite) {
	this.listener = listener;
	this.sprite = sprite;
    }
    	 
    @Override
    public void run() {

    sprite.moveGas(true);
    if(!Controls.blastTimerOn) {
        Controls.blastTimer(Truck.truck.getYPosition(), "fuelup.png");
			}
    
    }
}
