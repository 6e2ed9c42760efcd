package edu.ralnono.cse.lol;

class CoinCollectTask implements Runnable {	 
    final PhysicsContactListener listener;
    private final PhysicsSprite sprite;

    CoinCollectTask(PhysicsContactListener o, PhysicsSprite sprite) {
	listener = o;
	this.sprite = sprite;
    }
    	 
    @Override
    public void run() {

	sprite.moveCoin(true);
    	// The image shows only if no blast timer is already running; collection still happens.
    	if(!Controls.blastTimerOn) {
    				Controls.blastTimer(Truck.truck.getYPosition(), "chaching.png");
    	}
    }
}
