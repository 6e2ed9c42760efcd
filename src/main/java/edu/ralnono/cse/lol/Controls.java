/*
 * Builds the heads-up display for the current level: each add method creates a HudEntity and
 * appends it to Level.sCurrent.mControls, so a level must exist before any of them is called. A
 * HudEntity is either text, drawn with a font and rebuilt on each render call, or an image, with a
 * rectangle that takes touches. Some text entities also change score values as they draw: the
 * countdowns subtract the frame delta, the stopwatch adds it, and the distance meter writes
 * mDistance, so these values move only while the entity is rendered. The timer methods (gas,
 * blast, gas can, button blinking, restart button growth) reschedule themselves on the libGDX
 * Timer and pass state through static fields such as gasLevel, blastCount, nextBlink and
 * pauseButtonX. The chooser buttons step MyLolGame's selection numbers for the current
 * bodyPartNum, and the check methods then show a price or take it down, depending on what Score
 * reports as unlocked.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;
import com.solmenex.comicCar.MyLolGame;

public class Controls {

	public static boolean isSpraying = false;
	/**
	 * Set to true by the countdown's render once fewer than 5 seconds remain; no code in this
	 * class sets it back to false.
	 */
	public static boolean isChasing = false;
	public static int placeNumber = 1;
	public static int prevPlaceNumber = 4;
	/**
	 * Percentage shown by the gas indicator and counted down by gasTimer. The indicator turns
	 * yellow at 50 and red at 25, and reaching 0 triggers Score.delayLevelEnd.
	 */
	public static int gasLevel = 100;
	/**
	 * Seconds between gas ticks, chosen by checkFps. gasTimer reads it each time it schedules the
	 * next tick, so a change applies from the next tick on.
	 */
	private static float gasInterval = 0.5f;
	public static HudEntity iosShare;
	public static HudEntity coinTotal;
	public static HudEntity noButton;
	public static HudEntity yesButton;
	public static HudEntity blast;
	public static HudEntity gas;
	public static HudEntity levelInfo;
	/**
	 * While true, addLevelInfo does not build a new banner. levelInfoTimer clears it 4 seconds
	 * after a timed banner is added.
	 */
	public static boolean levelInfoTimerOn = false;
	public static HudEntity speedInfo;
	public static HudEntity smile;
	public static HudEntity lifeBuyButton;
	
	/**
	 * Growth in pixels added to the 30x30 blast image, 16 per frame. Both values go back to 0 when
	 * an animation finishes.
	 */
	public static int blastPosX = 0;
	public static int blastPosY = 0;
	/**
	 * Stays true from the first blast frame until blastDelayTimer fires 0.6 s after the animation
	 * ends. During that time only a call with the same image name can run.
	 */
	public static boolean blastTimerOn = false;
	/**
	 * Compared with == in blastTimer, so a call continues the current blast only when it passes
	 * the same String object.
	 */
	public static String prevBlastName = "zap.png";
	/**
	 * Frames drawn in the current blast. It caps the animation at 17 frames and is reset only by
	 * blastDelayTimer.
	 */
	public static int blastCount = 0;
	/**
	 * Wall-clock milliseconds of the last blast frame. A frame is drawn only when more than 24 ms
	 * have passed since then.
	 */
	public static long lastBlast = 0;
	
	public static HudEntity textInfo;
	public static HudEntity smileBonus;
	public static int smileNum;
	/**
	 * Offsets for the gas-can animation in smileTimer: x moves 8 pixels per tick, and y is a raw
	 * value that gets scaled into a screen height.
	 */
	public static int smilePosX = 0;
	public static float smilePosY = 0;
	public static HudEntity nextChoiceButton;
	public static HudEntity prevChoiceButton;
	/**
	 * Flips on each restartGrowTimer tick, so the vertical move and the size growth happen on
	 * every second tick only.
	 */
	public static boolean everyOther = false;
	/**
	 * Set when the restart or pause button is released. It also stops restartGrowTimer from
	 * rescheduling.
	 */
	public static boolean restartLevel = false;
	/**
	 * World-unit layout for the six speed flames. Flame i sits at flameX + flameSep*(i-1), so
	 * flame6 is at 3.75 + 1.25*5 = 10.0, and each flame is flameSize wide and 1.53 times that
	 * tall.
	 */
	private static float flameX = 3.75f;
	private static float flameY = 10.25f;
	private static float flameSep = 1.25f;
	private static float flameSize = 1.0f;
	public static Obstacle flame1;
	public static Obstacle flame2;
	public static Obstacle flame3;
	public static Obstacle flame4;
	public static Obstacle flame5;
	public static Obstacle flame6;
	/**
	 * Blink phase shared by nextTimer and screenshotBlinkTimer. Phase 0 re-adds the buttons with
	 * an empty image name, and phase 1 re-adds them with their pictures.
	 */
	public static int nextBlink = 0;
	/**
	 * The blink timers reschedule only while this is true. The final select step sets it to false
	 * to end them.
	 */
	public static boolean blinking = true;
	/**
	 * Counts phase-0 blink ticks. On the third one MyLolGame.checkTapjoy runs and the count
	 * restarts: 0 to 1, 1 to 2, then the call. At 0.5 s per tick that is every 3 seconds.
	 */
	private static int tapJoyCheckNum = 0;
	public static HudEntity buyAmount;
	/**
	 * Number of locked speed levels counted by checkSpeed to price a speed upgrade.
	 */
	private static int speedLevelsToBuy = 0;
	public static HudEntity selectButton;
	public static HudEntity pauseButton;
	/**
	 * Pause button geometry and image, kept so restartGrowTimer can rebuild the button at a new
	 * position and size.
	 */
	public static int pauseButtonX;
	public static int pauseButtonY;
	public static int pauseButtonW;
	public static int pauseButtonH;
	public static String pauseButtonName;
	
	public static HudEntity controlImage;
	public static HudEntity loadingImage;
    public static boolean frontFlip = false;
    public static HudEntity screenshotButton;

    private Controls() {
        // Prevent instantiation
    }

    /**
     * Draws the text with its top edge raised by the text's height, so the y given by the caller
     * marks the bottom of the text block and not its top.
     */
    static void drawTextTransposed(int x, int y, String t, BitmapFont bf, SpriteBatch sb) {
        TextBounds tb = bf.getMultiLineBounds(t);
        bf.drawMultiLine(sb, t, x, y + tb.height);
    }
    
    /**
     * Adds a picture that does not take touches. It is kept in loadingImage so that code elsewhere
     * can remove it.
     */
    public static void addLoadingImage(int x, int y, int w, int h, String imageName) {
		loadingImage = new HudEntity(imageName, x, y, w, h);
		loadingImage.mIsTouchable = false;
		Level.sCurrent.mControls.add(loadingImage);
	}
    
   
    /**
     * Uses the default font face, colour and size from the game configuration.
     */
    public static void addCountdown(float seconds, final String postfix, final int posX, final int posY) {
    	addCountdown(seconds,
    			postfix, posX, posY,
    			Lol.sGame.mConfig.getDefaultFontFace(),
    			Lol.sGame.mConfig.getDefaultFontRed(),
    			Lol.sGame.mConfig.getDefaultFontGreen(),
    			Lol.sGame.mConfig.getDefaultFontBlue(),
    			Lol.sGame.mConfig.getDefaultFontSize());
    }

    /**
     * Sets the level's countdown to seconds and adds a label that lowers it by the frame time on
     * each render. The label shows the whole seconds left, so 4.7 shows as 4. Once the value is no
     * longer positive, render calls Score.endLevel(false) and does not draw the label.
     */
    public static void addCountdown(float seconds, final String postfix, final int posX, final int posY,
            String face, int r, int g, int b, int size) {
    	// first, set the countdown
    	Level.sCurrent.mScore.mCountDownRemaining = seconds;

        // make the font object
        final BitmapFont bf = Media.getFont(face, size);

        // and finally, create the control
        Level.sCurrent.mControls.add(new HudEntity(r, g, b) {
            @Override
            void render(SpriteBatch sb) {
            	bf.setColor(mColor.r, mColor.g, mColor.b, 1);
                // The countdown runs only while this entity is rendered, so taking it out of
                // mControls freezes the timer.
                Level.sCurrent.mScore.mCountDownRemaining -= Gdx.graphics.getDeltaTime();
                if (Level.sCurrent.mScore.mCountDownRemaining > 0) {
                	// Below 5 seconds isChasing is raised. This check sits inside the positive
                	// branch, so it happens only while time is left.
                	if(Level.sCurrent.mScore.mCountDownRemaining < 5){
                		isChasing = true;
                	}
                    drawTextTransposed(posX, posY, "" + (int) Level.sCurrent.mScore.mCountDownRemaining, bf, sb);
                } else {
                    Score.endLevel(false);
                }
            }
        });
    }
    /**
     * Shows the current frames per second. The face and size pick the font, but the colour is
     * fixed to green on every frame, whatever r, g and b are passed.
     */
    public static void addFPS(final int posX, final int posY,
            String face, int r, int g, int b, int size) {
    	
        // make the font object
        final BitmapFont bf = Media.getFont(face, size);

        // and finally, create the control
        Level.sCurrent.mControls.add(new HudEntity(r, g, b) {
            @Override
            void render(SpriteBatch sb) {
            	bf.setColor(0, 1, 0, 1);
                    drawTextTransposed(posX, posY, "fps: " + Gdx.graphics.getFramesPerSecond(), bf, sb);
            }
        });
    }
    

    /**
     * Uses the default font face, colour and size from the game configuration.
     */
    public static void addWinCountdown(float seconds, final int posX, final int posY) {
    	addWinCountdown(seconds, posX, posY,
    			Lol.sGame.mConfig.getDefaultFontFace(),
    			Lol.sGame.mConfig.getDefaultFontRed(),
    			Lol.sGame.mConfig.getDefaultFontGreen(),
    			Lol.sGame.mConfig.getDefaultFontBlue(),
    			Lol.sGame.mConfig.getDefaultFontSize());
    }

    /**
     * Works like addCountdown but drains mWinCountRemaining, and when the time runs out it ends
     * the level with endLevel(true), a win, and does not raise isChasing.
     */
    public static void addWinCountdown(float seconds,final int posX, final int posY,
            String face, int r, int g, int b, int size) {
    	// first, set the countdown
    	Level.sCurrent.mScore.mWinCountRemaining = seconds;

        // make the font object
        final BitmapFont bf = Media.getFont(face, size);

        // and finally, create the control
        Level.sCurrent.mControls.add(new HudEntity(r, g, b) {
            @Override
            void render(SpriteBatch sb) {
            	bf.setColor(mColor.r, mColor.g, mColor.b, 1);
                Level.sCurrent.mScore.mWinCountRemaining -= Gdx.graphics.getDeltaTime();
                if (Level.sCurrent.mScore.mWinCountRemaining > 0) {
                    drawTextTransposed(posX, posY, "" + (int) Level.sCurrent.mScore.mWinCountRemaining, bf, sb);
                } else {
                    Score.endLevel(true);
                }
            }
        });
    }

    /**
     * Shows the number of goodies of one type, where type starts at 1 and picks
     * Score.mGoodiesCollected[type-1]. With max 10, postfix "coins" and 3 collected the text is
     * "3/10 coins". When max is 0 or less it is "3 coins".
     */
    public static void addGoodieCount(final int type, final int max, final String postfix, final int posX, final int posY,
            String face, int r, int g, int b, int size) {
    	final String countInfo = max>0?("/"+max+" "+postfix):" " + postfix;
    	
    	final BitmapFont bf = Media.getFont(face, size);
    	final BitmapFont bf2 = Media.getFont(face, size);
    	

    	HudEntity he = new HudEntity(r,g,b) {
    		
    		@Override
			void render(SpriteBatch sb) {
    			// Four black copies offset one pixel along the diagonals make an outline. The fill
    			// colour is set right before the final draw, so the result is the same whether the
    			// two fonts are separate objects or one.
    			bf2.setColor(Color.BLACK);
    			drawTextTransposed(posX+1, posY-1, Score.mGoodiesCollected[type-1]+countInfo, bf2, sb);
    			drawTextTransposed(posX-1, posY+1, Score.mGoodiesCollected[type-1]+countInfo, bf2, sb);
    			drawTextTransposed(posX+1, posY+1, Score.mGoodiesCollected[type-1]+countInfo, bf2, sb);
    			drawTextTransposed(posX-1, posY-1, Score.mGoodiesCollected[type-1]+countInfo, bf2, sb);

				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				drawTextTransposed(posX, posY, Score.mGoodiesCollected[type-1]+countInfo, bf, sb);
			}
    	};

    	Level.sCurrent.mControls.add(he);
    }
    /**
     * Adds an entity whose render draws nothing. The font lookup runs, but its result is not kept.
     */
    public static void addPositionIndicator(final int posX, final int posY,
            String face, int r, int g, int b, int size) {

        // make the font object
        Media.getFont(face, size);

        // and finally, create the control
        HudEntity he = new HudEntity(r, g, b) {
            @Override
            void render(SpriteBatch sb) {
    			
            }
        };
        Level.sCurrent.mControls.add(he);
    }
    /**
     * Uses the default font face, colour and size from the game configuration.
     */
    public static void addDefeatedCount(final int max, final String postfix, final int posX, final int posY) {
    	addDefeatedCount(max, postfix, posX, posY,
    			Lol.sGame.mConfig.getDefaultFontFace(),
    			Lol.sGame.mConfig.getDefaultFontRed(),
    			Lol.sGame.mConfig.getDefaultFontGreen(),
    			Lol.sGame.mConfig.getDefaultFontBlue(),
    			Lol.sGame.mConfig.getDefaultFontSize());
    }
    /**
     * Shows Level.sCurrent.mScore.mEnemiesDefeated, using the same "/max postfix" or " postfix"
     * suffix rule as addGoodieCount.
     */
    public static void addDefeatedCount(final int max, final String postfix, final int posX, final int posY,
            String face, int r, int g, int b, int size) {
    	final String countInfo = max>0?("/"+max+" "+postfix):" " + postfix;

    	// make the font object
    	final BitmapFont bf = Media.getFont(face, size);

    	// and finally, create the control
    	HudEntity he = new HudEntity(r,g,b) {
    		@Override
			void render(SpriteBatch sb) {
				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				drawTextTransposed(posX, posY, Level.sCurrent.mScore.mEnemiesDefeated+countInfo, bf, sb);
			}
    	};

    	Level.sCurrent.mControls.add(he);
    }
    
    /**
     * Sets gasInterval from the current frame rate, so a slower device gets a longer gap between
     * gas ticks. For example, 50 fps falls in the band above 48 and gives 0.8 s, and 40 fps gives
     * 1.3 s.
     */
    public static void checkFps(){
    	int fps = Gdx.graphics.getFramesPerSecond();
    	if(fps > 53){
    		gasInterval = 0.5f;
    	}else if(fps > 48){
    		gasInterval = 0.8f;	
    	}else if(fps > 43){
    		gasInterval = 1.0f;	
    	}else{
    		gasInterval = 1.3f;	    		
    	}
    }
   
    /**
     * Schedules one gas tick after gasInterval seconds. Each tick lowers gasLevel by 1 and
     * schedules the next, until the level reaches 0. Starting from 100 at 0.5 s per tick, the gas
     * lasts 50 seconds. Each call starts its own chain, so two calls drain the gas twice as fast.
     */
    public static void gasTimer() {
    	Timer.schedule(new Task(){
			@Override
			public void run() {
				gasLevel--;
				
				// The indicator is recoloured by removing it and building a new one, yellow at 50
				// and red at 25. addGasIndicator reassigns gas, so the next remove finds the new
				// entity.
				if(gasLevel == 50){
					Level.sCurrent.mControls.remove(gas);
					addGasIndicator(325, 300, "Halogen.ttf", 255, 255, 0, 17);
				}else if(gasLevel == 25){
					Level.sCurrent.mControls.remove(gas);
					addGasIndicator(325, 300, "Halogen.ttf", 255, 0, 0, 17);
				}
				
				if(gasLevel > 0){
					gasTimer();
				}else{
					Score.delayLevelEnd();
				}
			}
    	}, gasInterval);
    }
    
    /**
     * Builds the gas label and stores it in gas, so gasTimer can replace it. The label shows
     * gasLevel followed by a percent sign, read on every frame, with a four-way black outline.
     */
    public static void addGasIndicator(final int posX, final int posY,
            String face, int r, int g, int b, int size) {
    	
    	// make the font object
    	final BitmapFont bf = Media.getFont(face, size);
    	final BitmapFont bf2 = Media.getFont(face, size);
    	
		// and finally, create the control
		gas = new HudEntity(r, g, b) {
			@Override
			void render(SpriteBatch sb) {
				bf2.setColor(Color.BLACK);
				drawTextTransposed(posX+1, posY-1, gasLevel+"%", bf2, sb);
				drawTextTransposed(posX-1, posY+1, gasLevel+"%", bf2, sb);
				drawTextTransposed(posX+1, posY+1, gasLevel+"%", bf2, sb);
				drawTextTransposed(posX-1, posY-1, gasLevel+"%", bf2, sb);
				
				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				drawTextTransposed(posX, posY, gasLevel+"%", bf, sb);
			}
		};
		Level.sCurrent.mControls.add(gas);
    }
    
    
    /**
     * Adds a banner centred on the screen: x is half the screen width minus half the text width,
     * so 200-pixel text on a 480-pixel screen starts at 140. The outline is drawn in all eight
     * directions around the text. If timerOn is true, the banner is removed 4 seconds later.
     */
    public static void addLevelInfo(final String info, final int posY,
            String face, int r, int g, int b, int size, boolean timerOn) {
    	
    	// make the font object
    	final BitmapFont bf = Media.getFont(face, size);
    	final BitmapFont bf2 = Media.getFont(face, size);
    	final float x = Lol.sGame.mConfig.getScreenWidth()/2 - bf.getMultiLineBounds(info).width/2;
		// While a timed banner is still up, no new banner is built. The timer is still scheduled
		// if timerOn is true.
		if(!levelInfoTimerOn){
		levelInfo = new HudEntity(r, g, b) {
			@Override
			void render(SpriteBatch sb) {
    			bf2.setColor(Color.BLACK);
    			drawTextTransposed((int) x+1, posY-1, info, bf2, sb);
    			drawTextTransposed((int) x-1, posY+1, info, bf2, sb);
    			drawTextTransposed((int) x+1, posY+1, info, bf2, sb);
    			drawTextTransposed((int) x-1, posY-1, info, bf2, sb);
    			drawTextTransposed((int) x-1, posY, info, bf2, sb);
    			drawTextTransposed((int) x+1, posY, info, bf2, sb);
    			drawTextTransposed((int) x, posY-1, info, bf2, sb);
    			drawTextTransposed((int) x, posY+1, info, bf2, sb);

				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				drawTextTransposed((int) x, posY, info, bf, sb);
			}
		};
		Level.sCurrent.mControls.add(levelInfo);
		}
	    if(timerOn){
	    	levelInfoTimer();
	    	levelInfoTimerOn = true;
	    }

    }
    /**
     * After 4 seconds, removes whatever levelInfo refers to at that moment and allows new banners
     * again.
     */
    public static void levelInfoTimer() {
    	Timer.schedule(new Task(){
			@Override
			public void run() {
					Level.sCurrent.mControls.remove(levelInfo);	
	    			levelInfoTimerOn = false;
				}
    	}, 4f);
    }
    
    
    /**
     * Builds outlined text and stores it in textInfo, so the select button can remove the previous
     * prompt before it adds the next. When centered is true, posX is ignored and x is worked out
     * from the screen width.
     */
    public static void addTextInfo(final String text, final int posX, final int posY,
            String face, int r, int g, int b, int size, boolean centered) {
    	
    	// make the font object
    	final BitmapFont bf = Media.getFont(face, size);
    	final BitmapFont bf2 = Media.getFont(face, size);
		if(centered){
			final float xCentered = Lol.sGame.mConfig.getScreenWidth()/2 - bf.getMultiLineBounds(text).width/2;
			
		textInfo = new HudEntity(r, g, b) {
			@Override
			void render(SpriteBatch sb) {
    			bf2.setColor(Color.BLACK);
    			drawTextTransposed((int) xCentered+1, posY-1, text, bf2, sb);
    			drawTextTransposed((int) xCentered-1, posY+1, text, bf2, sb);
    			drawTextTransposed((int) xCentered+1, posY+1, text, bf2, sb);
    			drawTextTransposed((int) xCentered-1, posY-1, text, bf2, sb);
    			drawTextTransposed((int) xCentered-1, posY, text, bf2, sb);
    			drawTextTransposed((int) xCentered+1, posY, text, bf2, sb);
    			drawTextTransposed((int) xCentered, posY-1, text, bf2, sb);
    			drawTextTransposed((int) xCentered, posY+1, text, bf2, sb);

				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				drawTextTransposed((int) xCentered, posY, text, bf, sb);
			}
		};
		}else{
			textInfo = new HudEntity(r, g, b) {
				@Override
				void render(SpriteBatch sb) {
	    			bf2.setColor(Color.BLACK);
	    			drawTextTransposed(posX+1, posY-1, text, bf2, sb);
	    			drawTextTransposed(posX-1, posY+1, text, bf2, sb);
	    			drawTextTransposed(posX+1, posY+1, text, bf2, sb);
	    			drawTextTransposed(posX-1, posY-1, text, bf2, sb);
	    			drawTextTransposed(posX-1, posY, text, bf2, sb);
	    			drawTextTransposed(posX+1, posY, text, bf2, sb);
	    			drawTextTransposed(posX, posY-1, text, bf2, sb);
	    			drawTextTransposed(posX, posY+1, text, bf2, sb);
	
					bf.setColor(mColor.r, mColor.g, mColor.b, 1);
					drawTextTransposed(posX, posY, text, bf, sb);
				}
			};
		}
		Level.sCurrent.mControls.add(textInfo);

    }
    
    
    /**
     * Same as addTextInfo, but the result goes into speedInfo, which displaySpeedInfo and
     * checkSled remove before they redraw.
     */
    public static void addSpeedInfo(final String text, final int posX, final int posY,
            String face, int r, int g, int b, int size, boolean centered) {
    	
    	// make the font object
    	final BitmapFont bf = Media.getFont(face, size);
    	final BitmapFont bf2 = Media.getFont(face, size);
	if(centered){
		final float xCentered = Lol.sGame.mConfig.getScreenWidth()/2 - bf.getMultiLineBounds(text).width/2;
		
	speedInfo = new HudEntity(r, g, b) {
		@Override
		void render(SpriteBatch sb) {
			bf2.setColor(Color.BLACK);
			drawTextTransposed((int) xCentered+1, posY-1, text, bf2, sb);
			drawTextTransposed((int) xCentered-1, posY+1, text, bf2, sb);
			drawTextTransposed((int) xCentered+1, posY+1, text, bf2, sb);
			drawTextTransposed((int) xCentered-1, posY-1, text, bf2, sb);
			drawTextTransposed((int) xCentered-1, posY, text, bf2, sb);
			drawTextTransposed((int) xCentered+1, posY, text, bf2, sb);
			drawTextTransposed((int) xCentered, posY-1, text, bf2, sb);
			drawTextTransposed((int) xCentered, posY+1, text, bf2, sb);
	
			bf.setColor(mColor.r, mColor.g, mColor.b, 1);
			drawTextTransposed((int) xCentered, posY, text, bf, sb);
		}
	};
	}else{
		speedInfo = new HudEntity(r, g, b) {
			@Override
			void render(SpriteBatch sb) {
				bf2.setColor(Color.BLACK);
				drawTextTransposed(posX+1, posY-1, text, bf2, sb);
				drawTextTransposed(posX-1, posY+1, text, bf2, sb);
				drawTextTransposed(posX+1, posY+1, text, bf2, sb);
				drawTextTransposed(posX-1, posY-1, text, bf2, sb);
				drawTextTransposed(posX-1, posY, text, bf2, sb);
				drawTextTransposed(posX+1, posY, text, bf2, sb);
				drawTextTransposed(posX, posY-1, text, bf2, sb);
				drawTextTransposed(posX, posY+1, text, bf2, sb);
	
				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				drawTextTransposed(posX, posY, text, bf, sb);
			}
		};
	}
	Level.sCurrent.mControls.add(speedInfo);
    }
    
   
    /**
     * Shows "x" followed by the saved coin count. Score.readCoins() is called again for each of
     * the nine draws in every frame, so a change shows on the next frame.
     */
    public static void addCoinTotal(final int posX, final int posY,
            String face, int r, int g, int b, int size) {
    	
    	// make the font object
    	final BitmapFont bf = Media.getFont(face, size);
    	final BitmapFont bf2 = Media.getFont(face, size);
		
		coinTotal = new HudEntity(r, g, b) {
			@Override
			void render(SpriteBatch sb) {
    			bf2.setColor(Color.BLACK);
    			drawTextTransposed(posX+1, posY-1,"x" + Score.readCoins(), bf2, sb);
    			drawTextTransposed(posX-1, posY+1,"x" + Score.readCoins(), bf2, sb);
    			drawTextTransposed(posX+1, posY+1,"x" + Score.readCoins(), bf2, sb);
    			drawTextTransposed(posX-1, posY-1,"x" + Score.readCoins(), bf2, sb);
    			drawTextTransposed(posX-1, posY,"x" + Score.readCoins(), bf2, sb);
    			drawTextTransposed(posX+1, posY,"x" + Score.readCoins(), bf2, sb);
    			drawTextTransposed(posX, posY-1,"x" + Score.readCoins(), bf2, sb);
    			drawTextTransposed(posX, posY+1,"x" + Score.readCoins(), bf2, sb);

				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				drawTextTransposed(posX, posY,"x" + Score.readCoins(), bf, sb);
			}
		};
		Level.sCurrent.mControls.add(coinTotal);

    }
    /**
     * Shows a 275x200 share dialog centred on the screen, using integer division (275/2 = 137),
     * and adds the yes and no buttons over it. Both buttons remove all three parts of the dialog
     * when pressed.
     */
    public static void addIosShareDialog() {
    	int imageW = 275; 
		int imageH = 200; 
		
		iosShare = new HudEntity(
				"iosShareDialog.png",
				Lol.sGame.mConfig.getScreenWidth()/2 - imageW/2,
				Lol.sGame.mConfig.getScreenHeight()/2 - imageH/2,
				imageW,
				imageH);
		iosShare.mIsTouchable = false;
		Level.sCurrent.mControls.add(iosShare);
		
		addYesButton(130, 80, 91, 66, "yes.png");
		addNoButton(260, 80, 91, 66, "no.png");
	}
	

    /**
     * Stored in yesButton so either button can remove it. On press it calls MyLolGame.appleShare,
     * adds 2500 coins to the saved total as soon as that call returns, and then removes the
     * dialog.
     */
    public static void addYesButton(int posX, int posY, int sizeX, int sizeY, final String imageName) {

		yesButton = new HudEntity(imageName,
				posX, posY,
				sizeX, sizeY) {
			@Override
			void onDownPress(Vector3 v) {
				Media.getSound("buttonSound.mp3").play();
				MyLolGame.appleShare();
				Score.saveCoins(Score.readCoins() + 2500);
				if(yesButton != null){
					Level.sCurrent.mControls.remove(yesButton);
				}
				if(noButton!=null){
					Level.sCurrent.mControls.remove(noButton);
				}
				if(iosShare!= null){
					Level.sCurrent.mControls.remove(iosShare);
				}
			}
		};
		Level.sCurrent.mControls.add(yesButton);
	}
    
    /**
     * Stored in noButton. On press it plays the click sound and removes the dialog without
     * changing coins.
     */
    public static void addNoButton(int posX, int posY, int sizeX, int sizeY, final String imageName) {

		noButton = new HudEntity(imageName,
				posX, posY,
				sizeX, sizeY) {
			@Override
			void onDownPress(Vector3 v) {
				Media.getSound("buttonSound.mp3").play();
				if(yesButton != null){
					Level.sCurrent.mControls.remove(yesButton);
				}
				if(noButton != null){
					Level.sCurrent.mControls.remove(noButton);
				}
				if(iosShare!= null){
					Level.sCurrent.mControls.remove(iosShare);
				}
			}
		};
		Level.sCurrent.mControls.add(noButton);
	}
   
    /**
     * Runs a growing blast image in 25 ms steps. A new blast starts only when none is running or
     * when the same image object is passed again. Each frame replaces the last with one 16 pixels
     * larger in both directions, starting at 30x30.
     */
    public static void blastTimer(final float truckY, final String imageName) {
    	if(!blastTimerOn || prevBlastName==imageName){
	    	if(blastCount<17){
				blastTimerOn = true;
				prevBlastName = imageName;
		    	Timer.schedule(new Task(){
					@Override
					public void run() {
						long now = System.currentTimeMillis();
						// The Timer can fire early, so a frame is drawn only when more than 24 ms
						// have passed since the previous one. Otherwise the step just reschedules.
						if (now > lastBlast+24){
							lastBlast = System.currentTimeMillis();
							if(blast !=null){
								Level.sCurrent.mControls.remove(blast);	
							}
							// x = 100 - size/2 keeps the growing image centred near x 115. For a
							// whole-number truckY, y = truckY*10 + (15-truckY)*2 = 8*truckY + 30, so
							// truckY 5 gives 70 before subtracting half the growth.
							blast = new HudEntity(imageName, 100-blastPosX/2, (int)(truckY*10) + (15-(int)truckY)*2-blastPosY/2, blastPosX+30, blastPosY+30);
							blast.mIsTouchable = false;
							Level.sCurrent.mControls.add(blast);
							blastPosX+=16;
							blastPosY+=16;
							blastCount++;							
						}

						// After frame k, blastPosX is 16k, so the 250 limit stops the animation
						// after frame 16, whose image is 240+30 = 270 pixels square. The 17-frame
						// cap would stop it one frame later.
						if(blastPosX<250 && blastPosY<250 && blastCount<17){
							blastTimer(truckY, imageName);
						}else{
							if(blast !=null){
								Level.sCurrent.mControls.remove(blast);	
							}
							// The size goes back to 0 at once, but blastTimerOn and blastCount
							// stay set until blastDelayTimer fires.
							blastPosX = 0;
							blastPosY = 0;
							blastDelayTimer();
						}

					}

		    	}, 0.025f);
	    	}
    	}
    }
    
    
    /**
     * Ends the 0.6 s lockout after a blast, so a blast with a different image can start.
     */
    public static void blastDelayTimer() {
    	Timer.schedule(new Task(){
			@Override
			public void run() {
				blastTimerOn = false;
				blastCount = 0;
			}
    	}, 0.6f);
    }
  
    /**
     * Moves a 30x30 gas-can image every 25 ms: x is smilePosX+150, and y grows from smilePosY.
     * Since smilePosY rises by 2 each tick and stops at 250, the animation has 125 frames, about
     * 3.1 seconds. For a whole-number smilePosY s, y is 10s + (15-s)*2 = 8s+30, so s = 10 gives
     * 110.
     */
    public static void smileTimer() {
    	Timer.schedule(new Task(){
			@Override
			public void run() {
				if(smileBonus !=null){
					Level.sCurrent.mControls.remove(smileBonus);	
				}
				
				smileBonus = new HudEntity("gasCan.png", smilePosX+150, (int)(smilePosY*10) + (15-(int)smilePosY)*2, 30, 30);
				smileBonus.mIsTouchable = false;
				Level.sCurrent.mControls.add(smileBonus);
				
				smilePosX+=8;
				smilePosY+=2;
				if(smilePosY<250){
					smileTimer();
				}else{
					if(smileBonus !=null){
						Level.sCurrent.mControls.remove(smileBonus);	
					}
					// The offsets are reset here so the next call starts the animation from the
					// same point.
					smilePosX = 0;
					smilePosY = 0;
				}
				
			}
    	}, 0.025f);
    }
    
    /**
     * Shows a fixed outlined number and stores it in buyAmount, so the check methods can remove
     * the price when an item is unlocked.
     */
    public static void addBuyAmount(final int amount, final int posX, final int posY,
            String face, int r, int g, int b, int size) {

    	// make the font object
    	final BitmapFont bf = Media.getFont(face, size);
    	final BitmapFont bf2 = Media.getFont(face, size);

    	// and finally, create the control
    	buyAmount = new HudEntity(r,g,b) {
    		
    		@Override
			void render(SpriteBatch sb) {
    			bf2.setColor(Color.BLACK);
    			drawTextTransposed(posX+1, posY-1, amount+"", bf2, sb);
    			drawTextTransposed(posX-1, posY+1, amount+"", bf2, sb);
    			drawTextTransposed(posX+1, posY+1, amount+"", bf2, sb);
    			drawTextTransposed(posX-1, posY-1, amount+"", bf2, sb);
    			drawTextTransposed(posX-1, posY, amount+"", bf2, sb);
    			drawTextTransposed(posX+1, posY, amount+"", bf2, sb);
    			drawTextTransposed(posX, posY-1, amount+"", bf2, sb);
    			drawTextTransposed(posX, posY+1, amount+"", bf2, sb);

				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				drawTextTransposed(posX, posY, amount+"", bf, sb);
			}
    	};

    	Level.sCurrent.mControls.add(buyAmount);
    }
    /**
     * Uses the default font face, colour and size from the game configuration.
     */
    public static void addStopwatch(final int posX, final int posY) {
    	addStopwatch(posX, posY,
    			Lol.sGame.mConfig.getDefaultFontFace(),
    			Lol.sGame.mConfig.getDefaultFontRed(),
    			Lol.sGame.mConfig.getDefaultFontGreen(),
    			Lol.sGame.mConfig.getDefaultFontBlue(),
    			Lol.sGame.mConfig.getDefaultFontSize());
    }

	/**
	 * Adds the frame time to mStopWatchProgress on each render and shows the whole seconds. Like
	 * the countdowns, it counts only while it is drawn.
	 */
	public static void addStopwatch(final int posX, final int posY,String face, int r, int g, int b, int size) {
    	// make the font object
    	final BitmapFont bf = Media.getFont(face, size);

    	// and finally, create the control
    	
    	HudEntity he = new HudEntity(r, g, b) {
    		@Override
			void render(SpriteBatch sb) {
    			
    			bf.setColor(mColor.r, mColor.g, mColor.b, 1);
    			Level.sCurrent.mScore.mStopWatchProgress += Gdx.graphics.getDeltaTime();
    			drawTextTransposed(posX, posY, ""+(int)Level.sCurrent.mScore.mStopWatchProgress, bf, sb);
    		}    		
    	};
    	
    	Level.sCurrent.mControls.add(he);
    }
    /**
     * Uses the default font face, colour and size from the game configuration.
     */
    public static void addStrengthMeter(final String postfix, final int posX, final int posY, Hero h) {
    	addStrengthMeter(postfix, posX, posY,
    			Lol.sGame.mConfig.getDefaultFontFace(),
    			Lol.sGame.mConfig.getDefaultFontRed(),
    			Lol.sGame.mConfig.getDefaultFontGreen(),
    			Lol.sGame.mConfig.getDefaultFontBlue(),
    			Lol.sGame.mConfig.getDefaultFontSize(),
    			h);
    }

	/**
	 * Shows the hero's getStrength() value followed by the postfix, read fresh on each frame.
	 */
	public static void addStrengthMeter(final String postfix, final int posX, final int posY,
            String face, int r, int g, int b, int size, final Hero h) {
		
		// make the font object
		final BitmapFont bf = Media.getFont(face, size);

		// and finally, create the control
		
	HudEntity	he = new HudEntity(r, g, b) {
		@Override
		void render(SpriteBatch sb) {
			
			bf.setColor(mColor.r, mColor.g, mColor.b, 1);
			
			drawTextTransposed(posX, posY, h.getStrength() + " " + postfix, bf, sb);
		}
		
	};
	
	Level.sCurrent.mControls.add(he);
}
	/**
	 * On each render it writes the hero's x position, cut to an int, into mDistance and shows it.
	 * The score's distance is up to date only while this meter is drawn.
	 */
	public static void addDistanceMeter(final String postfix, final int posX, final int posY,
            String face, int r, int g, int b, int size, final Hero h) {
		
		// make the font object
		final BitmapFont bf = Media.getFont(face, size);

		// and finally, create the control
		
	HudEntity	he = new HudEntity(r, g, b) {
		@Override
		void render(SpriteBatch sb) {
			
			bf.setColor(mColor.r, mColor.g, mColor.b, 1);
			Level.sCurrent.mScore.mDistance = (int) h.getXPosition();
			drawTextTransposed(posX, posY, Level.sCurrent.mScore.mDistance + " " + postfix, bf, sb);
		}
		
	};
	
	Level.sCurrent.mControls.add(he);
}
	/**
	 * Shows "x" followed by Level.scribbleNum, read on each frame.
	 */
	public static void addScribbleMeter(final String postfix, final int posX, final int posY,
            String face, int r, int g, int b, int size) {
		
		// make the font object
		final BitmapFont bf = Media.getFont(face, size);

		// and finally, create the control
		
	HudEntity	he = new HudEntity(r, g, b) {
		@Override
		void render(SpriteBatch sb) {
			
			bf.setColor(mColor.r, mColor.g, mColor.b, 1);
			
			drawTextTransposed(posX, posY, "x" + Level.scribbleNum, bf, sb);
		}
		
	};
	
	Level.sCurrent.mControls.add(he);
}
	/**
	 * Shows the projectiles left in the level's pool, followed by the postfix.
	 */
	public static void addProjectileCount(final String postfix, final int posX, final int posY,
            String face, int r, int g, int b, int size) {
		
		// make the font object
		final BitmapFont bf = Media.getFont(face, size);

		// and finally, create the control
		
	HudEntity	he = new HudEntity(r, g, b) {
		@Override
		void render(SpriteBatch sb) {
			
			bf.setColor(mColor.r, mColor.g, mColor.b, 1);
			drawTextTransposed(posX, posY, Level.sCurrent.mProjectilePool.mProjectilesRemaining + " " + postfix, bf, sb);
		}
		
	};
	
	Level.sCurrent.mControls.add(he);
}
	/**
	 * A press takes a screenshot only after the chooser has blinked long enough (cameraTimer above
	 * 3, and nextTimer adds 1 per 0.5 s tick) or when MyLolGame.isPostScene is true.
	 */
	public static void addScreenshotButton(int posX, int posY, int sizeX, int sizeY, final String imageName) {
		
		screenshotButton = new HudEntity(imageName,
				posX, posY,
				sizeX, sizeY) {
			@Override
			void onDownPress(Vector3 v) {
				if(MyLolGame.cameraTimer > 3 || MyLolGame.isPostScene){
				Media.getSound("buttonSound.mp3").play();
				Level.takeScreenshot();
				}
			}
		};
		Level.sCurrent.mControls.add(screenshotButton);
	}
	
    /**
     * Saves the button's geometry for restartGrowTimer. On release, Timer.instance().clear()
     * cancels every scheduled task on the shared libGDX timer, including the gas, blast and blink
     * chains. Level -1 then goes to level 0, and other levels end with endLevel(false) after
     * restartLevel is set.
     */
    public static void addPauseButton(int posX, int posY, int sizeX, int sizeY, final String imageName) {
    	pauseButtonName = imageName;
    	pauseButtonX = posX;
    	pauseButtonY = posY;
    	pauseButtonW = sizeX;
    	pauseButtonH = sizeY;
		pauseButton = new HudEntity(imageName,
				posX, posY,
				sizeX, sizeY) {
			@Override
			void onUpPress() {
				Media.getSound("buttonSound.mp3").play();
				if(MyLolGame.levelNum == -1){
					Timer.instance().clear();
					Lol.sGame.doPlayLevel(0);
				}else{
					restartLevel = true;
					Timer.instance().clear();
					Score.endLevel(false);
				}
			}
		};
		Level.sCurrent.mControls.add(pauseButton);
	}
    

    /**
     * Every 10 ms it moves the pause button 2 pixels left; every second tick it also moves it 3
     * pixels down and makes it 1 pixel wider and taller. It then rebuilds the button. Starting at
     * x 400, it takes 100 ticks to reach 200, where growth stops while the button stays. If racing
     * has ended, the button is removed.
     */
    public static void restartGrowTimer() {
    	Timer.schedule(new Task(){
			@Override
			public void run() {
				pauseButtonX-=2;
				if(everyOther){
					pauseButtonY-=3;
					pauseButtonW++;
					pauseButtonH++;
					everyOther = false;
				}else{
					everyOther = true;
				}
    			
    			Level.sCurrent.mControls.remove(pauseButton);	

    			// The rebuilt button always restarts the level on release and removes itself.
    			// Unlike the button from addPauseButton, it has no separate branch for level -1.
    			pauseButton = new HudEntity(pauseButtonName,
						pauseButtonX, pauseButtonY,
						pauseButtonW, pauseButtonH) {
					@Override
					void onUpPress() {
						Media.getSound("buttonSound.mp3").play();
						restartLevel = true;
						Timer.instance().clear();
						Score.endLevel(false);
						Level.sCurrent.mControls.remove(pauseButton);	
					}
				};
				Level.sCurrent.mControls.add(pauseButton);	
				
				if(pauseButtonX > 200 && restartLevel==false && Level.isRacing){
					restartGrowTimer();
				}else if(Level.isRacing == false){
					Level.sCurrent.mControls.remove(pauseButton);	
				}
			}
    	}, 0.01f);
    }
    /**
     * On press it sets only the axes this button drives (dx or dy not zero) and keeps the body's
     * other velocity component, so a right button pressed during a fall at (0,-3) gives (5,-3).
     * Holding repeats the press. Release sets only the driven axes to zero, giving (0,-3).
     */
    public static void addMoveButton(int posX, int posY, int sizeX, int sizeY, final String imageName, final PhysicsSprite entity, final float dx, final float dy) {
		HudEntity he = new HudEntity(imageName,
				posX, posY,
				sizeX, sizeY) {

		    @Override
		    void onDownPress(Vector3 v) {
		        // FIXME handle facing too
		    	
		        Vector2 v2 = entity.mBody.getLinearVelocity();
		        if (dx != 0)
		            v2.x = dx;
		        if (dy != 0)
		            v2.y = dy;
		        entity.updateVelocity(v2.x, v2.y);
		      
		   }

			@Override
		    void onHold(Vector3 v) {
		        onDownPress(v);
		    }

		    @Override
		    void onUpPress() {
		        Vector2 v2 = entity.mBody.getLinearVelocity();
		        if (dx != 0)
		            v2.x = 0;
		        if (dy != 0)
		            v2.y = 0;
		        entity.updateVelocity(v2.x, v2.y);
		    }
		};
		Level.sCurrent.mControls.add(he);
	}

	/**
	 * Moves down: -speed on the y axis only.
	 */
	public static void addDownButton(int posX, int posY, int sizeX, int sizeY, final String imageName, float speed, final PhysicsSprite entity) {
		addMoveButton(posX, posY, sizeX, sizeY, imageName, entity, 0, -speed);
	}
	
	/**
	 * Moves up: +speed on the y axis only.
	 */
	public static void addUpButton(int posX, int posY, int sizeX, int sizeY, final String imageName, float speed, final PhysicsSprite entity) {
		addMoveButton(posX, posY, sizeX, sizeY, imageName, entity, 0, speed);
	}
	
	/**
	 * Moves left: -speed on the x axis only.
	 */
	public static void addLeftButton(int posX, int posY, int sizeX, int sizeY, final String imageName, float speed, final PhysicsSprite entity) {
		addMoveButton(posX, posY, sizeX, sizeY, imageName, entity, -speed, 0);
	}
	
	/**
	 * Moves right: +speed on the x axis only.
	 */
	public static void addRightButton(int posX, int posY, int sizeX, int sizeY, final String imageName, float speed, final PhysicsSprite entity) {
		addMoveButton(posX, posY, sizeX, sizeY, imageName, entity, speed, 0);
	}
	
    /**
     * Holding sets the press velocity again each time, and release sets both axes to the up rates,
     * so the body keeps moving after release if those rates are not zero.
     */
    public static void addTurboButton(int posX, int posY, int sizeX, int sizeY, final String imageName, final int rateDownX, final int rateDownY, final int rateUpX, final int rateUpY, final PhysicsSprite entity) {
		HudEntity he = new HudEntity(imageName,
				posX, posY,
				sizeX, sizeY) {

		    @Override
		    void onDownPress(Vector3 v) {
		        // FIXME handle facing too
		        // Unlike move buttons, both axes are overwritten on press and again on release.
		        entity.updateVelocity(rateDownX, rateDownY);
		    }

			@Override
		    void onHold(Vector3 v) {
		        onDownPress(v);
		    }

		    @Override
		    void onUpPress() {
		        entity.updateVelocity(rateUpX, rateUpY);
		    }
		};
		Level.sCurrent.mControls.add(he);
	}
	
	/**
	 * No onHold override here, so only the press sets the velocity. The cleared damping keeps that
	 * velocity until release.
	 */
	public static void addDampenedMotionButton(int posX, int posY, int sizeX, int sizeY, final String imageName, final float rateX, final float rateY,
	        final float dampening, final PhysicsSprite entity) 
	{
		HudEntity he = new HudEntity(imageName,
				posX, posY,
				sizeX, sizeY) 
		{
		    @Override
		    void onDownPress(Vector3 v) 
		    {
		        // FIXME handle facing too
		        // Damping is cleared while pressed so the set velocity holds. Release restores the
		        // given damping so the body slows on its own.
		        entity.mBody.setLinearDamping(0);
		        entity.updateVelocity(rateX, rateY);
		            
		    }

		    @Override
		    void onUpPress() 
		    {
		        entity.mBody.setLinearDamping(dampening);
		    }
		};
		Level.sCurrent.mControls.add(he);
	}
	
	/**
	 * Press turns crawling on and release turns it off. onHold is left empty, so holding does not
	 * call crawlOn again.
	 */
	public static void addCrawlButton(int posX, int posY, int sizeX, int sizeY, final String imageName, final Hero h) {
		HudEntity he = new HudEntity(imageName,
				posX, posY,
				sizeX, sizeY) {

		    @Override
		    void onDownPress(Vector3 v) {
		        // FIXME handle facing too
		    	h.crawlOn();
		    	}

			@Override
		    void onHold(Vector3 v) {
		    }

		    @Override
		    void onUpPress() {
		    	h.crawlOff();
		    }
		};
		Level.sCurrent.mControls.add(he);
	}
	
	/**
	 * Press starts a jump and release calls stopJump. onHold is not overridden, so holding does
	 * nothing extra.
	 */
	public static void addJumpButton(int posX, int posY, int sizeX, int sizeY, final String imageName, final Hero h) {
		HudEntity he = new HudEntity(imageName,
				posX, posY,
				sizeX, sizeY) {
		    @Override
		    void onDownPress(Vector3 v) {
		        // FIXME handle facing too
		    	h.jump();
		    
		    	}	

		    @Override
		    void onUpPress() {
		    	h.stopJump();
		    }
		};
		Level.sCurrent.mControls.add(he);
	}
	
	/**
	 * Goes straight to level -2, the same level the select button opens when a price can't be
	 * paid.
	 */
	public static void coinTimer() {
		Lol.sGame.doPlayLevel(-2);
	}
	public static void displaySpeedInfo() {
		// The previous readout and flames are taken down first, so only one set shows.
		Level.sCurrent.mControls.remove(speedInfo);
		if(flame1 != null){
			flame1.remove(true);
			flame2.remove(true);
			flame3.remove(true);
			flame4.remove(true);
			flame5.remove(true);
			flame6.remove(true);
		}
		addSpeedInfo("SPEED:", 120, 75, "Halogen.ttf", 255, 0, 0, 25, false);
		
		// For speedNumber 1 to 5, that many flames from the left are red and the rest grey. Any
		// other value, above 5 or below 1, makes all six red.
		if(MyLolGame.speedNumber == 1){
			flame1 = Obstacle.makeAsBox(flameX, flameY, flameSize, flameSize*1.53f, "redFlame.png");
		    flame2 = Obstacle.makeAsBox(flameX+flameSep, flameY, flameSize, flameSize*1.53f, "grayFlame.png");
		    flame3 = Obstacle.makeAsBox(flameX+flameSep*2, flameY, flameSize, flameSize*1.53f, "grayFlame.png");
		    flame4 = Obstacle.makeAsBox(flameX+flameSep*3, flameY, flameSize, flameSize*1.53f, "grayFlame.png");
		    flame5 = Obstacle.makeAsBox(flameX+flameSep*4, flameY, flameSize, flameSize*1.53f, "grayFlame.png");
		    flame6 = Obstacle.makeAsBox(flameX+flameSep*5, flameY, flameSize, flameSize*1.53f, "grayFlame.png");
		}else if(MyLolGame.speedNumber == 2){
			flame1 = Obstacle.makeAsBox(flameX, flameY, flameSize, flameSize*1.53f, "redFlame.png");
		    flame2 = Obstacle.makeAsBox(flameX+flameSep, flameY, flameSize, flameSize*1.53f, "redFlame.png");
		    flame3 = Obstacle.makeAsBox(flameX+flameSep*2, flameY, flameSize, flameSize*1.53f, "grayFlame.png");
		    flame4 = Obstacle.makeAsBox(flameX+flameSep*3, flameY, flameSize, flameSize*1.53f, "grayFlame.png");
		    flame5 = Obstacle.makeAsBox(flameX+flameSep*4, flameY, flameSize, flameSize*1.53f, "grayFlame.png");
		    flame6 = Obstacle.makeAsBox(flameX+flameSep*5, flameY, flameSize, flameSize*1.53f, "grayFlame.png");
		}else if(MyLolGame.speedNumber == 3){
			flame1 = Obstacle.makeAsBox(flameX, flameY, flameSize, flameSize*1.53f, "redFlame.png");
		    flame2 = Obstacle.makeAsBox(flameX+flameSep, flameY, flameSize, flameSize*1.53f, "redFlame.png");
		    flame3 = Obstacle.makeAsBox(flameX+flameSep*2, flameY, flameSize, flameSize*1.53f, "redFlame.png");
		    flame4 = Obstacle.makeAsBox(flameX+flameSep*3, flameY, flameSize, flameSize*1.53f, "grayFlame.png");
		    flame5 = Obstacle.makeAsBox(flameX+flameSep*4, flameY, flameSize, flameSize*1.53f, "grayFlame.png");
		    flame6 = Obstacle.makeAsBox(flameX+flameSep*5, flameY, flameSize, flameSize*1.53f, "grayFlame.png");
		}else if(MyLolGame.speedNumber == 4){
			flame1 = Obstacle.makeAsBox(flameX, flameY, flameSize, flameSize*1.53f, "redFlame.png");
		    flame2 = Obstacle.makeAsBox(flameX+flameSep, flameY, flameSize, flameSize*1.53f, "redFlame.png");
		    flame3 = Obstacle.makeAsBox(flameX+flameSep*2, flameY, flameSize, flameSize*1.53f, "redFlame.png");
		    flame4 = Obstacle.makeAsBox(flameX+flameSep*3, flameY, flameSize, flameSize*1.53f, "redFlame.png");
		    flame5 = Obstacle.makeAsBox(flameX+flameSep*4, flameY, flameSize, flameSize*1.53f, "grayFlame.png");
		    flame6 = Obstacle.makeAsBox(flameX+flameSep*5, flameY, flameSize, flameSize*1.53f, "grayFlame.png");
		}else if(MyLolGame.speedNumber == 5){
			flame1 = Obstacle.makeAsBox(flameX, flameY, flameSize, flameSize*1.53f, "redFlame.png");
		    flame2 = Obstacle.makeAsBox(flameX+flameSep, flameY, flameSize, flameSize*1.53f, "redFlame.png");
		    flame3 = Obstacle.makeAsBox(flameX+flameSep*2, flameY, flameSize, flameSize*1.53f, "redFlame.png");
		    flame4 = Obstacle.makeAsBox(flameX+flameSep*3, flameY, flameSize, flameSize*1.53f, "redFlame.png");
		    flame5 = Obstacle.makeAsBox(flameX+flameSep*4, flameY, flameSize, flameSize*1.53f, "redFlame.png");
		    flame6 = Obstacle.makeAsBox(flameX+flameSep*5, flameY, flameSize, flameSize*1.53f, "grayFlame.png");
		}else{
			flame1 = Obstacle.makeAsBox(flameX, flameY, flameSize, flameSize*1.53f, "redFlame.png");
		    flame2 = Obstacle.makeAsBox(flameX+flameSep, flameY, flameSize, flameSize*1.53f, "redFlame.png");
		    flame3 = Obstacle.makeAsBox(flameX+flameSep*2, flameY, flameSize, flameSize*1.53f, "redFlame.png");
		    flame4 = Obstacle.makeAsBox(flameX+flameSep*3, flameY, flameSize, flameSize*1.53f, "redFlame.png");
		    flame5 = Obstacle.makeAsBox(flameX+flameSep*4, flameY, flameSize, flameSize*1.53f, "redFlame.png");
		    flame6 = Obstacle.makeAsBox(flameX+flameSep*5, flameY, flameSize, flameSize*1.53f, "redFlame.png");
		}
	    
	    // All six flames get the same physics, pass-through and z-index settings; only their
	    // images differ.
	    flame1.setPhysics(0, 0, 0);
	    flame1.setPassThrough(39);
	    flame1.setPassThrough2(40);
	    flame1.setZIndex(2);
	    
	    flame2.setPhysics(0, 0, 0);
	    flame2.setPassThrough(39);
	    flame2.setPassThrough2(40);
	    flame2.setZIndex(2);
	    
	    flame3.setPhysics(0, 0, 0);
	    flame3.setPassThrough(39);
	    flame3.setPassThrough2(40);
	    flame3.setZIndex(2);
	    
	    flame4.setPhysics(0, 0, 0);
	    flame4.setPassThrough(39);
	    flame4.setPassThrough2(40);
	    flame4.setZIndex(2);
	    
	    flame5.setPhysics(0, 0, 0);
	    flame5.setPassThrough(39);
	    flame5.setPassThrough2(40);
	    flame5.setZIndex(2);
	    
	    flame6.setPhysics(0, 0, 0);
	    flame6.setPassThrough(39);
	    flame6.setPassThrough2(40);
	    flame6.setZIndex(2);
	    
	    
	}
    /**
     * Recolours the existing flames in place and does not rebuild them. displaySpeedInfo must have
     * created them first. flame1 is not touched because it is red at every speed.
     */
    public static void changeSpeed() {
		if(MyLolGame.speedNumber == 1){
		    flame2.setImage("grayFlame.png",0);
		    flame3.setImage("grayFlame.png",0);
		    flame4.setImage("grayFlame.png",0);
		    flame5.setImage("grayFlame.png",0);
		    flame6.setImage("grayFlame.png",0);
		}else if(MyLolGame.speedNumber == 2){
		    flame2.setImage("redFlame.png",0);
		    flame3.setImage("grayFlame.png",0);
		    flame4.setImage("grayFlame.png",0);
		    flame5.setImage("grayFlame.png",0);
		    flame6.setImage("grayFlame.png",0);
		}else if(MyLolGame.speedNumber == 3){
		    flame2.setImage("redFlame.png",0);
		    flame3.setImage("redFlame.png",0);
		    flame4.setImage("grayFlame.png",0);
		    flame5.setImage("grayFlame.png",0);
		    flame6.setImage("grayFlame.png",0);
		}else if(MyLolGame.speedNumber == 4){
		    flame2.setImage("redFlame.png",0);
		    flame3.setImage("redFlame.png",0);
		    flame4.setImage("redFlame.png",0);
		    flame5.setImage("grayFlame.png",0);
		    flame6.setImage("grayFlame.png",0);   
		}else if(MyLolGame.speedNumber == 5){
		    flame2.setImage("redFlame.png",0);
		    flame3.setImage("redFlame.png",0);
		    flame4.setImage("redFlame.png",0);
		    flame5.setImage("redFlame.png",0);
		    flame6.setImage("grayFlame.png",0);
		}else{
		    flame2.setImage("redFlame.png",0);
		    flame3.setImage("redFlame.png",0);
		    flame4.setImage("redFlame.png",0);
		    flame5.setImage("redFlame.png",0);
		    flame6.setImage("redFlame.png",0);
		}
	    
	}
    /**
     * Stored in selectButton. Release either settles a shown price or moves the chooser to its
     * next step. With a price shown, enough coins calls MyLolGame.buySomething; too few plays a
     * buzzer and opens level -2. With no price shown, the steps for bodyPartNum 1 to 4 change the
     * prompt, raise bodyPartNum and run that part's check. The step after 4 starts the race.
     */
    public static void addSelectButton(final int posX, final int posY, int sizeX, int sizeY, final String imageName, final Hero h, int id) {
    	
		selectButton = new HudEntity(imageName,
				posX, posY,
				sizeX, sizeY) {

			long mLastThrow;

			@Override
			void onHold(Vector3 v) {
			}

			@Override
			void onUpPress() {
				// coinDisplayed marks that a buy message is showing; coinAmount is taken as its
				// price.
				if(MyLolGame.coinDisplayed && Score.readCoins() >= MyLolGame.coinAmount){
					Media.getSound("buttonSound.mp3").play();
					//buy something:
					MyLolGame.buySomething();
				}else if(MyLolGame.coinDisplayed){
					Media.getSound("buzzer.mp3").play();
	    			Lol.sGame.doPlayLevel(-2);					
				}else{
					
					Media.getSound("buttonSound.mp3").play();
				if(MyLolGame.bodyPartNum == 1){
					Level.sCurrent.mControls.remove(textInfo);
					addTextInfo("CHOOSE THE CAR", 112, 265, "Halogen.ttf", 0, 0, 255, 25, false);
					MyLolGame.bodyPartNum++;
					displaySpeedInfo();
					checkSled();
				}else if(MyLolGame.bodyPartNum == 2){
					Level.sCurrent.mControls.remove(textInfo);
					addTextInfo("CHOOSE THE COLOR", 108, 265, "Halogen.ttf", 0, 255, 0, 25, false);
					MyLolGame.bodyPartNum++;
					checkColor();
				}else if(MyLolGame.bodyPartNum == 3){
					Level.sCurrent.mControls.remove(textInfo);
					addTextInfo("CHOOSE THE SPEED", 108, 265, "Halogen.ttf", 255, 0, 0, 25, false);
					MyLolGame.bodyPartNum++;
					displaySpeedInfo();
					checkSpeed();
				}else if(MyLolGame.bodyPartNum == 4){
					Level.sCurrent.mControls.remove(textInfo);
					// HudEntity divides each channel by 256, so 256 here gives full intensity 1.0,
					// while 255 would give about 0.996.
					addTextInfo("CHOOSE THE COMIC", 108, 265, "Halogen.ttf", 256, 256, 0, 25, false);
					MyLolGame.bodyPartNum++;
					// The button replaces itself with the race button, which runs the final branch
					// on its next release.
					Level.sCurrent.mControls.remove(selectButton);
					addSelectButton(335, 65, 120, 60, "race.png", h, 1);
					checkBackground();
				}else{
					// The shared references are cleared, the HUD list, all scheduled timers and
					// the sprites are emptied, and blinking is turned off. Then the highest
					// unlocked level is played.
					MyLolGame.getMore = null;
					MyLolGame.bankCoin = null;
					MyLolGame.coin = null;
					Truck.head = null;
					Truck.truck = null;
					Truck.wheel[0] = null;
					Truck.wheel[1] = null;
					Controls.blinking = false;
					Level.sCurrent.mControls.clear();
					Timer.instance().clear();
					Level.mSprites.clear();
					Lol.sGame.doPlayLevel(Score.readUnlocked());
				}
			}
			}
		};
		Level.sCurrent.mControls.add(selectButton);
	}
    /**
     * Every 0.5 s it removes the choice buttons (and the screenshot button on Android after the
     * race) and re-adds them in the other phase, so they blink. They still take touches in both
     * phases because image entities are touchable. When the conditions fail, the last tick has
     * already removed the buttons and adds nothing back, so they disappear.
     */
    public static void nextTimer() {
    	Timer.schedule(new Task(){
			@Override
			public void run() {
				if(nextChoiceButton != null){
					Level.sCurrent.mControls.remove(nextChoiceButton);	
				}
				if(prevChoiceButton != null){
					Level.sCurrent.mControls.remove(prevChoiceButton);	
				}
				if(MyLolGame.isPostScene && screenshotButton != null && MyLolGame.isAndroid){
					Level.sCurrent.mControls.remove(screenshotButton);	
				}
				if(blinking && !Level.isRacing && Lol.sGame.mCurrLevelNum==-1){
					if(nextBlink==0){
						if(tapJoyCheckNum==2){
							MyLolGame.checkTapjoy();
							tapJoyCheckNum=0;
						}else{
							tapJoyCheckNum++;
						}
						addNextChoiceButton(415, 135, 50, 75, "", MyLolGame.h);
						addPrevChoiceButton(325, 135, 50, 75, "", MyLolGame.h);
						if(MyLolGame.isPostScene && MyLolGame.isAndroid){
							addScreenshotButton(2, 75, 40, 40, "");							
						}
						nextBlink=1;
					}else if(nextBlink==1){
						addNextChoiceButton(415, 135, 50, 75, "gas.png", MyLolGame.h);
						addPrevChoiceButton(325, 135, 50, 75, "brake.png", MyLolGame.h);
						if(MyLolGame.isPostScene && MyLolGame.isAndroid){
							addScreenshotButton(2, 75, 40, 40, "camera.png");							
						}
						nextBlink=0;
					}
					// Counts blink ticks; the screenshot button checks this count.
					MyLolGame.cameraTimer++;
					nextTimer();
				}
			}
    	}, 0.5f);
    }
    /**
     * Same blink loop as nextTimer, but for the screenshot button only. It shares nextBlink and
     * tapJoyCheckNum, so running both loops at once mixes up their phases.
     */
    public static void screenshotBlinkTimer() {
    	Timer.schedule(new Task(){
			@Override
			public void run() {
				if(screenshotButton != null && MyLolGame.isAndroid){
					Level.sCurrent.mControls.remove(screenshotButton);	
				}
				if(blinking && !Level.isRacing && Lol.sGame.mCurrLevelNum==-1){
					if(nextBlink==0){
						if(tapJoyCheckNum==2){
							MyLolGame.checkTapjoy();
							tapJoyCheckNum=0;
						}else{
							tapJoyCheckNum++;
						}
						if(MyLolGame.isPostScene && MyLolGame.isAndroid){
							addScreenshotButton(2, 75, 40, 40, "");							
						}
						nextBlink=1;
					}else if(nextBlink==1){
						if(MyLolGame.isPostScene && MyLolGame.isAndroid){
							addScreenshotButton(2, 75, 40, 40, "camera.png");							
						}
						nextBlink=0;
					}
					screenshotBlinkTimer();
				}
			}
    	}, 0.5f);
    }
    
    /**
     * A locked head is priced at 500*h + 500*(h-2) = 1000*(h-1), so head 3 costs 2000 and head 1
     * costs 0. An unlocked head takes down any price that is showing.
     */
    public static void checkHead(){
    	if(Score.readHeadUnlock(MyLolGame.headNumber)==0){
			MyLolGame.makeBuyMessage(MyLolGame.headNumber*500+(MyLolGame.headNumber - 2)*500, false);
		}else{
			if(MyLolGame.coinDisplayed){
				MyLolGame.coinDisplayed=false;
				MyLolGame.buyCoin.remove(true);
				Level.sCurrent.mControls.remove(buyAmount);
			}
		}
    }
    /**
     * If the chosen speed is locked, it counts the locked levels from 1 up to and including the
     * chosen one and charges that count times a rate set by the car: 500 for cars 1 to 3, 1000 for
     * 4 to 6, 2000 for 7 to 9, and 5000 above that. For car 5 at speed 3 with speeds 2 and 3
     * locked, the price is 2*1000 = 2000.
     */
    public static void checkSpeed(){
    	if(Score.readSpeedUnlock(MyLolGame.sledNumber, MyLolGame.speedNumber)==0){
			speedLevelsToBuy=0;
			for(int x=1; x<MyLolGame.speedNumber+2; x++){
				// The last pass (x = speedNumber+1) does only the pricing, after every level up to
				// speedNumber has been counted.
				if(x==MyLolGame.speedNumber+1){
					if(MyLolGame.sledNumber<4){
						MyLolGame.makeBuyMessage(speedLevelsToBuy*500, false);
					}else if(MyLolGame.sledNumber<7){
						MyLolGame.makeBuyMessage(speedLevelsToBuy*1000, false);
					}else if(MyLolGame.sledNumber<10){
						MyLolGame.makeBuyMessage(speedLevelsToBuy*2000, false);
					}else{
						MyLolGame.makeBuyMessage(speedLevelsToBuy*5000, false);
					}
				}else{
					if(Score.readSpeedUnlock(MyLolGame.sledNumber, x)==0){
						speedLevelsToBuy++;
					}
				}
			}
		}else{
			if(MyLolGame.coinDisplayed){
				MyLolGame.coinDisplayed=false;
				MyLolGame.buyCoin.remove(true);
				Level.sCurrent.mControls.remove(buyAmount);
			}
		}
    }
    
    /**
     * A locked car costs 1000*s + 1000*(s-2) = 2000*(s-1), so car 4 costs 6000. Afterwards the
     * speed readout and flames are rebuilt for the current speed.
     */
    public static void checkSled(){
    	if(Score.readSledUnlock(MyLolGame.sledNumber)==0){
			MyLolGame.makeBuyMessage(MyLolGame.sledNumber*1000 + (MyLolGame.sledNumber - 2)*1000, false);
		}else{
			if(MyLolGame.coinDisplayed){
				MyLolGame.coinDisplayed=false;
				MyLolGame.buyCoin.remove(true);
				Level.sCurrent.mControls.remove(buyAmount);
			}
		}
		Level.sCurrent.mControls.remove(speedInfo);
		displaySpeedInfo();
    }

    /**
     * A locked colour costs 300 times the car number, so any colour on car 4 costs 1200.
     */
    public static void checkColor(){
    	if(Score.readColorUnlock(MyLolGame.sledNumber, MyLolGame.colorNumber)==0){
			MyLolGame.makeBuyMessage(MyLolGame.sledNumber*300, false);
		}else{
			if(MyLolGame.coinDisplayed){
				MyLolGame.coinDisplayed=false;
				MyLolGame.buyCoin.remove(true);
				Level.sCurrent.mControls.remove(buyAmount);
			}
		}
    }
    
    /**
     * A locked background costs 3000*b + 3000*(b-2) = 6000*(b-1), so background 3 costs 12000.
     */
    public static void checkBackground(){
    	if(Score.readBgUnlock(MyLolGame.backgroundNumber)==0){
			MyLolGame.makeBuyMessage(MyLolGame.backgroundNumber*3000 + (MyLolGame.backgroundNumber - 2)*3000, false);
		}else{
			if(MyLolGame.coinDisplayed){
				MyLolGame.coinDisplayed=false;
				MyLolGame.buyCoin.remove(true);
				Level.sCurrent.mControls.remove(buyAmount);
			}
		}
    }
	/**
	 * Stored in nextChoiceButton. A press when not racing steps the current part forward and wraps
	 * from its maximum back to 1. It updates the preview image and runs the matching check, which
	 * shows or clears the price.
	 */
	public static void addNextChoiceButton(final int posX, final int posY, int sizeX, int sizeY, final String imageName, final Hero h) {
		nextChoiceButton = new HudEntity(imageName,
				posX, posY,
				sizeX, sizeY) {

			
			@Override
			void onDownPress(Vector3 v){
				if(Level.isRacing==false){
					Media.getSound("buttonSound.mp3").play();
					if(MyLolGame.bodyPartNum == 1){
						if(MyLolGame.headNumber < MyLolGame.maxHeadNumber){
							MyLolGame.headNumber++;
						}else{
							MyLolGame.headNumber = 1;
						}
						Truck.head.setImage("head"+MyLolGame.headNumber+".png",0);
						checkHead();
					}else if(MyLolGame.bodyPartNum == 2){
						// A new car always starts on colour 1. The body image name joins the car
						// and colour numbers, so car 3 colour 1 becomes "body31.png".
						MyLolGame.colorNumber = 1;
						if(MyLolGame.sledNumber < MyLolGame.maxSledNumber){
							MyLolGame.sledNumber++;
						}else{
							MyLolGame.sledNumber = 1;
						}
						Truck.truck.setImage("body"+MyLolGame.sledNumber+MyLolGame.colorNumber+".png",0);
						checkSled();
						// Sets speedNumber to the highest unlocked speed for the new car, and
						// leaves it unchanged if none is unlocked. The final pass redraws the
						// flames, since checkSled drew them for the old speed.
						for(int x=1; x<MyLolGame.maxSpeedNumber+2; x++){
							if(x==MyLolGame.maxSpeedNumber+1){
								displaySpeedInfo();
							}else{
								if(Score.readSpeedUnlock(MyLolGame.sledNumber, x)>0){
									MyLolGame.speedNumber = x;
								}
							}
						}
					}else if(MyLolGame.bodyPartNum == 3){
						if(MyLolGame.colorNumber < MyLolGame.maxColorNumber){
							MyLolGame.colorNumber++;
						}else{
							MyLolGame.colorNumber = 1;
						}
						Truck.truck.setImage("body"+MyLolGame.sledNumber+MyLolGame.colorNumber+".png",0);
						checkColor();
					}else if(MyLolGame.bodyPartNum == 4){
						if(MyLolGame.speedNumber < MyLolGame.maxSpeedNumber){
							MyLolGame.speedNumber++;
						}else{
							MyLolGame.speedNumber = 1;
						}
						changeSpeed();
						checkSpeed();
					}else if(MyLolGame.bodyPartNum == 5){
						if(MyLolGame.backgroundNumber < MyLolGame.maxBackgroundNumber){
							MyLolGame.backgroundNumber++;
						}else{
							MyLolGame.backgroundNumber = 1;
						}
						MyLolGame.addBackground();
						// Background 4 uses a different island image under the preview car.
						if(MyLolGame.backgroundNumber == 4){
							MyLolGame.riderChoiceIsland.setImage("island2.png", 0);
						}else{
							MyLolGame.riderChoiceIsland.setImage("island.png", 0);
						}
						checkBackground();
					}
				}
			}

			@Override
			void onUpPress() {
			}
		};
		Level.sCurrent.mControls.add(nextChoiceButton);
	}
    
	/**
	 * Stored in prevChoiceButton. It mirrors addNextChoiceButton but steps backwards and wraps
	 * from 1 to the part's maximum.
	 */
	public static void addPrevChoiceButton(final int posX, final int posY, int sizeX, int sizeY, final String imageName, final Hero h) {

		prevChoiceButton = new HudEntity(imageName,
				posX, posY,
				sizeX, sizeY) {

			@Override
			void onDownPress(Vector3 v){
				if(Level.isRacing==false){
					Media.getSound("buttonSound.mp3").play();
					if(MyLolGame.bodyPartNum == 1){
						if(MyLolGame.headNumber > 1){
							MyLolGame.headNumber--;
						}else{
							MyLolGame.headNumber = MyLolGame.maxHeadNumber;
						}
						Truck.head.setImage("head"+MyLolGame.headNumber+".png",0);
						checkHead();
					}else if(MyLolGame.bodyPartNum == 2){
						MyLolGame.colorNumber = 1;
						if(MyLolGame.sledNumber > 1){
							MyLolGame.sledNumber--;
						}else{
							MyLolGame.sledNumber = MyLolGame.maxSledNumber;
						}
						Truck.truck.setImage("body"+MyLolGame.sledNumber+MyLolGame.colorNumber+".png",0);
						checkSled();
						for(int x=1; x<MyLolGame.maxSpeedNumber+2; x++){
							if(x==MyLolGame.maxSpeedNumber+1){
								displaySpeedInfo();
							}else{
								if(Score.readSpeedUnlock(MyLolGame.sledNumber, x)>0){
									MyLolGame.speedNumber = x;
								}
							}
						}
					}else if(MyLolGame.bodyPartNum == 3){
						if(MyLolGame.colorNumber > 1){
							MyLolGame.colorNumber--;
						}else{
							MyLolGame.colorNumber = MyLolGame.maxColorNumber;
						}
						Truck.truck.setImage("body"+MyLolGame.sledNumber+MyLolGame.colorNumber+".png",0);
						checkColor();
					}else if(MyLolGame.bodyPartNum == 4){
						if(MyLolGame.speedNumber > 1){
							MyLolGame.speedNumber--;
						}else{
							MyLolGame.speedNumber = MyLolGame.maxSpeedNumber;
						}
						changeSpeed();
						checkSpeed();
					}else if(MyLolGame.bodyPartNum == 5){
						if(MyLolGame.backgroundNumber > 1){
							MyLolGame.backgroundNumber--;
						}else{
							MyLolGame.backgroundNumber = MyLolGame.maxBackgroundNumber;
						}
						MyLolGame.addBackground();
						if(MyLolGame.backgroundNumber == 4){
							MyLolGame.riderChoiceIsland.setImage("island2.png", 0);
						}else{
							MyLolGame.riderChoiceIsland.setImage("island.png", 0);
						}
						checkBackground();
					}
				}
			}

			@Override
			void onUpPress() {
			}
		};
		Level.sCurrent.mControls.add(prevChoiceButton);
	}
	
	/**
	 * A press throws from the hero's body toward the touch point. Holding throws again only once
	 * milliDelay milliseconds have passed: the ms value is turned into nanoseconds (250 ms is
	 * 250,000,000 ns) and compared with System.nanoTime.
	 */
	public static void addVectorThrowButton(int posX, int posY, int sizeX, int sizeY, final String imageName, final Hero h, final long milliDelay) {

		HudEntity he = new HudEntity(imageName,
				posX, posY,
				sizeX, sizeY) {

			long mLastThrow;

			@Override
			void onDownPress(Vector3 v){
				Level.sCurrent.mProjectilePool.throwAt(h.mBody.getPosition().x, h.mBody.getPosition().y, v.x, v.y,h);	
				mLastThrow = System.nanoTime();
			}

			@Override
			void onHold(Vector3 v) {
				long now = System.nanoTime();
				if (mLastThrow + milliDelay * 1000000 < now) {
					mLastThrow = now;
					Level.sCurrent.mProjectilePool.throwAt(h.mBody.getPosition().x, h.mBody.getPosition().y, v.x, v.y,h);	
				}
			}
		};
		Level.sCurrent.mControls.add(he);
	}
	/**
	 * Throws from the enemy's position toward a point shifted right by Util.getRandom(100) in x,
	 * with the target's y fixed at 50.
	 */
	public static void addVectorThrow(Enemy e) {
		int x = Util.getRandom(100);
    	Level.sCurrent.mProjectilePool.throwAtEnemy(e.mBody.getPosition().x, e.mBody.getPosition().y, (e.mBody.getPosition().x  + x), 50, e);		
}
	/**
	 * Throws once per press. Holding does nothing, because the inherited onHold is empty.
	 */
	public static void addVectorSingleThrowButton(final int posX, final int posY, int sizeX, int sizeY, final String imageName, final Hero h) {
		HudEntity he = new HudEntity(imageName,
				posX, posY,
				sizeX, sizeY) {

			@Override
			void onDownPress(Vector3 v){
				Level.sCurrent.mProjectilePool.throwAt(h.mBody.getPosition().x, h.mBody.getPosition().y, v.x, v.y,h);	
			}

			@Override
			void onUpPress() {
			}
		};
		Level.sCurrent.mControls.add(he);
	}

	/**
	 * Doubles the zoom of the game camera and the background camera together, so both scroll
	 * layers stay matched. The check runs before doubling, so the last step can go past maxZoom: 3
	 * becomes 6 when maxZoom is 4.
	 */
	public static void addZoomOutButton(int posX, int posY, int sizeX, int sizeY, final String imageName, final float maxZoom) {

		HudEntity he = new HudEntity(imageName,
				posX, posY,
				sizeX, sizeY) {

			@Override
			void onDownPress(Vector3 v) {
				if (Level.mGameCam.zoom < maxZoom) {
					Level.mGameCam.zoom *= 2;
					Level.sCurrent.mBgCam.zoom *= 2;
				}
			}
		};
		Level.sCurrent.mControls.add(he);
	}

	/**
	 * Halves both camera zooms while the game camera is above minZoom. The last step can go below
	 * the limit: 3 becomes 1.5 when minZoom is 2.
	 */
	public static void addZoomInButton(int posX, int posY, int sizeX, int sizeY, final String imageName, final float minZoom) {

		HudEntity he = new HudEntity(imageName,
				posX, posY,
				sizeX, sizeY) {

			@Override
			void onDownPress(Vector3 v) {
				if (Level.mGameCam.zoom > minZoom) {
					Level.mGameCam.zoom /= 2;
					Level.sCurrent.mBgCam.zoom /= 2;
				}
			}
		};
		Level.sCurrent.mControls.add(he);
	}

	/**
	 * Only release does anything: it sets Level.rateA, Level.rateB and Level.flipTimer back to
	 * zero. Press and hold are empty.
	 */
	public static void addRotateButton(int posX, int posY, int sizeX, int sizeY, final String imageName, final float rate,
			final Hero h) {

		HudEntity he = new HudEntity(imageName,
				posX, posY,
				sizeX, sizeY) {

		    @Override
			void onDownPress(Vector3 v){
		        
			}
		    @Override
			void onHold(Vector3 v) {
		    }

			@Override
			void onUpPress() {
				Level.rateA = 0;
				Level.rateB = 0;
				Level.flipTimer = 0;
		}
	};
		Level.sCurrent.mControls.add(he);
}

    /**
     * Adds a picture that does not take touches and keeps it in controlImage.
     */
    public static void addImage(int posX, int posY, int sizeX, int sizeY, final String imageName) {
        controlImage = new HudEntity(imageName, posX, posY, sizeX, sizeY);
        controlImage.mIsTouchable = false;
        Level.sCurrent.mControls.add(controlImage);
    }

	/**
	 * On press it passes this button's id and the current level number to the game's trigger
	 * handler.
	 */
	public static void addTriggerControl(int posX, int posY, int sizeX, int sizeY, final String imageName, final int id) {
		HudEntity he = new HudEntity (imageName, posX, posY, sizeX, sizeY) {
		    @Override
		    void onDownPress(Vector3 v) {
		        Lol.sGame.onControlPressTrigger(id, Lol.sGame.mCurrLevelNum);
		    }
		};
		Level.sCurrent.mControls.add(he);
	}
    
    /**
     * One HUD element. Text elements use the colour constructor and override render. Image
     * elements have a screen rectangle in mRange and take touches through the three hook methods.
     */
    public static class HudEntity {

        TextureRegion mImage;
        Rectangle mRange;
        Color mColor = new Color(0, 0, 0, 1);
        // false for text entities, true for image entities
		boolean mIsTouchable;

        /**
         * Channels are divided by 256, so 0 maps to 0, 128 to 0.5 and 255 to about 0.996. mImage
         * and mRange stay null for text entities.
         */
        HudEntity(int r, int g, int b) {
            mColor.r = (float) r / 256;
            mColor.g = (float) g / 256;
            mColor.b = (float) b / 256;
            mIsTouchable = false;
        }

        /**
         * Uses the first region Media.getImage returns. If the lookup gives null, mImage stays
         * null, but the rectangle is still set and touchable, which makes an invisible button.
         */
        HudEntity(String imageName, int posX, int posY, int sizeX, int sizeY) {
            final TextureRegion[] trs = Media.getImage(imageName);
            if (trs != null) {
                mImage = trs[0];
            }
            mRange = new Rectangle(posX,
                    posY,
                    sizeX,
                    sizeY);
            mIsTouchable = true;
        }

        /**
         * Draws the image stretched to the rectangle, with no scaling beyond that and no rotation.
         * A missing image draws nothing.
         */
        void render(SpriteBatch sb) {
            if (mImage != null) {
                sb.draw(mImage,
                        mRange.x,
                        mRange.y,
                        0, 0,
                        mRange.width, mRange.height,
                        1, 1,
                        0);
            }
        }

		/**
		 * The three touch hooks do nothing by default; button subclasses override the ones they
		 * need.
		 */
		void onDownPress(Vector3 v) {
		}

		void onHold(Vector3 v) {
		}

		void onUpPress() {
		}
       
    }

    
 
}
