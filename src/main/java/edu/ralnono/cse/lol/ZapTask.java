/*
 * Posted by preSolve on each helicopter contact; crashes the truck, sets Physics.zapped and starts
 * a zap.png blast.
 */
package edu.ralnono.cse.lol;

class ZapTask implements Runnable {	 
	final PhysicsContactListener listener;

    ZapTask(PhysicsContactListener listener) {
	this.listener = listener;
    }
    	 
    @Override
    public void run() {
    	
    	// Every helicopter contact posts a task, so this flag check lets only the first one crash
    	// the truck.
    	if (!Physics.riderKilled) {
    		Physics.riderKilled = true;
    		Truck.crash();
    		Physics.zapped = true;
    		if(!Controls.blastTimerOn) {
    				Controls.blastTimer(Truck.truck.getYPosition(), "zap.png");
    				}
    		}
    	}
}
