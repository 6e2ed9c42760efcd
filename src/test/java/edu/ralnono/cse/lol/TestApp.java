package edu.ralnono.cse.lol;

import static org.junit.Assert.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector3;
import com.solmenex.comicCar.DesktopRequestHandler;
import com.solmenex.comicCar.MyLolGame;

/**
 * Runs the game in a headless application, the way the desktop launcher joins it, with a GL that
 * draws nothing, a 480x320 screen, and sounds, music and host requests that are recorded.
 */
public class TestApp {

	public static final List<Integer> sRequests = Collections.synchronizedList(new ArrayList<Integer>());
	public static final List<String> sPlayed = Collections.synchronizedList(new ArrayList<String>());
	public static MyLolGame sGame;
	public static int sFps = 60;
	static volatile Throwable sError;
	static volatile boolean sDisposed;
	static InputProcessor sInput;
	static boolean sSplashSeen;

	static Object dflt(Class<?> t) {
		if (t == int.class)
			return 1;
		if (t == long.class)
			return 0L;
		if (t == float.class)
			return 0f;
		if (t == boolean.class)
			return false;
		if (t == String.class)
			return "";
		return null;
	}

	@SuppressWarnings("unchecked")
	static <T> T fake(Class<T> type, final InvocationHandler h) {
		return (T) Proxy.newProxyInstance(TestApp.class.getClassLoader(), new Class<?>[] { type },
				new InvocationHandler() {
					@Override
					public Object invoke(Object p, Method m, Object[] a) throws Throwable {
						Object r = h == null ? null : h.invoke(p, m, a);
						return r != null ? r : dflt(m.getReturnType());
					}
				});
	}

	static Object recorded(Class<?> type, final String name) {
		return fake(type, new InvocationHandler() {
			boolean mPlaying;

			@Override
			public Object invoke(Object p, Method m, Object[] a) {
				if (m.getName().equals("play")) {
					sPlayed.add(name);
					mPlaying = true;
				} else if (m.getName().equals("pause") || m.getName().equals("stop")) {
					mPlaying = false;
				} else if (m.getName().equals("isPlaying")) {
					return mPlaying;
				}
				return null;
			}
		});
	}

	/**
	 * Start the game once for this test class, and wait for its splash screen
	 */
	public static synchronized void start() {
		if (sGame != null)
			return;
		Gdx.gl = Gdx.gl20 = fake(GL20.class, new InvocationHandler() {
			@Override
			public Object invoke(Object p, Method m, Object[] a) {
				// shaders compile and link
				if (m.getName().equals("glGetShaderiv") || m.getName().equals("glGetProgramiv"))
					((IntBuffer) a[2]).put(0, 1);
				return null;
			}
		});
		sGame = new MyLolGame(new DesktopRequestHandler() {
			@Override
			public void showAds(int show) {
				sRequests.add(show);
				super.showAds(show);
			}
		});
		new HeadlessApplication(new ApplicationAdapter() {
			@Override
			public void create() {
				final Graphics g = Gdx.graphics;
				Gdx.graphics = new MockGraphics() {
					@Override
					public int getWidth() {
						return 480;
					}

					@Override
					public int getHeight() {
						return 320;
					}

					@Override
					public float getDeltaTime() {
						return g.getDeltaTime();
					}

					@Override
					public int getFramesPerSecond() {
						return sFps;
					}
				};
				Gdx.input = fake(Input.class, new InvocationHandler() {
					@Override
					public Object invoke(Object p, Method m, Object[] a) {
						if (m.getName().equals("setInputProcessor"))
							sInput = (InputProcessor) a[0];
						return m.getName().equals("getInputProcessor") ? sInput : null;
					}
				});
				Gdx.audio = fake(Audio.class, new InvocationHandler() {
					@Override
					public Object invoke(Object p, Method m, Object[] a) {
						String name = ((FileHandle) a[0]).name();
						return recorded(m.getName().equals("newSound") ? Sound.class : Music.class, name);
					}
				});
				Gdx.app.getPreferences("comicCar").clear();
				Gdx.app.getPreferences("comicCar").flush();
				guard(new Runnable() {
					@Override
					public void run() {
						sGame.create();
					}
				});
			}

			@Override
			public void render() {
				if (sError == null)
					guard(new Runnable() {
						@Override
						public void run() {
							sGame.render();
						}
					});
			}

			@Override
			public void dispose() {
				sDisposed = true;
			}
		});
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return sGame.getScreen() instanceof Splash;
			}
		}, 20);
		sSplashSeen = true;
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return sGame.getScreen() == Level.sCurrent && MyLolGame.pastSplashScreen;
			}
		}, 10);
	}

	static void guard(Runnable r) {
		try {
			r.run();
		} catch (Throwable t) {
			t.printStackTrace();
			sError = t;
		}
	}

	/**
	 * Run on the game's thread, between frames, and wait for it
	 */
	public static <T> T on(final Callable<T> c) {
		final CountDownLatch done = new CountDownLatch(1);
		final Object[] result = new Object[2];
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					result[0] = c.call();
				} catch (Throwable t) {
					result[1] = t;
				}
				done.countDown();
			}
		});
		try {
			if (!done.await(20, TimeUnit.SECONDS))
				fail("the game's thread did not answer");
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		if (result[1] != null)
			throw new AssertionError(result[1]);
		if (sError != null)
			throw new AssertionError(sError);
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	public static void on(final Runnable r) {
		on(new Callable<Object>() {
			@Override
			public Object call() {
				r.run();
				return null;
			}
		});
	}

	/**
	 * Wait until a condition, read on the game's thread, holds
	 */
	public static void waitFor(Callable<Boolean> condition, float seconds) {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (!on(condition)) {
			if (System.currentTimeMillis() > end)
				fail("waited " + seconds + " s in vain");
			sleep(0.02f);
		}
	}

	public static void sleep(float seconds) {
		try {
			Thread.sleep((long) (seconds * 1000));
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Let a number of frames pass
	 */
	public static void frames(int n) {
		for (int i = 0; i < n; i++)
			on(new Runnable() {
				@Override
				public void run() {
				}
			});
	}

	/**
	 * Clear the saved game and the records, show the menu, which saves the free unlocks, and play
	 * a level
	 */
	public static void play(final int level) {
		on(new Runnable() {
			@Override
			public void run() {
				Gdx.app.getPreferences("comicCar").clear();
				Gdx.app.getPreferences("comicCar").flush();
				com.badlogic.gdx.utils.Timer.instance().clear();
				sGame.doPlayLevel(0);
				if (level != 0)
					sGame.doPlayLevel(level);
			}
		});
		frames(2);
		sRequests.clear();
		sPlayed.clear();
	}

	/**
	 * Play race n as the race button does, after progress reached it, on a course made from a fixed
	 * seed: level 2 then has every kind of object, each with a further slot.
	 */
	public static void race(final int level) {
		play(0);
		on(new Runnable() {
			@Override
			public void run() {
				Score.saveUnlocked(level);
				Util.sRandom = new java.util.Random(1);
				sGame.doPlayLevel(level);
			}
		});
		frames(2);
		sRequests.clear();
		sPlayed.clear();
	}

	/**
	 * Play a race whose truck the course cannot stop: its rider counts as killed already
	 */
	public static void safeRace(int level) {
		race(level);
		Physics.riderKilled = true;
	}

	/**
	 * The texts that the HUD controls of the current level show
	 */
	public static List<String> texts() {
		return on(new Callable<List<String>>() {
			@Override
			public List<String> call() throws Exception {
				List<String> l = new ArrayList<String>();
				for (Controls.HudEntity c : Level.sCurrent.mControls)
					for (java.lang.reflect.Field f : c.getClass().getDeclaredFields())
						if (f.getType() == String.class && f.getName().startsWith("val$")) {
							f.setAccessible(true);
							l.add((String) f.get(c));
						}
				return l;
			}
		});
	}

	/**
	 * The level being played is a given one
	 */
	static Callable<Boolean> levelIs(final int level) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return sGame.mCurrLevelNum == level;
			}
		};
	}

	/**
	 * The sprite of a type added last to the current level
	 */
	@SuppressWarnings("unchecked")
	static <T extends PhysicsSprite> T last(final Class<T> type) {
		return on(new Callable<T>() {
			@Override
			public T call() {
				T found = null;
				for (PhysicsSprite s : Level.mSprites)
					if (type.isInstance(s))
						found = (T) s;
				return found;
			}
		});
	}

	/**
	 * Put a sprite where another one is, as if one ran into the other
	 */
	public static void moveOnto(final PhysicsSprite s, final PhysicsSprite target) {
		on(new Runnable() {
			@Override
			public void run() {
				s.mBody.setTransform(target.mBody.getPosition(), 0);
			}
		});
		frames(3);
	}

	/**
	 * Drag a finger along a line of HUD points
	 */
	public static void drag(final float x1, final float y1, final float x2, final float y2) {
		on(new Runnable() {
			@Override
			public void run() {
				InputProcessor ip = Gdx.input.getInputProcessor();
				ip.touchDown((int) x1, (int) (320 - y1), 0, 0);
				for (int i = 1; i <= 10; i++)
					ip.touchDragged((int) (x1 + (x2 - x1) * i / 10), (int) (320 - y1 - (y2 - y1) * i / 10), 0);
				ip.touchUp((int) x2, (int) (320 - y2), 0, 0);
			}
		});
		frames(2);
	}

	/**
	 * Touch and let go at a HUD point, in pixels from the bottom left
	 */
	public static void tapHud(float x, float y) {
		touchHud(x, y);
		frames(2);
	}

	/**
	 * Put a finger down, or lift it, at a HUD point
	 */
	public static void press(final float x, final float y, final boolean down) {
		on(new Runnable() {
			@Override
			public void run() {
				if (down)
					Gdx.input.getInputProcessor().touchDown((int) x, (int) (320 - y), 0, 0);
				else
					Gdx.input.getInputProcessor().touchUp((int) x, (int) (320 - y), 0, 0);
			}
		});
	}

	static void touchHud(final float x, final float y) {
		on(new Runnable() {
			@Override
			public void run() {
				InputProcessor ip = Gdx.input.getInputProcessor();
				ip.touchDown((int) x, (int) (320 - y), 0, 0);
				ip.touchUp((int) x, (int) (320 - y), 0, 0);
			}
		});
	}

	/**
	 * Touch and let go at a point in the world, in metres
	 */
	public static void tapWorld(float x, float y) {
		Vector3 s = on(screenOf(x, y));
		tapHud(s.x, s.y);
	}

	static Callable<Vector3> screenOf(final float x, final float y) {
		return new Callable<Vector3>() {
			@Override
			public Vector3 call() {
				return Level.mGameCam.project(new Vector3(x, y, 0));
			}
		};
	}

	/**
	 * The sprite whose touch calls onTouchTrigger with an id
	 */
	public static PhysicsSprite byTrigger(final int id) {
		return on(new Callable<PhysicsSprite>() {
			@Override
			public PhysicsSprite call() {
				for (PhysicsSprite s : Level.mSprites)
					if (s.mTouchTriggerId == id)
						return s;
				throw new AssertionError("no sprite with touch trigger " + id);
			}
		});
	}

	/**
	 * Touch the middle of a sprite
	 */
	public static void tap(PhysicsSprite s) {
		tapWorld(s.getXPosition() + s.getWidth() / 2, s.getYPosition() + s.getHeight() / 2);
	}

	static Vector3 screenOf(PhysicsSprite s) {
		return on(screenOf(s.getXPosition() + s.getWidth() / 2, s.getYPosition() + s.getHeight() / 2));
	}
}
