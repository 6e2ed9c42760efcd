/*
 * Builds a car-racing game on the Lol engine. It registers media, builds the menu, rider-choice,
 * bank and race screens, and routes touches between them. Lol calls configureLevel for each level
 * number. It resets many static flags shared with Level, Controls, Score, Physics, Truck and
 * PostScene, then picks a builder: 0 is the menu, -1 rider choice, -2 the bank, and other numbers
 * a race. Touch handlers move between screens by calling doPlayLevel or doHelpLevel with those
 * numbers. Ad, share, rate and purchase requests go through the static myRequestHandler as numeric
 * codes, so the constructor must run before any static helper that uses it.
 */
package com.solmenex.comicCar;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.utils.Timer;

import edu.ralnono.cse.lol.Background;
import edu.ralnono.cse.lol.ChooserConfiguration;
import edu.ralnono.cse.lol.Controls;
import edu.ralnono.cse.lol.Destination;
import edu.ralnono.cse.lol.Enemy;
import edu.ralnono.cse.lol.Goodie;
import edu.ralnono.cse.lol.HelpLevel;
import edu.ralnono.cse.lol.Hero;
import edu.ralnono.cse.lol.Level;
import edu.ralnono.cse.lol.Lol;
import edu.ralnono.cse.lol.LolConfiguration;
import edu.ralnono.cse.lol.Media;
import edu.ralnono.cse.lol.Obstacle;
import edu.ralnono.cse.lol.PauseScene;
import edu.ralnono.cse.lol.Physics;
import edu.ralnono.cse.lol.PhysicsSprite;
import edu.ralnono.cse.lol.PostScene;
import edu.ralnono.cse.lol.Projectile;
import edu.ralnono.cse.lol.Score;
import edu.ralnono.cse.lol.Splash;
import edu.ralnono.cse.lol.Svg;
import edu.ralnono.cse.lol.Truck;
import edu.ralnono.cse.lol.Util;

/**
 * Extend Lol and tell it what to load, what images to use, what levels exist, and how those levels are configured
 *
 */
public class MyLolGame extends Lol implements ApplicationListener {

	//global instance variables shared by many classes
	public static boolean isAndroid=true;
	/**
	 * Set true by splashTimer once the three-second splash delay has passed.
	 */
	public static boolean pastSplashScreen=false;
	public static boolean adShowing=false;
	/**
	 * h is reassigned by every screen builder through Truck.make; the most recent truck is the one
	 * later code sees.
	 */
	public static Hero h,h2;
	/**
	 * Chooses which variant makeRiderChoice builds; configureLevel clears it for every level
	 * number except -1, so a post-race rider screen keeps it.
	 */
	public static boolean isPostScene=false;
	public static boolean isUnlockScene=false;
	/**
	 * Read by the post-race branch of makeRiderChoice to pick the win or loss text and the
	 * next-race or race-again button.
	 */
	public static boolean lostRace=false;
	/**
	 * Snapshot of the stored coin total, taken each time the menu is built.
	 */
	public static int initialMoney=0;
	public static int cameraTimer=0;
	/**
	 * Static handles to screen obstacles so other methods can reach them; setting one to null only
	 * drops this handle and does not call remove on the obstacle.
	 */
	public static Obstacle offer,video,share,moreGames,title,play,quit,music,barrier;
	public static Obstacle hand,getMore,coin,bankCoin,buyCoin,riderChoiceIsland;
	static Obstacle pack1,pack2,pack3,pack4,chooseRider;
	public static Obstacle rate,noAds,ok,heart;
	public static boolean coinDisplayed=false;
	public static int coinAmount=0;
	/**
	 * Recorded by makeBuyMessage from its isLocked argument.
	 */
	public static boolean pieceIsLocked=false;
	/**
	 * Step of the customisation flow driven by buySomething: 1 head, 2 car, 3 color, 4 speed, 5
	 * background; configureLevel resets it to 1.
	 */
	public static int bodyPartNum=1;
	public static int headNumber=1,maxHeadNumber=10;
	public static int sledNumber=1,maxSledNumber=6;
	public static int colorNumber=1,maxColorNumber=4;
	public static int backgroundNumber=1,maxBackgroundNumber=4;
	/**
	 * obPos holds one kind code per race slot, filled by addObstacles; -1 means that slot recorded
	 * no kind.
	 */
	public static int speedNumber=1,maxSpeedNumber=6,obPos[]; 
	/**
	 * Applied to the race truck in makeTruck so the chase camera leads the car.
	 */
	public static float camOffsetX=25,camOffsetY=-7;
	public static int levelStartMoney=0;
	public static int randomLevel=1;
	/**
	 * Recomputed per race as (level + 2) * 4 slots; the last slot always holds the finish flag.
	 */
	public static int obstacleNum=3;
	/**
	 * These seven per-kind flags let addObstacles build only the first object of each kind
	 * directly; addObstacles clears them at the start of every race.
	 */
	private static boolean treeAdded=false;
	private static boolean buildingAdded=false;
	private static boolean hamburgerAdded=false;
	private static boolean coinAdded=false;
	private static boolean planeAdded=false;
	private static boolean helicopterAdded=false;
	private static boolean gasAdded=false;
	/**
	 * Horizontal gap between race slots; slot i sits at spacing * (i + 1), so with 50 the first
	 * slot is at 50.
	 */
	public static int spacing=50;
	public static boolean checkSpeed=false;
	public static int pipeNum=1;
	/**
	 * Copy of the current level number; in races it is also the hamburger quota and the goodie
	 * target shown on screen.
	 */
	public static int levelNum=1;
	public static float endPoint=0;
	public static boolean soundOn=true;
	public static boolean isBossLevel=false;
	public static int levelLength=1400;
	public static boolean endPauseDone=false;
	public static boolean touchOK=false; // ties to the level timer so user can't accidentally skip to next scene too fast
	public static int player1score=0;
	public static int player2score=0;
	public static boolean crashed=false;
	public static boolean inCloud=false;
	// get the Request Handler
	public static IActivityRequestHandler myRequestHandler;

	public static boolean hitShark=false;
	public static boolean hitShark2=false;
	// set when an interstitial ad has just been requested
	public static boolean adJustShown=false;
	/**
	 * Compared with System.currentTimeMillis in delayAd, so it is in milliseconds.
	 */
	public static long adTime=0;
	public static int timeAdjust=0;
	public static boolean exitClicked=false;
	public static boolean onMenu=true;
	/**
	 * Guards the bank screen so only one wait image and one purchase request are made per tap
	 * sequence.
	 */
	public static boolean waitIsShowing=false;
	// counts touches so a scene can be left without waiting for the timer
	public static int touchCount=0;


	/**
	 * Create a new Lol with a request handler
	 * 
	 * @param irh call-back to the Activity
	 */
	public MyLolGame(IActivityRequestHandler irh) {
		// Stored statically because every static ad, share and purchase helper below dereferences
		// it.
		myRequestHandler = irh;
	}

	public static void appleShare() {

	}
	
	/**
	 * Forwards request code 10 to the platform handler.
	 */
	public static void houseAd(){
		myRequestHandler.showAds(10);
	}

	/**
	 * Give a symbolic name to each resource file
	 */
	@Override
	public void nameResources()
	{
		//images

		Media.registerImage("title.png");
		// File names registered here are the same strings later passed to Obstacle, Controls and
		// Background calls, so a renamed asset must change in both places.
		Media.registerImage("play.png");
		Media.registerImage("quit.png");
		Media.registerImage("share.png");
		Media.registerImage("moreGames.png");
		Media.registerImage("rate.png");
		Media.registerImage("offerwallButton.png");
		Media.registerImage("videoButton.png");
		Media.registerImage("musicNote.png");
		Media.registerImage("noAds.png");
		Media.registerImage("select.png");
		Media.registerImage("race.png");
		Media.registerImage("nextRace.png");
		Media.registerImage("raceAgain.png");
		Media.registerImage("chooseRider.png");
		Media.registerImage("getMore.png");
		Media.registerImage("wait.png");
		Media.registerImage("backarrow.png");
		Media.registerImage("gas.png");
		Media.registerImage("brake.png");
		Media.registerImage("wheel1.png");
		Media.registerImage("camera.png");
		Media.registerImage("flag.png");
		Media.registerImage("island.png");
		Media.registerImage("island2.png");
		Media.registerImage("tree.png");
		Media.registerImage("building.png");
		Media.registerImage("building2.png");
		Media.registerImage("plane.png");
		Media.registerImage("rocket.png");
		Media.registerImage("rocket2.png");
		Media.registerImage("redFlame.png");
		Media.registerImage("grayFlame.png");
		Media.registerImage("gasCan.png");
		Media.registerImage("coin.png");
		Media.registerImage("zap.png");
		Media.registerImage("crash.png");
		Media.registerImage("fuelup.png");
		Media.registerImage("chaching.png");
		Media.registerImage("pow.png");
		Media.registerImage("iosShareDialog.png");
		Media.registerImage("yes.png");
		Media.registerImage("no.png");
		Media.registerImage("enemyHead.png");
		Media.registerImage("body11.png");
		Media.registerImage("body12.png");
		Media.registerImage("body13.png");
		Media.registerImage("body14.png");
		Media.registerImage("body21.png");
		Media.registerImage("body22.png");
		Media.registerImage("body23.png");
		Media.registerImage("body24.png");
		Media.registerImage("body31.png");
		Media.registerImage("body32.png");
		Media.registerImage("body33.png");
		Media.registerImage("body34.png");
		Media.registerImage("body41.png");
		Media.registerImage("body42.png");
		Media.registerImage("body43.png");
		Media.registerImage("body44.png");
		Media.registerImage("body51.png");
		Media.registerImage("body52.png");
		Media.registerImage("body53.png");
		Media.registerImage("body54.png");
		Media.registerImage("body61.png");
		Media.registerImage("body62.png");
		Media.registerImage("body63.png");
		Media.registerImage("body64.png");
		// Ten head images, matching maxHeadNumber = 10.
		Media.registerImage("head1.png");
		Media.registerImage("head2.png");
		Media.registerImage("head3.png");
		Media.registerImage("head4.png");
		Media.registerImage("head5.png");
		Media.registerImage("head6.png");
		Media.registerImage("head7.png");
		Media.registerImage("head8.png");
		Media.registerImage("head9.png");
		Media.registerImage("head10.png");

		// scribble image
		Media.registerImage("bean1.png");
		
		Media.registerImage("loading.png");
		
		Media.registerImage("studyhallSplash.png");
		Media.registerImage("bankScene.png");
		Media.registerImage("instructions.png");
		// Four backgrounds, one per value addBackground chooses from.
		Media.registerImage("bg1.png");
		Media.registerImage("bg2.png");
		Media.registerImage("bg3.png");
		Media.registerImage("bg4.png");
		


		// animations
		Media.registerAnimatableImage("cloudAnimation.png", 1, 5);// 5 frames in 1 row
		Media.registerAnimatableImage("enemyAnimation.png", 3, 2);// 6 frames in 3 rows 2 columns
		Media.registerAnimatableImage("blankAnimation.png", 2, 1);// 2 frames in 1 row

		//sounds
		Media.registerSound("ufoSound.mp3");
		Media.registerSound("cheer.mp3");
		Media.registerSound("chaChing.mp3");
		Media.registerSound("buzzer.mp3");
		Media.registerSound("smash.mp3");
		Media.registerSound("buttonSound.mp3");
		Media.registerSound("chime.mp3");
		Media.registerSound("oww.mp3");
		Media.registerSound("hitSound.mp3");
		Media.registerSound("gzzz.mp3");

		//music
		Media.registerMusic("menuMusic.mp3", true);
	}

	/**
	 * Tell LOL what to show on the splash screen
	 */
	@Override
	public void configureSplash()
	{
		// check if ad free code is set
		if (Score.readAdFree()==23)
			myRequestHandler.showAds(7);

		// The splash only sets its image here; leaving the splash is driven by splashTimer, not by
		// a touch.
		Splash.setBackground("studyhallSplash.png");
		splashTimer();

	}
	/**
	 * Schedules a one-shot task on the global libGDX Timer three seconds later. The task clears
	 * every pending Timer task first, so nothing queued during the splash fires on the menu. It
	 * then marks the splash as passed, loads level 0 (the menu) and asks the handler for the
	 * launch ad.
	 */
	public static void splashTimer(){
		Timer.schedule(new Timer.Task() {
			@Override
			public void run()
			{	
				Timer.instance().clear();
				pastSplashScreen=true;
				Lol.sGame.doPlayLevel(0);
				playTapjoyLaunchAd();
			}
		}, 3);
	}

	public static void playChaching(){
		Media.getSound("chaChing.mp3").play();
	}

	/**
	 * Builds level 0: the menu island, title, the Play and Quit buttons and the platform-specific
	 * buttons, plus a truck. It also rewrites the free unlocks on every visit.
	 */
	public void makeMenu() {
		exitClicked=false;
		
		Splash.stopMusic();
		Splash.setMusic("menuMusic.mp3");

		// Music starts only if the player has not chosen their own music and nothing is playing,
		// so returning to the menu does not restart it.
		if (!Splash.userMusic && !Splash.mMusicPlaying) { 
			Splash.playMusic();
		}

		// Spawn point and camera zoom for the menu; configureLevel set a zoom of 8 just before
		// this call, and that value is overridden here.
		Level.initialX=6;
		Level.initialY=16;
		Level.mGameCam.zoom=1;
		initialMoney=Score.readCoins();
		isPostScene=false;
		addBackground();
		// Island the menu truck rests on; the polygon vertices are offsets from the obstacle
		// centre and use the island image chosen by addBackground.
		barrier = Obstacle.makeAsPolygon(-2, -3, 15, 12, Svg.islandName, -7, -5, -7, 3.25f,   7, 3.25f,  7, -5);
		barrier.setPhysics(1, 0, 1);
		barrier.setZIndex(2);
		// invisible blockers for sides of screen
		barrier=Obstacle.makeAsBox(-5,0,3,15,"");
		barrier.setPhysics(1.5f, 0, 0);
		barrier=Obstacle.makeAsBox(13,0,3,15,"");
		barrier.setPhysics(1.5f, 0, 0);

		
		title = Obstacle.makeAsBox(-12,24,34,6,"title.png");
		title.setPhysics(0, 0, 0);
		// Every UI obstacle in this class uses the same pass-through value 39 on both setters.
		title.setPassThrough(39);
		title.setPassThrough2(39);

		play = Obstacle.makeAsBox(-1,16,12,6,"play.png");
		// Touch ids 1 to 7 set here are matched in the whichLevel == 0 branch of onTouchTrigger.
		play.setTouchTrigger(1,0,0,0,0,false);
		play.setPhysics(0, 0, 0);
		play.setPassThrough(39);
		play.setPassThrough2(39);

		quit = Obstacle.makeAsBox(21.5f,4,8,4,"quit.png");
		quit.setTouchTrigger(2,0,0,0,0,false);
		quit.setPhysics(0, 0, 0);
		quit.setPassThrough(39);
		quit.setPassThrough2(39);

		// Android gets share, more games, rate, no-ads and music buttons; other platforms get only
		// share and music, in different spots.
		if (isAndroid) {
			share = Obstacle.makeAsBox(21.5f,17.5f,8,4,"share.png");
			share.setTouchTrigger(3,0,0,0,0,false);
			share.setPhysics(0, 0, 0);
			share.setPassThrough(39);
			share.setPassThrough2(39);

			moreGames = Obstacle.makeAsBox(-17,16,8,6,"moreGames.png");
			moreGames.setTouchTrigger(4,0,0,0,0,false);
			moreGames.setPhysics(0, 0, 0);
			moreGames.setPassThrough(39);
			moreGames.setPassThrough2(39);

			rate = Obstacle.makeAsBox(21.5f,11.5f,8,4,"rate.png");
			rate.setTouchTrigger(5,0,0,0,0,false);
			rate.setPhysics(0, 0, 0);
			rate.setPassThrough(39);
			rate.setPassThrough2(39);

			noAds = Obstacle.makeAsBox(-17,4,8,8,"noAds.png");
			noAds.setTouchTrigger(6,0,0,0,0,false);
			noAds.setPhysics(0, 0, 0);
			noAds.setPassThrough(39);
			noAds.setPassThrough2(39);

			music = Obstacle.makeAsBox(25.9f,27.9f,4,4,"musicNote.png");
			music.setTouchTrigger(7,0,0,0,0,false);
			music.setPhysics(0, 0, 0);
			music.setPassThrough(39);
			music.setPassThrough2(39);

		} else {

			share = Obstacle.makeAsBox(-17,4,8,4,"share.png");
			share.setTouchTrigger(3,0,0,0,0,false);
			share.setPhysics(0, 0, 0);
			share.setPassThrough(39);
			share.setPassThrough2(39);


			music = Obstacle.makeAsBox(-17.5f,27.9f,4,4,"musicNote.png");
			music.setTouchTrigger(7,0,0,0,0,false);
			music.setPhysics(0, 0, 0);
			music.setPassThrough(39);
			music.setPassThrough2(39);
		}

		// Decorative truck that drops onto the island.
		h = Truck.make(.5f,14,8,4,"car1.png",true);

		// Car, head and background 1 are unlocked on every menu build; repeating the write keeps
		// them free even on a fresh save.
		Score.saveSledUnlock(1);
		Score.saveHeadUnlock(1);
		Score.saveBgUnlock(1);


		// free color unlocks
		Score.saveColorUnlock(1, 1);
		Score.saveColorUnlock(2, 1);
		Score.saveColorUnlock(3, 1);
		Score.saveColorUnlock(4, 1);
		Score.saveColorUnlock(5, 1);
		Score.saveColorUnlock(6, 1);

		// free speed unlocks
		Score.saveSpeedUnlock(1, 1);
		Score.saveSpeedUnlock(2, 1);
		Score.saveSpeedUnlock(3, 1);
		Score.saveSpeedUnlock(4, 1);
		Score.saveSpeedUnlock(4, 2);
		Score.saveSpeedUnlock(5, 1);
		Score.saveSpeedUnlock(5, 2);
		Score.saveSpeedUnlock(6, 1);
		Score.saveSpeedUnlock(6, 2);
		Score.saveSpeedUnlock(6, 3);

		// Drops the static handles once the buttons are built; the touch triggers were already
		// registered.
		title=null;
		play=null;
		quit=null;
		music=null;
		barrier=null;
		share=null;
		if (isAndroid) {
			moreGames=null;
			rate=null;
			noAds=null;
		}
	}

	// called by makeMenu(), makeRiderChoice() and addObstacles()
	public static void addBackground(){
		Background.mLayers.clear();
		if (backgroundNumber==4){
			Svg.treeName="rocket.png";
			Svg.islandName="island2.png";
			Svg.buildingName="building2.png";
			Svg.planeName="rocket2.png";
		} else {
			Svg.treeName="tree.png";
			Svg.islandName="island.png";
			Svg.buildingName="building.png";
			Svg.planeName="plane.png";
		}
		// add Background
		if (backgroundNumber==1){
			Background.addHorizontalLayer(.3f, 0, "bg1.png",-16,1000,320);
		} else if (backgroundNumber==2){
			Background.addHorizontalLayer(.3f, 0, "bg2.png",-16,1000,320);
		} else if (backgroundNumber==3){
			Background.addHorizontalLayer(.3f, 0, "bg3.png",-16,1000,320);
		} else {
			Background.addHorizontalLayer(.3f, 0, "bg4.png",-16,1000,320);
		}

	}

	/**
	 * Builds level -1 in one of three variants. It is a fresh rider choice when isPostScene is
	 * false, a race result when isPostScene is true and isUnlockScene is false, and an unlock
	 * announcement otherwise.
	 */
	public void makeRiderChoice(){
		Level.initialX=6;
		adJustShown=false;
		cameraTimer=0;
		Level.initialY=16;
		// Zoomed out to 0.65 so the island, the choice buttons and the truck fit together.
		Level.mGameCam.zoom=.65f;
		addBackground();

		riderChoiceIsland = Obstacle.makeAsPolygon(-3,5,15,10.0f, Svg.islandName, -7,-5, -7,2.75f,   7,2.75f,  7, -5);
		riderChoiceIsland.setPhysics(1, 0, 1);
		riderChoiceIsland.setZIndex(2);
		// invisible blockers for sides of screen
		barrier=Obstacle.makeAsBox(-2,11,.25f,100,"");
		barrier.setPhysics(1.5f, 0, 0);
		barrier=Obstacle.makeAsBox(10,11,.25f,100,"");
		barrier.setPhysics(1.5f, 0, 0);

		if (isAndroid) {
			Controls.addScreenshotButton(2,75,40,40,"camera.png");
		}

		// Fresh rider choice: shows the offer and video buttons (Android) or the back and share
		// buttons (other platforms), then runs the head-to-background choice flow.
		if (!isPostScene){

			if (!Splash.userMusic && !Splash.mMusic.isPlaying()) 
			{	// play music
				Splash.stopMusic();
				Splash.setMusic("menuMusic.mp3");
				Splash.playMusic();
			}

			if (isAndroid) {
				// Touch ids 91 and 92 send request codes 19 and 21 from onTouchTrigger.
				offer = Obstacle.makeAsBox(14.25f,22.75f,3,3,"offerwallButton.png");
				offer.setTouchTrigger(91,0,0,0,0,false);
				offer.setPhysics(0, 0, 0);
				offer.setPassThrough(39);
				offer.setPassThrough2(39);

				video = Obstacle.makeAsBox(17.75f,22.5f,3.5f,3.5f,"videoButton.png");
				video.setTouchTrigger(92,0,0,0,0,false);
				video.setPhysics(0, 0, 0);
				video.setPassThrough(39);
				video.setPassThrough2(39);

			} else {
				// Non-Android devices get a back arrow through the pause button instead of the
				// offer and video buttons.
				Controls.addPauseButton(436,288,40,29,"backarrow.png");

				share = Obstacle.makeAsBox(-8.5f,7,6,2.5f,"share.png");
				share.setTouchTrigger(90,0,0,0,0,false);
				share.setPhysics(0, 0, 0);
				share.setPassThrough(39);
				share.setPassThrough2(39);
				share=null;

			}

			// pick the highest unlocked speed for the current car, then show the speed info
			for (int i=1;i<maxSpeedNumber+2;i++){
				if (i==maxSpeedNumber+1){ // final number
					Controls.displaySpeedInfo();
				} else {
					if (Score.readSpeedUnlock(sledNumber,i) > 0){
						speedNumber=i;
					}
				}
			}
			// Step 1 of the flow, matching bodyPartNum = 1 from configureLevel.
			Controls.addTextInfo("CHOOSE THE HEAD", 105, 265, "Halogen.ttf", 255, 0, 255,25,false);
			Controls.checkHead();
			Controls.addNextChoiceButton(415, 135, 50, 75,"gas.png",h); 
			Controls.addPrevChoiceButton(325, 135, 50, 75,"brake.png",h); 
			Controls.nextTimer();
			// Select button for step 1; buySomething later swaps it for the race button at step 4.
			Controls.addSelectButton(335, 65, 120,60,"select.png",h,1);

			coin = Obstacle.makeAsBox(-9.6f,24.5f,1.75f,1.75f,"coin.png");
			coin.setPhysics(0, 0, 0);
			coin.setPassThrough(39);
			coin.setPassThrough2(39);

			Controls.addCoinTotal(27 , 298, "Halogen.ttf", 0, 255,0,20);

			getMore = Obstacle.makeAsBox(-9.6f,21.25f,3.25f,3.25f,"getMore.png");
			getMore.setPhysics(0, 0, 0);
			getMore.setPassThrough(39);
			getMore.setPassThrough2(39);
			// Id 31 tears down the screen and opens the bank (-2) in onTouchTrigger.
			getMore.setTouchTrigger(31,0,0,0,0,false);

			h = Truck.make(0,14,8,4,"car1.png",true);

		} else if (isPostScene && !isUnlockScene){

			// Defaults to the race-again image; a won race switches it to next race.
			String raceButtonName="raceAgain.png";

			// At unlocked levels 3 and 21 the coin total is left off; those are the levels where
			// the share prompt or share dialog appears below.
			if (Score.readUnlocked() !=3 && Score.readUnlocked() !=21){
				coin = Obstacle.makeAsBox(-9.6f,24.5f,1.75f,1.75f,"coin.png");
				coin.setPhysics(0, 0, 0);
				coin.setPassThrough(39);
				coin.setPassThrough2(39);
				coin=null;

				Controls.addCoinTotal(27 , 298, "Halogen.ttf", 0, 255,0,20);
			}

			// Id 32 reloads a fresh rider choice with isPostScene cleared.
			Obstacle chooseRiderButton = Obstacle.makeAsBox(-7.75f,15,5,4.5f,"chooseRider.png");
			chooseRiderButton.setPhysics(0, 0, 0);
			chooseRiderButton.setPassThrough(39);
			chooseRiderButton.setPassThrough2(39);
			chooseRiderButton.setTouchTrigger(32,0,0,0,0,false);


			if (!lostRace){
				raceButtonName="nextRace.png";
				// race not lost, show "You Won" message and money
				Controls.addTextInfo("You made it! Prize = $500", 5, 290, "Halogen.ttf", 255, 0, 255,22,true);
				// Adds a 500 coin prize to the stored total each time this won-race screen is
				// built.
				Score.saveCoins(Score.readCoins() + 500);// add a 500 bonus because they beat the race
				// if reached certain levels, ask to rate, otherwise show an ad
				if ( (Score.readUnlocked()==6 || Score.readUnlocked()==14) && Score.readRateAsk()==0 && isAndroid){
					showRateAsk();
				}  
				else if( (Score.readUnlocked()==3 || Score.readUnlocked()==21) && isAndroid){
					showShareAsk();
				}
				else if( (Score.readUnlocked()==3 || Score.readUnlocked()==21) && !isAndroid){
					Controls.addIosShareDialog();
				}
				else if (Score.readUnlocked()>1) { // don't pop an ad on level 1
					delayAd();
				}

			} else { // race lost, show "Game Over" message and money
				// show interstitial Ad
				if (Score.readUnlocked()>1 && Score.readAdFree() != 23)
					delayAd();

				// The loss text is picked in priority order: zapped, then out of fuel (gas below 1
				// and the rider not killed), then wrecked unless a checkpoint was missed, else
				// missed bad guys.
				if (Physics.zapped){ // check if ZAPPED!
					Controls.addTextInfo("ZAPPED!", 5, 286, "Halogen.ttf", 255, 0, 0,30,true);
				} else { // game over, not zapped
					if (Controls.gasLevel<1 && !Physics.riderKilled){ 
						Controls.addTextInfo("OUT OF FUEL!", 5, 286, "Halogen.ttf", 255, 0, 0,28,true);
					} else if (!Score.checkpointMissed){
						Controls.addTextInfo("WRECKED!", 5, 286, "Halogen.ttf", 255, 0, 0,30,true);
					} else {
						Controls.addTextInfo("YOU MISSED SOME BAD GUYS!", 5, 265, "Halogen.ttf", 255, 0, 0,25,true);
					}
				}
			}
			// Id 33 loads the level numbered Score.readUnlocked() in onTouchTrigger.
			Obstacle raceAgainButton = Obstacle.makeAsBox(13.5f,15,5,4.5f,raceButtonName);
			raceAgainButton.setPhysics(0, 0, 0);
			raceAgainButton.setPassThrough(39);
			raceAgainButton.setPassThrough2(39);
			raceAgainButton.setTouchTrigger(33,0,0,0,0,false);

			
			h = Truck.make(0,14,8,4,"car1.png",true);

			if (!isAndroid){
				share = Obstacle.makeAsBox(-8.5f,7,6,2.5f,"share.png");
				share.setTouchTrigger(90,0,0,0,0,false);
				share.setPhysics(0, 0, 0);
				share.setPassThrough(39);
				share.setPassThrough2(39);
				share=null;
			} else {
				// On Android the screenshot button added above is made to blink.
				Controls.screenshotBlinkTimer();
			}

		} else { // unlock scene
			// The name of the newly joined character comes from the unlocked count: below 14, 34,
			// 59 and 99 give four names, and 99 or more keeps the default. For example, 20 gives
			// the third name.
			String unlockedCharacter="Sniffles";
			// show the name of the character who just joined
			if (Score.readUnlocked()<14){
				unlockedCharacter="Backwerzles";
			} else if (Score.readUnlocked()<34){
				unlockedCharacter="Quackles";
			} else if (Score.readUnlocked()<59){
				unlockedCharacter="Grizzles";
			} else if (Score.readUnlocked()<99){
				unlockedCharacter="Skeletals";
			}
			// check if all unlocked
			if (Score.readUnlocked()!=101){
				// show an ad
				delayAd();
				Controls.addTextInfo(unlockedCharacter+" has joined your side!", 5, 290, "Halogen.ttf", 255, 0, 255,25,true);


				// Id 34 moves on to the background-unlock message in onTouchTrigger.
				ok = Obstacle.makeAsBox(7.5f,13,6,6,"ok.png");
				ok.setPhysics(0, 0, 0);
				ok.setPassThrough(39);
				ok.setPassThrough2(39);
				ok.setTouchTrigger(34,0,0,0,0,false);

				h = Truck.make(0,14,8,4,"car1.png",true);
			} else { // everything is unlocked
				Lol.sGame.doPlayLevel(-8);
			}

		}

		// Only the handle is dropped; the barriers stay in the level.
		barrier=null;

	}

	/**
	 * Shows the price of the part currently shown. If a price coin is already displayed, it is
	 * removed with its amount control first, so only one is on screen. The coin gets touch id 7,
	 * which none of the earlier checks in the level -1 branch of onTouchTrigger match, so tapping
	 * it reaches the purchase check.
	 */
	public static void makeBuyMessage(int amount, boolean isLocked){
		if (isLocked)
			pieceIsLocked=true;
		else 
			pieceIsLocked=false;
		
		coinAmount=amount;
		
		if (coinDisplayed==true){
			buyCoin.remove(true);
			coinDisplayed=false;
			Level.sCurrent.mControls.remove(Controls.buyAmount);
		}

		buyCoin = Obstacle.makeAsBox(-7.5f,15.5f,5,5,"coin.png");
		buyCoin.setPhysics(0, 0, 0);
		buyCoin.setPassThrough(39);
		buyCoin.setPassThrough2(39);
		buyCoin.setTouchTrigger(7,0,0,0,0,false);

		coinDisplayed=true;

		// position the amount according to how many digits it has
		if (amount < 1000){
			Controls.addBuyAmount(amount,44,180, "Halogen.ttf", 0, 255,0,30);
		} else if (amount < 10000 ){
			Controls.addBuyAmount(amount,34,180, "Halogen.ttf", 0, 255,0,30);
		} else {
			Controls.addBuyAmount(amount,28,180, "Halogen.ttf", 0, 255,0,30);
		}
	}

	/**
	 * Builds level -2: a static bank picture with four invisible full-width rows (ids 42 to 45) as
	 * purchase hit areas and a back arrow (id 41).
	 */
	public void makeBank(){

		Level.initialX=6;
		Level.initialY=16;
		Level.mGameCam.zoom=1;

		Background.setColor(255, 255, 255);
		// Scroll factor 0 keeps the bank picture fixed.
		Background.addHorizontalLayer(0, 0, "bankScene.png",-16,480,320);

		// Empty image names make the pack rows invisible; the bank picture shows what each row
		// offers.
		pack1 = Obstacle.makeAsBox(0,20.75f,40,4,"");
		pack1.setPhysics(0, 0, 0);
		pack1.setPassThrough(39);
		pack1.setPassThrough2(39);
		pack1.setTouchTrigger(42,0,0,0,0,false);

		pack2 = Obstacle.makeAsBox(0,16,40,4,"");
		pack2.setPhysics(0, 0, 0);
		pack2.setPassThrough(39);
		pack2.setPassThrough2(39);
		pack2.setTouchTrigger(43,0,0,0,0,false);

		pack3 = Obstacle.makeAsBox(0,10,40,4,"");
		pack3.setPhysics(0, 0, 0);
		pack3.setPassThrough(39);
		pack3.setPassThrough2(39);
		pack3.setTouchTrigger(44,0,0,0,0,false);

		pack4 = Obstacle.makeAsBox(0,4,40,4,"");
		pack4.setPhysics(0, 0, 0);
		pack4.setPassThrough(39);
		pack4.setPassThrough2(39);
		pack4.setTouchTrigger(45,0,0,0,0,false);

		chooseRider = Obstacle.makeAsBox(26,28.5f,4,3,"backarrow.png");
		chooseRider.setTouchTrigger(41,0,0,0,0,false);
		chooseRider.setPhysics(0, 0, 0);
		chooseRider.setPassThrough(39);
		chooseRider.setPassThrough2(39);
		chooseRider=null;

		coin = Obstacle.makeAsBox(-17.5f,29.5f,2,2,"coin.png");
		coin.setPhysics(0, 0, 0);
		coin.setPassThrough(39);
		coin.setPassThrough2(39);
		coin=null;

		Controls.addCoinTotal(26 , 298, "Halogen.ttf", 0, 255,  0,20);
	}

	// use whichLevel to increase difficulty by adding more hamburgers and land obstacles
	public void addObstacles(int whichLevel)
	{
		adJustShown=false;
		Physics.riderKilled=false;
		Physics.treeHit=false;
		Physics.buildingHit=false;
		Physics.hamburgerHit=false;
		Physics.coinHit=false;
		Physics.planeHit=false;
		Physics.helicopterHit=false;
		Physics.gasHit=false;
		Physics.zapped=false;
		treeAdded=false;
		buildingAdded=false;
		hamburgerAdded=false;
		coinAdded=false;
		planeAdded=false;
		helicopterAdded=false;
		gasAdded=false;
		Controls.blastCount=0;
		Controls.blastTimerOn=false;
		Controls.restartLevel=false;
		Score.checkpointMissed=false;
		Controls.gasLevel=100;

		// Temporary spawn and zoom; the zoom is set to 1.4 before the truck is made.
		Level.initialX=300;
		Level.initialY=0;
		Level.mGameCam.zoom=8;

		// Overrides the 100 set in configureLevel for races.
		Level.scribbleNum=6;
		addBackground();

		// The start platform is three building-and-island pairs, with buildings at x = -5, 5 and
		// 15 and islands at -10, 0 and 10, so the truck starts on solid ground.
		barrier = Obstacle.makeAsPolygon(-5,0,10,20.0f, Svg.buildingName, -4.5f,-10,  -4.7f,8.5f,  -3.75f,9.5f,   4.2f, 9.75f,   4.9f,-10);
		barrier.setPhysics(1, 0, 1);

		barrier = Obstacle.makeAsPolygon(-10,-15,20,20.0f, Svg.islandName, -9,-9, -9,3.5f, -4, 6, 4, 6, 9, 3.5f, 9, -9);
		barrier.setPhysics(1, 0, 1);
		barrier.setZIndex(2);

		barrier = Obstacle.makeAsPolygon(5,0,10,20.0f, Svg.buildingName, -4.5f,-10,  -4.7f,8.5f,  -3.75f,9.5f,   4.2f, 9.75f,   4.9f,-10);
		barrier.setPhysics(1, 0, 1);

		barrier = Obstacle.makeAsPolygon(0,-15,20,20.0f, Svg.islandName, -9,-9, -9,3.5f, -4, 6, 4, 6, 9, 3.5f, 9, -9);
		barrier.setPhysics(1, 0, 1);
		barrier.setZIndex(2);

		barrier = Obstacle.makeAsPolygon(15,0,10,20.0f, Svg.buildingName, -4.5f,-10,  -4.7f,8.5f,  -3.75f,9.5f,   4.2f, 9.75f,   4.9f,-10);
		barrier.setPhysics(1, 0, 1);

		barrier = Obstacle.makeAsPolygon(10,-15,20,20.0f, Svg.islandName, -9,-9, -9,3.5f, -4, 6, 4, 6, 9, 3.5f, 9, -9);
		barrier.setPhysics(1, 0, 1);
		barrier.setZIndex(2);

		boolean landObject=false;
		int randomNum=0;
		int hamburgers=0;
		int justHamburger=0;
		int justGas=0;
		int nonHamNum=2;

		// Level 3 gives (3 + 2) * 4 = 20 slots: 19 obstacles and the flag.
		obstacleNum=(whichLevel+2)*4;

		// Sized per race and reset to -1, so only slots assigned a kind below carry a code.
		obPos=new int[obstacleNum];

		for (int i=0;i<obstacleNum;i++){
			obPos[i]=-1;
		}

		// landObject starts false and flips after every slot, so even slots get flying objects and
		// odd slots get land objects, up to the last slot.
		for(int i=0;i<obstacleNum;i++)
		{
			// Land objects get a small random height and flying objects a wider vertical spread.
			int bottomScatter = Util.getRandom(5);
			int scatter = Util.getRandom(25);
			if (i<obstacleNum-1){
				if (landObject){
					// land hazards, alternate with flying objects
					randomNum=Util.getRandom(3);
					// (obstacleNum - i) / 2 roughly counts the land slots left. If it drops below
					// the hamburgers still owed plus 1, a hamburger is forced. For example, with
					// 20 slots, level 3 and 1 hamburger placed, at i = 15 the check is 5 / 2 = 2 <
					// 3, so one is forced.
					if ((obstacleNum-i)/2<levelNum-hamburgers+1 && hamburgers<levelNum){ 
						// add a hamburger if the remaining slots are running out
						hamburgers++;
						justHamburger=0;
						// Only the first object of each kind is built straight away through Svg.
						// Every later one just records its kind in obPos[i], here Svg.HAMBURGER. All
						// seven kinds below follow the same pattern.
						if (hamburgerAdded==false){
							hamburgerAdded=true;
							// The first hamburger is shifted 5 units right of its slot.
							Svg.addHamburger(spacing*(i+1)+5,bottomScatter);
						} else {
							obPos[i]=Svg.HAMBURGER;
						}
					} else if (justHamburger>nonHamNum && hamburgers<levelNum){ // add a hamburger to break up tree/building streak
						hamburgers++;
						justHamburger=0;
						if (hamburgerAdded==false){
							hamburgerAdded=true;
							Svg.addHamburger(spacing*(i+1)+5,bottomScatter);
						} else {
							obPos[i]=Svg.HAMBURGER;
						}
					} else { // no hamburger this interval

						if (randomNum==0){
							justHamburger++;
							if (treeAdded==false){
								treeAdded=true;
								Svg.addTree(spacing*(i+1),bottomScatter);
							} else 
								obPos[i]=Svg.TREE;
						} else if (randomNum==1){
							justHamburger++;
							if (buildingAdded==false){
								buildingAdded=true;
								Svg.addBuilding(spacing*(i+1),bottomScatter);
							} else
								obPos[i]=Svg.BUILDING;
						} else {
							// A roll of 2 places a hamburger while under the quota, otherwise a
							// tree; unlike the tree and building branches it does not raise
							// justHamburger.
							if (hamburgers<levelNum){ // add a ham if landObject lands on random 2
								hamburgers++;
								justHamburger=0;
								if (hamburgerAdded==false){
									hamburgerAdded=true;
									Svg.addHamburger(spacing*(i+1),bottomScatter);
								} else 
									obPos[i]=Svg.HAMBURGER;
							} else { // add tree
								if (treeAdded==false){
									treeAdded=true;
									Svg.addTree(spacing*(i+1),bottomScatter);
								} else 
									obPos[i]=Svg.TREE;
							}
						}
					}
					landObject=false;
				} else {
					randomNum=Util.getRandom(4);
					// After six flying objects without gas, the next flying slot is forced to a
					// gas can, so fuel keeps appearing.
					if (justGas>5){ // force a gas can
						randomNum=3;
					}
					if (randomNum==0){
						justGas++;
						// flying coin
						if (coinAdded==false){
							coinAdded=true;
							Svg.addCoin(spacing*(i+1),scatter);
						} else 
							obPos[i]=Svg.COIN;
					} else if (randomNum==1){
						justGas++;
						// flying bad guy
						if (planeAdded==false){
							planeAdded=true;
							Svg.addPlane(spacing*(i+1),scatter);
						} else 
							obPos[i]=Svg.PLANE;
					} else if (randomNum==2){
						justGas++;
						// flying bad guy
						if (helicopterAdded==false){
							helicopterAdded=true;
							Svg.addHelicopter(spacing*(i+1),scatter);
						} else 
							obPos[i]=Svg.HELICOPTER;
					} else if (randomNum==3){
						justGas=0;
						// gasoline, restart the gas counter
						if (gasAdded==false){
							gasAdded=true;
							Svg.addGas(spacing*(i+1),scatter);
						} else 
							obPos[i]=Svg.GAS;
					} 
					landObject=true;
				}
			} else {
				// The end !!
				Destination.makeAsBox(spacing*(i+1), -5, 6, 45, "flag.png");
				Score.setVictoryDestination(1);
			}
		}

		Level.isRacing = true;

		// Final race zoom; the scribble and HUD are added after the slots are built.
		Level.mGameCam.zoom=1.4f;
		Level.setScribbleMode("bean1.png", 7.0f, 1, 1, .1f, 0, 2,false,3);
		Level.delayScribble();
		Controls.addLevelInfo("Level "+Score.readUnlocked(),50, "Halogen.ttf", 255, 0, 255,28,true);
		Controls.addImage(1, 297, 20, 20,"coin.png");
		Controls.addCoinTotal(25 , 300, "Halogen.ttf", 0, 255,0,17);
		Controls.addImage(164, 297, 22, 20,"enemyHead.png");
		// The enemy-head counter shows levelNum as the target.
		Controls.addGoodieCount(1 , levelNum, "", 190, 300, "Halogen.ttf", 255, 0,0,17);
		Controls.addGasIndicator(325, 300, "Halogen.ttf", 0, 255,0,17);
		Controls.addImage(290, 297, 30, 22,"gasCan.png");
		Controls.gasTimer();

		// Made last so the chase camera follows the truck of this race.
		makeTruck();

	}

	/**
	 * Spawns the race truck above the start platform and makes the camera follow it with the
	 * stored offset.
	 */
	public static void makeTruck(){
		h = Truck.make(-3,22,8,4,"car1.png",true);
		h.setCameraOffset(camOffsetX, camOffsetY);
		Level.setCameraChase(h);
	}

	/*
	 * The configureLevel() method gets called by Lol in
	 * order to give you a chance to add everything into the level.
	 */
	@Override
	public void configureLevel(int whichLevel) {

		// Every level passes through here, so the shared statics are reset before a builder runs.
		// Level -1 keeps isPostScene so a race-result screen can be shown.
		levelNum=whichLevel;
		if (levelNum!=-1)
			isPostScene=false;

		if (whichLevel!=700000 && !isPostScene && whichLevel!=0){
			Score.readCoins(); 
		}

		// Race levels start interstitial loading (code 7) unless the ad-free value is 23; other
		// levels request the banner instead.
		if (whichLevel>0) {
			if (Score.readAdFree() != 23)
				myRequestHandler.showAds(7); // start interstitial loading
		} else {
			showBannerAd();
		}

		if (whichLevel==0)
			Level.multiPlayer=false;

		Hero.finished=false;
		Controls.blinking=true;
		touchOK=false;
		Level.prevX=0;
		Level.prevY=0;
		isBossLevel=false;
		// Sprites from the previous level are cleared here as well as in the touch handlers.
		Level.mSprites.clear();
		// 0.022222223 is 1/45, a physics step of 1/45 second.
		Level.timeStep=0.022222223f; 
		Level.maxScribbleNum=100;
		Level.scribbleNum=Level.maxScribbleNum;
		Level.replenishing=false;
		Level.bounced=false;
		Level.flipDelay=0;
		// Both goodie counters restart at zero for every level.
		Score.mGoodiesCollected[0]=0;
		Score.mGoodiesCollected[1]=0;
		bodyPartNum=1;
		Hero.racePlace=1;
		Level.flipTimer=0;
		Level.flipCoins=0;
		Level.flipped=false;
		Level.scribDown=false;
		Controls.smilePosX=0;
		Controls.smilePosY=0;
		Controls.blastPosX=0;
		Controls.blastPosY=0;
		Svg.maxX=0;
		Svg.maxY=0;
		PostScene.goToMenu=false;
		PostScene.riderChoice=false;
		PostScene.goToRace=false;
		coinDisplayed=false;
		endPauseDone=false;
		Level.scoreOK=true;
		Level.player1dead=false;
		Level.player2dead=false;
		Level.timerStarted=false;
		Level.scribbleTime=false;
		Level.isRacing=false;
		Level.crashPlayed=false;
		Truck.crashCompleted=false;
		crashed=false;
		Score.mGameOver=false;
		Level.scribDown=false;
		Controls.prevPlaceNumber=4;
		Controls.levelInfoTimerOn=false;

		// Race worlds widen with the level: level 3 is (3 + 1) * 400 = 1600 wide, while menus use
		// 400.
		if (whichLevel>0)
			Level.configure((whichLevel+1)*400, 100); // race levels grow with the level number
		else
			Level.configure(400, 100); //  menu levels

		// Gravity of -15 on the y axis for every level.
		Physics.configure(0, -15);

		// Default spawn and zoom; the menu, rider-choice and bank builders each override them.
		Level.initialX=300;
		Level.initialY=0;
		Level.mGameCam.zoom=8;
		PostScene.setWinSound("cheer.mp3");

		// Any level number other than 0, -1 and -2 goes to addObstacles.
		if (whichLevel == 0)
		{
			makeMenu();
		}
		else if (whichLevel == -1) // choose hero
		{

			makeRiderChoice();
		}
		else if (whichLevel == -2) // bank screen
		{
			makeBank();
		}
		else
		{
			addObstacles(whichLevel);
		}
	}

	/**
	 * One-shot task that sets touchOK after one second; intro screens check touchOK before
	 * accepting a tap.
	 */
	public static void LevelTouchTimer(){
		// for 1 second level intro buttons
		Timer.schedule(new Timer.Task() {
			@Override
			public void run()
			{	
				touchOK=true;
			}
		}, 1);
	}

	/**
	 * Same as LevelTouchTimer but with a 15 second delay.
	 */
	public static void finalLevelTouchTimer(){
		// for 15 sec level timer
		Timer.schedule(new Timer.Task() {
			@Override
			public void run()
			{	
				touchOK=true;
			}
		}, 15);
	}

	/**
	 * Sets endPauseDone after one second; configureLevel clears it again for each level.
	 */
	public static void endTimer(){
		Timer.schedule(new Timer.Task() {
			@Override
			public void run()
			{	// end stage, move to next
				endPauseDone=true;
			}
		}, 1);
	}

	/**
	 * Help scenes 1 to 6 each draw one full-screen 480 by 320 picture. Scenes 1 and 5 share the
	 * instructions image, and other numbers draw nothing. Ad loading is requested first unless the
	 * ad-free value is 23.
	 */
	@Override
	public void configureHelpScene(int whichScene) {

		if (Score.readAdFree() != 23)
			myRequestHandler.showAds(7);

		if (whichScene == 1)
		{
			HelpLevel.configure(0, 0, 0);
			HelpLevel.drawPicture(0, 0, 480, 320, "instructions.png");
		}
		else if (whichScene == 2)
		{
			HelpLevel.configure(0, 0, 0);
			HelpLevel.drawPicture(0, 0, 480, 320, "story1.png");
		}
		else if (whichScene == 3)
		{
			HelpLevel.configure(0, 0, 0);
			HelpLevel.drawPicture(0, 0, 480, 320, "story2.png");
		}
		else if (whichScene == 4)
		{
			HelpLevel.configure(0, 0, 0);
			HelpLevel.drawPicture(0, 0, 480, 320, "story5.png");
		} else if (whichScene == 5)
		{
			HelpLevel.configure(0, 0, 0);
			HelpLevel.drawPicture(0, 0, 480, 320, "instructions.png");
		} else if (whichScene == 6)
		{
			HelpLevel.configure(0, 0, 0);
			HelpLevel.drawPicture(0, 0, 480, 320, "story8.png");
		}
	}

	@Override
	public void onHeroCollideTrigger(int id, int whichLevel, Obstacle obstacle, Hero hero) {}

	/**
	 * Marks that an ad was requested. A loading image is shown only if more than 59 seconds have
	 * passed since adTime. One second later the image is removed, and an interstitial (code 0) is
	 * requested only if more than 60 seconds have passed. For example, with adTime 30 seconds ago,
	 * neither happens.
	 */
	public static void delayAd(){
		long now = System.currentTimeMillis();
		adJustShown=true;
		if (Score.readAdFree() != 23 && now > adTime+59000)// show Loading screen if no ad loaded
			Controls.addLoadingImage(62, 71, 356,178,"loading.png");

		Timer.schedule(new Timer.Task() {
			@Override
			public void run()
			{	
				long now = System.currentTimeMillis();
				if (Score.readAdFree() != 23 && Controls.loadingImage != null)
					Level.sCurrent.mControls.remove(Controls.loadingImage);

				// show an interstitial if none was shown in the last minute
				if (Score.readAdFree() != 23 && now > adTime+60000)
					myRequestHandler.showAds(0);

			}
		}, 1);

	}

	/**
	 * With ads enabled, the move to the next screen waits half a second; ad-free players move at
	 * once. Unlocked level 1 goes to help scene 1, and any other level goes to rider choice.
	 */
	public static void delayPlayAd(){
		if (Score.readAdFree() != 23){
			Timer.schedule(new Timer.Task() {
				@Override
				public void run()
				{	// go to the instructions or the rider choice
					if (Score.readUnlocked()==1)
						Lol.sGame.doHelpLevel(1);
					else 
						Lol.sGame.doPlayLevel(-1);
				}
			}, .5f);
		} else if (Score.readUnlocked()==1) {
			Lol.sGame.doHelpLevel(1);
		} else {
			Lol.sGame.doPlayLevel(-1);
		}
	}


	/**
	 * Dispatches on the level first and then on the trigger id set when each screen's buttons were
	 * built, so an id only has meaning together with its level.
	 */
	@Override
	public void onTouchTrigger(int id, int whichLevel, PhysicsSprite entity)
	{
		if (whichLevel==0){ 
			if(id==1) {// play button
				onMenu=false;
				checkTapjoy();
				// show interstitial
				if (!isAndroid)
					delayPlayAd();
				else if (Score.readUnlocked()==1){
					Lol.sGame.doHelpLevel(1);
				}
				else 
					Lol.sGame.doPlayLevel(-1);

				Media.getSound("buttonSound.mp3").play();

			} else if(id==2) {//quit click
				Splash.stopMusic();
				Lol.sGame.doQuit();
				Media.getSound("buttonSound.mp3").play();

			} else if(id==3) {//share click
				myRequestHandler.showAds(1);
				Media.getSound("buttonSound.mp3").play();

			} else if(id==4) {//more games click
				Splash.pauseMusic();
				myRequestHandler.showAds(2);
				Media.getSound("buttonSound.mp3").play();

			} else if(id==5) {//rate it click
				Splash.pauseMusic();
				myRequestHandler.showAds(3);
				Media.getSound("buttonSound.mp3").play();

			} else if (id == 6){//no Ads
				Lol.sGame.doPlayLevel(-2); // bank
				Media.getSound("buttonSound.mp3").play();

			} else if(id==7) {//music button
				myRequestHandler.showAds(5);
				Media.getSound("buttonSound.mp3").play();

			} else if(id==8) {//instructions
				Lol.sGame.doHelpLevel(1);
				Media.getSound("buttonSound.mp3").play();
			}


		} else if (whichLevel == -1) { // choose a rider and buy a rider
			// These ids leave the screen, so the static handles, truck parts, controls, pending
			// Timer tasks and sprites are cleared before the next level loads.
			if (id == 31 || id == 33 || id == 32 || id == 73) {
				// clear tags that could be left over from purchases dialog
				getMore = null;
				bankCoin = null;
				coin = null;
				Truck.head = null;
				Truck.truck = null;
				Truck.wheel[0] = null;
				Truck.wheel[1] = null;
				Level.sCurrent.mControls.clear();
				Timer.instance().clear();
				Level.mSprites.clear();

				if (id == 31) // bank for more coins
					Lol.sGame.doPlayLevel(-2);
				else if (id == 32){ // choose rider
					isPostScene=false;
					Lol.sGame.doPlayLevel(-1);
				}
				else if (id == 73){
					isPostScene=false;
					// Id 73 loads level 700000, which configureLevel excludes from its coin read.
					Lol.sGame.doPlayLevel(700000);
				}
				else{ // id == 33, play next level
					isPostScene=false;
					Lol.sGame.doPlayLevel(Score.readUnlocked());
				}
				Media.getSound("buttonSound.mp3").play();

			} else if (id == 34) {
				Media.getSound("buttonSound.mp3").play();
				// The background that opens matches the character thresholds: below 14 gives
				// background 2, below 34 gives 3, below 59 gives 4, and up to 89 gives 5. For
				// example, an unlocked count of 20 opens background 3.
				Level.sCurrent.mControls.remove(Controls.textInfo);
				// unlocked new character, ie background
				if (Score.readUnlocked() < 90){ // not boss level
					String unlockedBackground="Castle Chambers";

					if (Score.readUnlocked()<14){
						unlockedBackground="Funny Farm";
						backgroundNumber=2;
					} else if (Score.readUnlocked()<34){
						unlockedBackground="Frightful Forest";
						backgroundNumber=3;
					} else if (Score.readUnlocked()<59){
						unlockedBackground="Morozo Mountain";
						backgroundNumber=4;
					} else {
						// The big background
						backgroundNumber=5;
					}
					Score.saveBgUnlock(backgroundNumber);

					Controls.addTextInfo(unlockedBackground+" is now open!", 5, 290, "Halogen.ttf", 255, 0, 255,25,true);

					// The OK button is rebuilt with id 35 so the next tap leaves the screen.
					ok.remove(true);
					ok = Obstacle.makeAsBox(7.5f,13,6,6,"ok.png");
					ok.setPhysics(0, 0, 0);
					ok.setPassThrough(39);
					ok.setPassThrough2(39);
					ok.setTouchTrigger(35,0,0,0,0,false);
					ok=null;

					// Redrawn at once so the new background shows behind the message.
					addBackground();
				}  else  // boss level just completed
				{
					isPostScene=false;
					isUnlockScene=false;
					Lol.sGame.doPlayLevel(-1);
				}

			} else 	if (id == 35) { // OK button, play next level
				Media.getSound("buttonSound.mp3").play();
				isPostScene=false;
				isUnlockScene=false;
				// Above unlocked level 10 the OK goes to rider choice; otherwise it goes to level
				// -6.
				if (Score.readUnlocked()>10){
					Lol.sGame.doPlayLevel(-1);
				} else {
					Lol.sGame.doPlayLevel(-6);
				}
			} else if (id == 90) { // sharing pressed

			} else 	if (id == 91) { // offerwall
				myRequestHandler.showAds(19);
				Media.getSound("buttonSound.mp3").play();
			} else 	if (id == 92) { // video 
				myRequestHandler.showAds(21);
				Media.getSound("buttonSound.mp3").play();
			} else 	if (Score.readCoins() >= coinAmount) { // buy something
				buySomething();
				Media.getSound("buttonSound.mp3").play();
			} else {
				Media.getSound("buzzer.mp3").play();
				Lol.sGame.doPlayLevel(-2); // bank
			}

		} else if (whichLevel == -6) { // qualify for next rider screen
			if (id == 1){
				// A tap passes once the touch timer has fired, or once more than two earlier taps
				// were counted; from a count of 0 that is the fourth tap.
				if (touchOK || touchCount>2){
					Media.getSound("buttonSound.mp3").play();
					Lol.sGame.doHelpLevel(6);
				}
				touchCount++;
			}
		} 
		
		else if (whichLevel == -8) { // all unlock scene
			if (id == 1){
				// Flags are set before the check so the rider-choice screen builds its unlock
				// variant.
				isPostScene=true;
				isUnlockScene=true;
				if (touchOK || touchCount>2){
					Media.getSound("buttonSound.mp3").play();
					Lol.sGame.doPlayLevel(-1);
				}
			}
		} 
		
		else if (whichLevel == -2) {
			// bank scene
			if (id == 41){ // choose a rider
				pack1=null;
				pack2=null;
				pack3=null;
				chooseRider=null;
				Lol.sGame.doPlayLevel(-1);
				Media.getSound("buttonSound.mp3").play();
			} else {
				// buy coins

				if (!waitIsShowing){
					Controls.addImage(140,71, 200, 177,"wait.png");
					waitIsShowing=true;
					if (id == 42) {
						myRequestHandler.showAds(4); // coin set 1
					} else if (id == 43) {
						myRequestHandler.showAds(11); // coin set 2
					} else if (id == 44) {
						myRequestHandler.showAds(12); // coin set 3
					} else if (id == 45) {
						myRequestHandler.showAds(16); // coin set 4
					}
				}
			} 
		} else if(whichLevel == -3){//about 
			if(id==1) {
				if (touchOK || touchCount>2){
					Media.getSound("buttonSound.mp3").play();
					Lol.sGame.doPlayLevel(-4);
				}
				touchCount++;
			} 
		} else if(whichLevel == -4){//instructions 
			if(id==1) {
				if (touchOK || touchCount>2){
					Media.getSound("buttonSound.mp3").play();
					Lol.sGame.doHelpLevel(4);
				}
				touchCount++;
			} 
		} else if(whichLevel == -5){//instructions 
			if(id==1) {
				if (touchOK || touchCount>2){
					Media.getSound("buttonSound.mp3").play();
					Lol.sGame.doHelpLevel(5);
				}
				touchCount++;
			} 
		}

	}

	/**
	 * Completes a purchase. It records that a first buy happened, removes the price coin and its
	 * amount, deducts coinAmount and unlocks the part for the current step. Then it moves the flow
	 * to the next step. The caller must have checked the coin total, and buyCoin must exist from
	 * makeBuyMessage.
	 */
	public static void buySomething(){
		Score.saveFirstBuy(1);
		coinDisplayed=false;
		buyCoin.remove(true);
		Level.sCurrent.mControls.remove(Controls.buyAmount);

		Score.saveCoins(Score.readCoins() - coinAmount);
		Media.getSound("chaChing.mp3").play();

		if (bodyPartNum==1){
			Score.saveHeadUnlock(headNumber);
		} else if(bodyPartNum==2){
			Score.saveSledUnlock(sledNumber);
		} else if(bodyPartNum==3){
			Score.saveColorUnlock(sledNumber, colorNumber);
		} else if(bodyPartNum==4){ //unlock all speed choices below it too
			// Unlocks every speed up to the one bought; buying speed 4 for a car unlocks speeds 1
			// to 4.
			for (int i=1;i<=speedNumber;i++){
				Score.saveSpeedUnlock(sledNumber,i);
			}	
		} else if(bodyPartNum==5){
			Score.saveBgUnlock(backgroundNumber);
		}

		// Steps 1 to 4 each replace the heading and advance bodyPartNum; step 5 gets no further
		// step here.
		if (bodyPartNum==1){
			Level.sCurrent.mControls.remove(Controls.textInfo);
			Controls.addTextInfo("CHOOSE THE CAR", 112, 265, "Halogen.ttf", 0, 0, 255,25,false);
			bodyPartNum++;
			Controls.checkSled();
		} else if(bodyPartNum==2){
			Level.sCurrent.mControls.remove(Controls.textInfo);
			Controls.addTextInfo("CHOOSE THE COLOR", 108, 265, "Halogen.ttf", 0, 255, 0,25,false);
			bodyPartNum++;
			Controls.checkColor();
		} else if(bodyPartNum==3){
			Level.sCurrent.mControls.remove(Controls.textInfo);
			Controls.addTextInfo("CHOOSE THE SPEED", 108, 265, "Halogen.ttf", 255, 0, 0,25,false);
			bodyPartNum++;
			Controls.displaySpeedInfo();
			Controls.checkSpeed();
		} else if(bodyPartNum==4){
			Level.sCurrent.mControls.remove(Controls.textInfo);
			Controls.addTextInfo("CHOOSE THE COMIC", 108, 265, "Halogen.ttf", 256, 256, 0,25,false);
			bodyPartNum++;
			// At the last step the select button is replaced with the race button.
			Level.sCurrent.mControls.remove(Controls.selectButton);
			Controls.addSelectButton(335,65, 120,60,"race.png",h,1);
			Controls.checkBackground();
		}
	}

	/**
	 * Banner (code 8) only on Android and only when the ad-free value is not 23.
	 */
	public static void showBannerAd(){
		if (Score.readAdFree() != 23 && isAndroid)
			myRequestHandler.showAds(8);
	}

	public static void shareClicked(){
		myRequestHandler.showAds(1);
	}
	public static void showRateAsk(){
		myRequestHandler.showAds(9);
	}
	public static void showShareAsk(){
		myRequestHandler.showAds(13);
	}
	
	public static void shareScreenshot(){
		myRequestHandler.showAds(17);
	}

	public static void checkNetwork(){

	}

	/**
	 * Request code 20, Android only; called when Play is tapped.
	 */
	public static void checkTapjoy() {
		if (isAndroid)
			myRequestHandler.showAds(20);
	}
	/**
	 * Request code 22, Android only and not when the ad-free value is 23; called when the splash
	 * ends.
	 */
	public static void playTapjoyLaunchAd() {
		if (isAndroid && Score.readAdFree() != 23)
			myRequestHandler.showAds(22);
	}

	/**
	 * Only level 62 reacts: timer 0 schedules 1 and timer 1 schedules 2, each three seconds later,
	 * adding a new enemy and message at each stage.
	 */
	@Override
	public void onTimerTrigger(int id, int whichLevel) {
		if (whichLevel==62){
			if (id == 0){
				PauseScene.addText("Ooh... a draggable enemy", 255, 255, 0, "Halogen.ttf", 12);
				PauseScene.show();

				Enemy e3 = Enemy.makeAsCircle(35, 25, 2, 2, "redball.png");
				e3.setPhysics(1, .3f, .6f);
				e3.setCanDrag(true);
				Level.setTimerTrigger(1, 3);
			} else if (id == 1){
				PauseScene.reset();
				PauseScene.addText("Touch the enemy and it will go away", 255, 0, 255, "Halogen.ttf", 12);
				PauseScene.show();

				Enemy e4 = Enemy.makeAsCircle(35, 5, 2, 2, "redball.png");
				e4.setPhysics(1, .3f, .6f);
				e4.setDisappearOnTouch();
				Level.setTimerTrigger(2, 3);
			} else if (id == 2){
				PauseScene.addText("Now you can see the rest of the level", 255, 255, 0, "Halogen.ttf", 12);
				PauseScene.show();

				Destination dest = Destination.makeAsCircle(29, 6, 2, 2, "mustardball.png");
				dest.addVelocity(-.5f,-1,false);
				Enemy e5 = Enemy.makeAsCircle(35, 15, 2, 2, "redball.png");
				e5.setPhysics(1, .3f, .6f);
				e5.addVelocity(4,4,false);
				Goodie g = Goodie.makeAsCircle(10, 10, 2, 2, "blueball.png");
				g.addVelocity(5,5,false);
			}
		}	
	}


	@Override
	public void onEnemyTimerTrigger(int id, int whichLevel, Enemy enemy) {
		Controls.addVectorThrow(enemy);
		// The delay uses integer division: level 1 gives 3.5 + 3 = 6.5 seconds, levels 2 and 3
		// give 4.5, and level 4 and up give 3.5.
		Level.setEnemyTimerTrigger(2, 3.5f + 3 / whichLevel, enemy); // reset the timer so it calls this method again
	}

	@Override
	public void onEnemyDefeatTrigger(int id, int whichLevel, Enemy enemy) {
		if (whichLevel == 65){
			PauseScene.reset();
			PauseScene.addText("good job, here's a prize", 88, 226, 160, "Halogen.ttf", 16);
			PauseScene.show();
			// The prize appears at a random spot in the visible area.
			Goodie.makeAsCircle(Util.getRandom(46), Util.getRandom(30), 2, 2, "blueball.png");
		}
	}

	@Override // when Obstacle touches Enemy
	public void onEnemyCollideTrigger(int id,int whichLevel, Obstacle obstacle, Enemy enemy) {
		if (whichLevel == 56)
		{
			// Small enemies are defeated only by obstacle id 1, while big ones are defeated by any
			// obstacle, and id 14 also removes itself.
			if (enemy.getInfoText() == "small")
			{
				if (id == 1)
				{
					// smash small enemy
					enemy.defeat(true);
				}
			}
			if (enemy.getInfoText() == "big")
			{
				enemy.defeat(true);
				if (id == 14)
				{
					// remove corner obstacle to show damage
					obstacle.remove(true);
				}
			}		
		}
		else if (whichLevel == 65){
			if (enemy.getInfoText() == "weak")
				enemy.defeat(true);
		}
	}

	@Override // when Projectile touches Obstacle
	public void onProjectileCollideTrigger(int id, int whichLevel, Obstacle obstacle, Projectile projectile) {
		// On level 47 projectiles vanish on every obstacle except id 7.
		if (whichLevel == 47 && id != 7)
			projectile.remove(true);
	}

	@Override
	public void levelCompleteTrigger(int whichLevel, boolean win) { }

	@Override
	public void onControlPressTrigger(int id, int whichLevel) {
		if (whichLevel == 79){
			if (id==747){
				// show current score
				PauseScene.addText("Current score "+Score.getGoodiesCollected1(), 255, 255, 255, "Halogen.ttf", 20);
				PauseScene.show();
			}
		}
	}

	@Override
	public void onStrengthChangeTrigger(int whichLevel, Hero h) {
		if (whichLevel == 55)
		{
			// The star image frame follows strength, so strength 3 shows frame 2.
			h.setImage("colorstar.png", h.getStrength() - 1);
		}
	}

	@Override
	public LolConfiguration lolConfig() {
		// Returns a new configuration object on each call.
		return new LolConfig();
	}

	@Override
	public ChooserConfiguration chooserConfig() {
		return new ChooserConfig();
	}

}
