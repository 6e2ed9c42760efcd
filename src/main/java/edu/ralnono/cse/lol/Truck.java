/*
 * Builds a one-truck Box2D hero from a chassis, a wobbling head and two sprung, motor-driven
 * wheels, and tears the wheels off when it crashes. make creates the chassis and calls makeHead,
 * then calls addWheel for the back wheel (index 0) and then the front wheel (index 1). Each wheel
 * sits under a spring body that slides on a motorized prismatic joint. A driven revolute joint
 * links wheel and spring, and a distance joint links chassis and wheel. All state is static, so
 * crash always acts on the truck from the latest make, through rj and dj.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.solmenex.comicCar.MyLolGame;

public class Truck extends Hero{

	/**
	 * Static references to the current truck and its head, replaced by each make call; crash reads
	 * truck for the blast position.
	 */
	public static Obstacle head;
	public static Truck truck;
	public static int character=1;
	/**
	 * Index 0 is the back wheel and index 1 the front in wheel, rj and dj; rj holds the
	 * wheel-to-spring revolute joints and dj the chassis-to-wheel distance joints, which crash
	 * destroys and nulls.
	 */
	public static Obstacle[] wheel = new Obstacle[2];
    public static Joint[] rj = new Joint[2];
    public static Joint[] dj = new Joint[2];
  
    /**
     * Starting values only: addWheel sets the torque to 2500 and the speed from the speed level
     * before each wheel joint is built.
     */
    private static float rjMotorSpeed = 15;
    private static float rjMotorTorque = 300.0f;
    public static boolean crashCompleted=false;
    /**
     * Recomputed per wheel in addWheel from chassis mass and world gravity before it is used.
     */
    public static float pjMotorForce = 100.0f;
    static Obstacle[] spring = new Obstacle[2];
    public static float  springDensity=0.8f;
    public static float wheelDensity= 0.8f;
    public static float wheelFriction = 1.0f;
    public static float pjMotorSpeed = 1;	  
    /**
     * Travel range of the spring slider along its downward axis, from -1.1 to 1.25.
     */
    public static float pjLowerTranslation = -1.1f;   
    public static float pjUpperTranslation = 1.25f;
    public static String truckName = "body1.png";
    public static String headName = "dan.png";
    
	public static int carSpeed = 1;
	
	public static int truckChoice = 1;
    
   
	

	/**
	 * Joint definitions per wheel index, filled by addWheel.
	 */
	RevoluteJointDef[] jd = new RevoluteJointDef[2];
	PrismaticJointDef[] pjd = new PrismaticJointDef[2];
	DistanceJointDef[] djd = new DistanceJointDef[2];

	protected Truck(float width, float height, String picturePath) {
		super(width, height, picturePath);
	}
	
	   private void makeHead(float x, float y, float width, float height){
           
		   // Example: height 3 gives headWidth 3.75, so the head image is about 4.54 by 3.75 while
		   // its physics circle has radius height/3, which is 1.
		   float headWidth = height*2.0f/1.6f;
	       
		   head = new Obstacle(headWidth*1.21f, headWidth,headName);
		   head.setPassThrough(39);
		   head.setPassThrough2(40);
		   head.setCirclePhysics(0.1f, 0.0f, 0.1f,  BodyDef.BodyType.DynamicBody, false,
				   x+2.0f*width/5.0f, y+3.0f*height/3.0f, height/3.0f);

		   RevoluteJointDef hjd = new RevoluteJointDef();
		   hjd.bodyA=head.mBody;
		   hjd.bodyB=mBody;
		   // The anchors and a -0.70 to 0.40 radian limit let the head nod against the chassis;
		   // the distance joint below adds a soft 1 Hz spring that pulls it back.
		   hjd.localAnchorA.set(height/8.0f,-height/1.9f);
		   hjd.localAnchorB.set(-width/10.0f,height/2.3f);
		   hjd.collideConnected=false;
		  
		   hjd.lowerAngle =-0.70f;
		   hjd.upperAngle = 0.40f;
		   hjd.enableLimit = true;
	       DistanceJointDef dj = new DistanceJointDef();
		   dj.bodyA=head.mBody;
		   dj.bodyB=mBody;
		   dj.localAnchorA.set(height/10.0f,height/10.0f);
		   dj.localAnchorB.set(-height/2.5f,2.0f*height);
		   dj.collideConnected=false;
		   dj.dampingRatio = 0.1f;
           dj.frequencyHz = 1.0f;
		   // The chassis sprite is registered with the level here, next to its head, rather than
		   // in make.
		   Level.sCurrent.addSprite(head, 0);
		   Level.sCurrent.addSprite(truck, 0);
		   Level.sCurrent.mWorld.createJoint(hjd); 
		   Level.sCurrent.mWorld.createJoint(dj); 


		   
	   }
	    
	   /**
	    * Marks the crash, then detaches both wheels and starts the blast effect and the delayed
	    * level end.
	    */
	   public static void crash(){
           if(!crashCompleted){
        	   crashCompleted=true;
           }
           // Posting defers the joint destruction to the app's runnable queue, out of any world
           // step that may be calling crash.
           Gdx.app.postRunnable(new Runnable() {
       	        @Override public void run() {
       	        	// The null check stops a second crash from destroying the joints again or
       	        	// replaying the sound; dj[0] is assumed present because addWheel sets it
       	        	// together with rj[0].
       	        	if (rj[0]!=null){
       	        		Level.sCurrent.mWorld.destroyJoint(rj[0]);
       	        		rj[0]=null;
       	        		Level.sCurrent.mWorld.destroyJoint(dj[0]);
      	        		dj[0]=null;
      	        		if(Physics.zapped)
                       	 Media.getSound("gzzz.mp3").play();
                        else Media.getSound("smash.mp3").play();
       	        	    
       	        	}
       	        			if(rj[1]!=null){
       	        				Level.sCurrent.mWorld.destroyJoint(rj[1]);
       	        				rj[1]=null;
       	        				Level.sCurrent.mWorld.destroyJoint(dj[1]);
          	        			dj[1]=null;
       	        			}
       	        			// These two calls run on every crash call, even when the joints were
       	        			// already gone.
       	        			Controls.blastTimer(truck.getYPosition(), "crash.png");
       	        			Score.delayLevelEnd();
       	                }
       	            });
           
       }
	   
       private void addWheel(float x, float y, float width, float height, int wheelIndex,
    		   boolean heroCar){
           // Torque is 2500 for every wheel. Each step of speedNumber raises motor speed by about
           // 1.5 to 1.75 and lowers friction by 0.1, so speedNumber 3 gives 13.2 and 0.8. Levels
           // below 1 get a still motor and keep whatever friction was last set.
           rjMotorTorque = 2500f;
           if (MyLolGame.levelNum<1){
        	   rjMotorSpeed = 0;
       		}
        else if (MyLolGame.speedNumber==1) {
           rjMotorSpeed = 10; 
           wheelFriction= 1.0f;
        }
       else if (MyLolGame.speedNumber==2){
    	   rjMotorSpeed = 11.5f;
    	   wheelFriction= 0.9f;
        
       }
       else if(MyLolGame.speedNumber==3){ 
    	   rjMotorSpeed = 13.2f;
    	   wheelFriction = 0.8f;
      }
       else if(MyLolGame.speedNumber==4){ 
    	   rjMotorSpeed = 14.75f;
    	   wheelFriction = 0.7f;
       }
       else { rjMotorSpeed = 16.5f;
       wheelFriction = 0.6f;
      }
           
           // The back wheel divides by 0.23 and the front by 0.26, so the back spring motor gets
           // the larger force; both scale with chassis mass and gravity.
           if (wheelIndex ==0)
        	   pjMotorForce = truck.mBody.getMass()*Level.sCurrent.mWorld.getGravity().y/0.23f; 
           else pjMotorForce = truck.mBody.getMass()*Level.sCurrent.mWorld.getGravity().y/0.26f; 
           // With make's height 3 the spring is a 1.5 by 2 box placed 0.75 right of and 0.75 above
           // the wheel centre.
           spring[wheelIndex] = new Obstacle(height/2.0f, height/1.5f, "");
           spring[wheelIndex].setBoxPhysics(springDensity, 0.0f, 0.0f,  BodyDef.BodyType.DynamicBody, false,
                   x+width+height/4.0f, y+height/4.0f);
           spring[wheelIndex].setPassThrough(40);
           spring[wheelIndex].setPassThrough2(40);

           wheel[wheelIndex] = new Obstacle(height, height,"wheel1.png");
           // The front wheel is 1.0 denser than the back one.
           if (wheelIndex==0)
           wheel[wheelIndex].setCirclePhysics(wheelDensity, 0.0f, wheelFriction,  BodyDef.BodyType.DynamicBody, false,
                   x+width, y, height/2.0f);
           else wheel[wheelIndex].setCirclePhysics(wheelDensity+1.0f, 0.0f, wheelFriction,  BodyDef.BodyType.DynamicBody, false,
                   x+width, y, height/2.0f);
            wheel[wheelIndex].setPassThrough(39);
            wheel[wheelIndex].setPassThrough2(39);

           pjd[wheelIndex] = new PrismaticJointDef();
           pjd[wheelIndex].bodyA=truck.mBody;
           pjd[wheelIndex].bodyB=spring[wheelIndex].mBody;
           // The chassis anchor is measured from the chassis's left edge: minus half its width,
           // plus the wheel offset, plus the wheel radius.
           pjd[wheelIndex].localAnchorA.set(-truck.getWidth()/2.0f+width+height/2.0f, 0);
           pjd[wheelIndex].localAnchorB.set(0,0);
           pjd[wheelIndex].collideConnected=false;

           pjd[wheelIndex].enableMotor=true;
           pjd[wheelIndex].motorSpeed = pjMotorSpeed;
           pjd[wheelIndex].maxMotorForce = pjMotorForce;
           pjd[wheelIndex].lowerTranslation =pjLowerTranslation;
           pjd[wheelIndex].upperTranslation =pjUpperTranslation;
           pjd[wheelIndex].enableLimit = true;
           // Axis (0,-1) runs down the chassis, so the limits bound how far the spring, and the
           // wheel under it, drops or rises.
           pjd[wheelIndex].localAxisA.set(0, -1);
           Level.sCurrent.mWorld.createJoint(pjd[wheelIndex]);

           jd[wheelIndex] = new RevoluteJointDef();
           jd[wheelIndex].bodyA=wheel[wheelIndex].mBody;
           jd[wheelIndex].bodyB=spring[wheelIndex].mBody;
           jd[wheelIndex].localAnchorA.set(0,0);
           // The wheel centre hangs height/3 below the spring centre; this joint's motor turns the
           // wheel.
           jd[wheelIndex].localAnchorB.set(0,-height/3.0f);
           jd[wheelIndex].collideConnected=false;
        
           jd[wheelIndex].enableMotor=true;
           jd[wheelIndex].motorSpeed = rjMotorSpeed;
           jd[wheelIndex].maxMotorTorque = rjMotorTorque;
           // The returned joint is kept so that crash can later free the wheel.
           rj[wheelIndex] = Level.sCurrent.mWorld.createJoint(jd[wheelIndex]);

           djd[wheelIndex] = new DistanceJointDef();
           djd[wheelIndex].bodyA=truck.mBody; 
           djd[wheelIndex].bodyB=wheel[wheelIndex].mBody; 
           // Same chassis point as the slider, so this lightly damped 2 Hz link pulls the wheel
           // centre toward it.
           djd[wheelIndex].localAnchorA.set(-truck.getWidth()/2.0f+width+height/2.0f, 0);
           djd[wheelIndex].localAnchorB.set(0,0);
           djd[wheelIndex].collideConnected=false;

           djd[wheelIndex].dampingRatio = 0.1f;
           djd[wheelIndex].frequencyHz = 2.0f;
           dj[wheelIndex] = Level.sCurrent.mWorld.createJoint(djd[wheelIndex]); 
           Level.sCurrent.addSprite(wheel[wheelIndex], 0);
           // Only the array slot is cleared; the spring body stays linked to the two joints above.
           spring[wheelIndex]=null;
       }
    

	   public static Truck make(float x, float y, float width, float height, String picturePath, boolean heroCar) {
		   // The chassis is 2 units wider than requested.
		   width=2.0f+width;
		   
		   carSpeed= Util.getRandom(4);
   	
           int wheelBalance = 3;
          
           // The offsets are distances from the chassis's left end. wheelBalance becomes the wheel
           // diameter, and wheelOffset is subtracted from y, so it raises both wheels by 1.2.
           float frontWheelOffset = 6.5f;
           float backWheelOffset = 0.6f;
           float wheelOffset=-1.2f;
           
            // Image names come from the menu numbers; for example sledNumber 2 and colorNumber 3
            // give body23.png.
            truckName ="body" +MyLolGame.sledNumber + MyLolGame.colorNumber+".png";
            headName ="head"+ MyLolGame.headNumber + ".png";


           // truck is assigned before makeHead and addWheel because both read the static field.
           truck = new Truck(width,height,truckName);
           truck.setPassThrough(40);
           truck.setPassThrough2(40);

           // Four vertices around the centre give a slanted chassis shape; angular damping of 8
           // keeps the chassis from spinning freely.
           truck.setPolygonPhysics(0.3f, 0.0f, 0.3f,  BodyDef.BodyType.DynamicBody, false,
                x, y,
           	 -truck.getWidth()/3.0f ,-truck.getHeight()/2.0f, -truck.getWidth()/2.1f, truck.getHeight()/3.0f,
                        truck.getWidth()/3.0f ,truck.getHeight()/4.0f, truck.getWidth()/3.0f,-truck.getHeight()/2.0f );
                   truck.mBody.setAngularDamping(8.0f);
          
           truck.makeHead(x, y, width, height);
           // back wheel first, then front wheel
           truck.addWheel(x, y-wheelOffset, backWheelOffset, wheelBalance, 0,heroCar);
           truck.addWheel(x, y-wheelOffset, frontWheelOffset, wheelBalance, 1,heroCar);
          
           return truck;
      }
	}
