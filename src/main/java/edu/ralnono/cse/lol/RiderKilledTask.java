/*
 * Posted by preSolve when sprites with pass-through ids 39 and 101 touch; crashes the truck and
 * shows a crash.png blast.
 */
package edu.ralnono.cse.lol;

class RiderKilledTask implements Runnable {	 
    final PhysicsContactListener listener;

    RiderKilledTask(PhysicsContactListener listener) {
	this.listener = listener;
    }
    	 
    @Override
    public void run() {
    	
    	// Rechecked here because several of these tasks can be queued before any runs, so only the
    	// first crashes the truck.
    	if (!Physics.riderKilled) {
    		Physics.riderKilled = true;
    		Truck.crash();
    		if(!Controls.blastTimerOn) {    	
    				Controls.blastTimer(Truck.truck.getYPosition(), "crash.png");
    		}
    	}
    }
}
