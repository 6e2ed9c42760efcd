/*
 * Posted by preSolve on a coinTrigger contact; later calls moveCoin(false), moving the coin
 * without the collection blast.
 */
package edu.ralnono.cse.lol;

class CoinMoveTask implements Runnable {	 
    final PhysicsContactListener listener;
    private final PhysicsSprite sprite;

    CoinMoveTask(PhysicsContactListener listener, PhysicsSprite sprite) {
	this.listener = listener;
	this.sprite = sprite;
    }
    	 
    @Override
    public void run() {

	sprite.moveCoin(false);
    }
}
