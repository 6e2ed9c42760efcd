package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.WorldManifold;

/**
   Listener object that knows how to do physics events from Box2D.
*/
class PhysicsContactListener implements ContactListener {

    /**
       Handle beginContact from Box2D
     */
    @Override
    public void beginContact(Contact contact) {
	// get objects for the two bodies
	Object a = contact.getFixtureA().getBody().getUserData();
	Object b = contact.getFixtureB().getBody().getUserData();

	// if either object is not a physicssprite, we don't handle it now
	if (!(a instanceof PhysicsSprite) || !(b instanceof PhysicsSprite)) {
	    // Null user data also fails instanceof, so bodies without a sprite are ignored.
	    return;
	}

	// if A is the hero, then do B to hero
	final PhysicsSprite sprite;
	final PhysicsSprite hero;
	// Priority is Hero, then Enemy, then Projectile, with A checked before B; in a hero-enemy
	// contact the enemy's listener gets the hero.
	if  (a instanceof Hero) {
	    hero = (PhysicsSprite)a;
	    sprite = (PhysicsSprite)b;
	}
	// if B is the hero, then do A to hero
	else if (b instanceof Hero) {
	    hero = (PhysicsSprite)b;
	    sprite = (PhysicsSprite)a;
	}
	// otherwise an enemy takes the hero's place
	else if (a instanceof Enemy) {
	    hero = (PhysicsSprite)a;
	    sprite = (PhysicsSprite)b;
	}
	else if (b instanceof Enemy) {
	    hero = (PhysicsSprite)b;
	    sprite = (PhysicsSprite)a;
	}
	// otherwise a projectile takes the hero's place
	else if (a instanceof Projectile) {
	    hero = (PhysicsSprite)a;
	    sprite = (PhysicsSprite)b;
	}
	else if (b instanceof Projectile) {
	    hero = (PhysicsSprite)b;
	    sprite = (PhysicsSprite)a;
	}
	// if none is the hero, skip it
	else {
	    // Contacts between two sprites of none of these kinds raise no callback.
	    return;
	}

	// ok, we found a hero and a sprite, so handle it later
	Level.sCurrent.mOneTimeEvents.add(new Level.Action() {
		@Override
		public void go() {
		    // The listener is read when the event runs, not when the contact began.
		    if (sprite.mContactListener == null) {
			return;
		    }
		    sprite.mContactListener.beginContact(hero);
		}
	    });
    }

    /**
       Do nothing here
     */
    @Override
    public void endContact(Contact contact) {
	// we have no end listener right now
    }

    /**
       Calculate contact
     */
    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
	// preSolve runs every step while bodies touch, so the flag checks below keep each trigger to
	// one posted task.
	Object a = contact.getFixtureA().getBody().getUserData();
	Object b = contact.getFixtureB().getBody().getUserData();
	if (! (a instanceof PhysicsSprite && b instanceof PhysicsSprite)) {
	    return;
	}

	PhysicsSprite A = (PhysicsSprite)a;
	PhysicsSprite B = (PhysicsSprite)b;
	
	// if either sprite is sticky, call the handle sticky code
	if (A.mIsSticky[0] || A.mIsSticky[1] || A.mIsSticky[2] || A.mIsSticky[3]) {
	    Physics.handleSticky(A, B, contact);
	    return;
	}
	if (B.mIsSticky[0] || B.mIsSticky[1] || B.mIsSticky[2] || B.mIsSticky[3]) {
	    Physics.handleSticky(B, A, contact);
	    return;
	}
	
	// are passthroughs the same?
	if (A.mPassThroughId != 0
	    && (A.mPassThroughId == B.mPassThroughId || A.mPassThroughId2 == B.mPassThroughId2)) {
	    contact.setEnabled(false);
	    // The ids 39 and 101 in either order post a RiderKilledTask; the task rechecks riderKilled
	    // itself.
	    if ((A.mPassThroughId == 39) && (B.mPassThroughId == 101)||
	    	    (A.mPassThroughId == 101) && (B.mPassThroughId == 39) && !Physics.riderKilled) {
	    		Gdx.app.postRunnable(new RiderKilledTask(this));
	    	}
	    return;
	}
	else if (A != null && A.getInfoText() == "helicopter"||B != null && B.getInfoText() == "helicopter") {
		//disable the collision and zap the truck
    	A.setCollisionEffect(false);
    	// No flag guards this branch, so a task may be posted every step; ZapTask acts only once.
    	contact.setEnabled(false);
    	Gdx.app.postRunnable(new ZapTask(this));
    	}
	else if (A != null && A.getInfoText() == "treeTrigger" || B != null && B.getInfoText() == "treeTrigger" ) {
    	contact.setEnabled(false);
    	// The flag is set here, before the task runs, so later steps post nothing; no trigger
    	// fires after the rider is killed.
    	if(!Physics.treeHit && ! Physics.riderKilled) {
    		Physics.treeHit = true;
    	     // Every trigger task receives A, whichever sprite carried the tag.
    	     Gdx.app.postRunnable(new TreeTask(this, A));
    		}
    	}
	else if (A != null && A.getInfoText() == "buildingTrigger" || B != null && B.getInfoText() == "buildingTrigger" ) {
    	contact.setEnabled(false); 
    	if(!Physics.buildingHit && ! Physics.riderKilled) {
    		Physics.buildingHit = true;
		//code to move buildings
    		Gdx.app.postRunnable(new BuildingTask(this, A));    			
    		}
    	}
	else if (A != null && A.getInfoText() == "hamburger" || B != null && B.getInfoText() == "hamburger" ) {
    	// Hamburgers only pass through; nothing is posted.
    	contact.setEnabled(false); 
    	}
	else if (A != null && A.getInfoText() == "hamburgerTrigger"|| B != null && B.getInfoText() == "hamburgerTrigger" ) {
    	contact.setEnabled(false);
    	if(!Physics.hamburgerHit && ! Physics.riderKilled) {
    		Physics.hamburgerHit = true;
		//code to move hamburger
    		Gdx.app.postRunnable(new HamburgerTask(this, A));    			 
    		}
    	}
	else if ((A != null && A.getInfoText() == "coinTrigger") || (B != null && B.getInfoText() == "coinTrigger")) {
    	contact.setEnabled(false);
    	if(!Physics.coinHit && !Physics.riderKilled) {
    		Physics.coinHit = true;
		//code to move coins to new location
    		Gdx.app.postRunnable(new CoinMoveTask(this, A));    			  
    		}
    	}
	else if (A != null && A.getInfoText() == "gasTrigger" || B != null && B.getInfoText() == "gasTrigger" ) {
    	contact.setEnabled(false);
    	if(!Physics.gasHit && !Physics.riderKilled) {
    		Physics.gasHit = true;
		//code to move gas to new location
    		Gdx.app.postRunnable(new GasMoveTask(this, A));    			  		
    		}
    	}
	else if (A != null && A.getInfoText() == "coin" || B != null && B.getInfoText() == "coin" ) {
    	contact.setEnabled(false); 
    	// coinTrigger and coin share coinHit, so whichever fires first blocks the other; gas works
    	// the same way.
    	if(!Physics.coinHit && !Physics.riderKilled) {
    		Physics.coinHit = true;
    	     Gdx.app.postRunnable(new CoinCollectTask(this, A));    			  		 
    		}
    	}
	else if (A != null && A.getInfoText() == "gas" || B != null && B.getInfoText() == "gas") {
    	contact.setEnabled(false);
    	if (!Physics.gasHit && ! Physics.riderKilled) {
    		Physics.gasHit = true;
    		Gdx.app.postRunnable(new GasCollectTask(this, A));
    		}
    	}
	else if (A != null && A.getInfoText() == "planeTrigger" || B != null && B.getInfoText() == "planeTrigger") {
    	contact.setEnabled(false); 
    	if(!Physics.planeHit && ! Physics.riderKilled) {
    		Physics.planeHit = true;
		//code to move the plane
    		Gdx.app.postRunnable(new PlaneTask(this, A));    			  		  
    		}
    	}
	else if (A != null && A.getInfoText() == "helicopterTrigger" || B != null && B.getInfoText() == "helicopterTrigger" ) {
    	contact.setEnabled(false); 
  	if(!Physics.helicopterHit && ! Physics.riderKilled) {
		Physics.helicopterHit = true;
		//code to move the helicopter
		Gdx.app.postRunnable(new HelicopterTask(this, A));    			 
		}
    	}
	else {
	    // if neither is onesided, return
	    PhysicsSprite oneSided;
	    PhysicsSprite other;
	    // -1 means not one-sided; otherwise 0 top, 1 right, 2 bottom, 3 left. A is checked first.
	    if (A.mIsOneSided > -1) {
		oneSided = A;
		other = B;
	    }
	    else if (B.mIsOneSided > -1) {
		oneSided = B;
		other = A;
	    }
	    else {
		return;
	    }
	    
	    WorldManifold m = contact.getWorldManifold();
	    int numContactPoints = m.getNumberOfContactPoints();
	    Vector2 vel;
	    // One contact point moving the listed way disables the contact; Box2D re-enables contacts
	    // each step, so this holds for this step only.
	    for (int j = 0; j < numContactPoints; ++j) {
		vel = other.mBody.getLinearVelocityFromWorldPoint(m.getPoints()[j]);
		// top
		if (oneSided.mIsOneSided == 0 && vel.y < 0)
		    contact.setEnabled(false);
		// bottom
		else if (oneSided.mIsOneSided == 2 && vel.y > 0)
		    contact.setEnabled(false);
		// right
		else if (oneSided.mIsOneSided == 1 && vel.x > 0)
		    contact.setEnabled(false);
		// left
		else if (oneSided.mIsOneSided == 3 && vel.x < 0)
		    contact.setEnabled(false);
	    }
	}
    }

    /**
       Do nothing here
     */
    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) { }
}
