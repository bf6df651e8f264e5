package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * Stand-in for AndEngine's engine options: the values are kept, nothing more. No sound, music or
 * render setting is applied, since the stand-in plays and draws nothing itself.
 */
public class EngineOptions {

	private final boolean mFullscreen;
	private final ScreenOrientation mScreenOrientation;
	private final RatioResolutionPolicy mResolutionPolicy;
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final RenderOptions mRenderOptions = new RenderOptions();
	private WakeLockOptions mWakeLockOptions;

	/**
	 * Only a RatioResolutionPolicy fits here, where AndEngine takes any IResolutionPolicy.
	 */
	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
		mFullscreen = pFullscreen;
		mScreenOrientation = pScreenOrientation;
		mResolutionPolicy = pResolutionPolicy;
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public AudioOptions getAudioOptions() {
		return mAudioOptions;
	}

	public RenderOptions getRenderOptions() {
		return mRenderOptions;
	}

	public void setWakeLockOptions(WakeLockOptions pWakeLockOptions) {
		mWakeLockOptions = pWakeLockOptions;
	}

	public static class AudioOptions {
		private boolean mNeedsSound, mNeedsMusic;
		private final SoundOptions mSoundOptions = new SoundOptions();

		public void setNeedsSound(boolean pNeedsSound) {
			mNeedsSound = pNeedsSound;
		}

		public void setNeedsMusic(boolean pNeedsMusic) {
			mNeedsMusic = pNeedsMusic;
		}

		public SoundOptions getSoundOptions() {
			return mSoundOptions;
		}
	}

	public static class SoundOptions {
		private int mMaxSimultaneousStreams;

		public void setMaxSimultaneousStreams(int pMaxSimultaneousStreams) {
			mMaxSimultaneousStreams = pMaxSimultaneousStreams;
		}
	}

	public static class RenderOptions {
		private boolean mDithering, mMultiSampling;

		public void setDithering(boolean pDithering) {
			mDithering = pDithering;
		}

		public void setMultiSampling(boolean pMultiSampling) {
			mMultiSampling = pMultiSampling;
		}
	}
}
