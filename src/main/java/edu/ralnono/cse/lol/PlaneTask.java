package edu.ralnono.cse.lol;

/**
 * Runs movePlane on the application thread after the physics step.
 */
class PlaneTask implements Runnable {   
    final PhysicsContactListener listener;
    private final PhysicsSprite sprite;

    PlaneTask(PhysicsContactListener o, PhysicsSprite sprite) {
   this.listener = o;
   this.sprite = sprite;
    }
       
    @Override
    public void run() {
   sprite.movePlane();
       
    }
}
