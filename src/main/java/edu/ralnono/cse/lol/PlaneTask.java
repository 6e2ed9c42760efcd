/*
 * Posted by preSolve on a planeTrigger contact; later calls movePlane on the sprite, outside the
 * physics step.
 */
package edu.ralnono.cse.lol;

class PlaneTask implements Runnable {   
    final PhysicsContactListener listener;
    private final PhysicsSprite sprite;

    PlaneTask(PhysicsContactListener listener, PhysicsSprite sprite) {
   this.listener = listener;
   this.sprite = sprite;
    }
       
    @Override
    public void run() {
   sprite.movePlane();
       
    }
}
