/*
 * Posted by preSolve on a coin contact; later moves the coin with moveCoin(true) and, unless
 * Controls.blastTimerOn is set, starts a chaching.png blast at the truck's Y position.
 */
package edu.ralnono.cse.lol;

class CoinCollectTask implements Runnable {	 
    final PhysicsContactListener listener;
    private final PhysicsSprite sprite;

    CoinCollectTask(PhysicsContactListener listener, PhysicsSprite sprite) {
	this.listener = listener;
	this.sprite = sprite;
    }
    	 
    @Override
    public void run() {

	sprite.moveCoin(true);
    	if(!Controls.blastTimerOn) {
    				Controls.blastTimer(Truck.truck.getYPosition(), "chaching.png");
    	}
    }
}
