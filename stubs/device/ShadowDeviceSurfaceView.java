/*
 * Stand-in for the device's screen, not part of the app: on a phone the display gives a
 * SurfaceView its surface, calls surfaceCreated once the view is on screen and hands out a canvas
 * from lockCanvas. Robolectric has no display, so this shadow's holder draws on a Bitmap the size of
 * the screen, keeps each frame that unlockCanvasAndPost posts, and calls every callback's
 * surfaceCreated when the view is attached to its window. robolectric.properties registers it.
 */
package device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class ShadowDeviceSurfaceView extends ShadowSurfaceView {

	@RealObject
	private SurfaceView realView;

	private final ScreenHolder screenHolder = new ScreenHolder();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return screenHolder;
	}

	@Implementation
	@Override
	protected void onAttachedToWindow() {
		for (SurfaceHolder.Callback callback : screenHolder.getCallbacks()) {
			callback.surfaceCreated(screenHolder);
		}
	}

	/** The frame last posted by unlockCanvasAndPost, or null before the first. */
	public Bitmap getPostedFrame() {
		return screenHolder.posted;
	}

	private class ScreenHolder extends FakeSurfaceHolder {
		private Bitmap screen;
		private Bitmap posted;

		@Override
		public Canvas lockCanvas() {
			if (screen == null) {
				DisplayMetrics metrics = realView.getResources().getDisplayMetrics();
				screen = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels,
						Bitmap.Config.ARGB_8888);
			}
			return new Canvas(screen);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			posted = screen.copy(Bitmap.Config.ARGB_8888, false);
		}
	}
}
