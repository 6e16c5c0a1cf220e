/*
 * Shows a full-screen portrait splash of centred images, each fading in from its own start
 * opacity, then opens ShowHowToPlayActivity and finishes itself. onCreate fills mSplashParams and
 * builds the handler, and showSplash then posts one delayed message per image plus one closing
 * message. The handler runs on the main thread: the first kind swaps and animates the image, the
 * second moves on to the next screen.
 */
package com.dratalix.cfuture.thunder.power.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dratalix.cfuture.thunder.power.R;
import com.dratalix.cfuture.thunder.power.activity.ShowHowToPlayActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {
	
    /**
     * Length in milliseconds of every fade-in, the same for all images whatever their life.
     */
    private int mAnimationDuration = 1500;
    private List<SplashResource> mSplashParams;
    
    private FrameLayout frameLayout;
    private ImageView imageView;
    private Handler handler;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first because addSplashResource and showSplash both use the list and handler it
        // creates.
        init();
        setScreenVertical();
        setFullScreen();
        // Android requires window features to be requested before setContentView, so this call
        // must stay above the next line.
        setHideTitleBar();
        setContentView(createSplashLayout());
        addSplashResource();
        onSplash();
        // Scheduled last, once imageView exists for the handler to update.
        showSplash();
    }
    
    private void setScreenVertical() {
       setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    
    private void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    
    private void setHideTitleBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    
    private View createSplashLayout() {
        frameLayout = new FrameLayout(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(layoutParams);
        frameLayout.setBackgroundColor(getSplashScreenBackground());
        
        imageView = new ImageView(this);
        FrameLayout.LayoutParams child_params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        child_params.gravity = Gravity.CENTER;
        frameLayout.addView(imageView, child_params);

        return frameLayout;
    }
    
    private void addSplashResource() {
        mSplashParams.add(new SplashResource(R.drawable.fist, 1500, 2));
    }
    
    protected int getSplashScreenBackground() {
    	return Color.WHITE;
    }

    /**
     * Clamps to 0..10 and divides by ten, so 2 gives 0.2, 15 gives 1.0 and -3 gives 0.0.
     */
    private float converToAlpha(int val) {
        return (float)(Math.max(0, Math.min(val, 10)) / 10d);
    }
    
    private void onSplash() {
    	new Thread(new Runnable() {
			
			@Override
			public void run() {
				Looper.prepare();
			}
		}).start();
    }
    
    private void init() {
    	mSplashParams = new ArrayList<SplashResource>();
    	// Built in onCreate on the main thread, so it binds to the main looper and may touch the
    	// views.
    	handler = new Handler() {
    		
			@Override
			public void handleMessage(Message msg) {
				
				// A what of 0 carries the image id in arg1 and the start opacity in arg2; any
				// other value ends the splash.
				if (msg.what == 0) {
					int resId = msg.arg1;
					int startAlpha = msg.arg2;
					AlphaAnimation animation = new AlphaAnimation(converToAlpha(startAlpha), 1.0f);
				    animation.setDuration(mAnimationDuration);
				    imageView.setImageResource(resId);
				    imageView.startAnimation(animation);
				} else {
					nextUI();
					SplashActivity.this.finish();
				}
				
				super.handleMessage(msg);
			}
    	};
    }
    
    private void showSplash() {
    	// life is the running delay: the first image shows at 100 ms and each later message waits
    	// a further life of the previous image. With the single fist entry of life 1500, the image
    	// shows at 100 ms and the closing message fires at 1600 ms.
    	int life = 0;
    	int maxIndex = mSplashParams.size() - 1;
    	// Runs one step past the last index so the final pass posts the closing message.
    	for (int i = 0; i <= mSplashParams.size(); ++i) {
    		if (i <= maxIndex) {
    			if (i == 0) {
    				life += 100;
    			} else {
    				life += mSplashParams.get(i - 1).getLife();
    			}
    			Message msg = new Message();
    			msg.what = 0;
    			msg.arg1 = mSplashParams.get(i).getImageResId();
    			msg.arg2 = mSplashParams.get(i).getStartAlpha();
    			handler.sendMessageDelayed(msg, life);
    		} else {
    			life += mSplashParams.get(maxIndex).getLife();
    			Message msg = new Message();
    			msg.what = 1;
    			handler.sendMessageDelayed(msg, life);
    		}
    	}
    }
    
    private void nextUI() {
        Intent intent = new Intent(SplashActivity.this, ShowHowToPlayActivity.class);
        startActivity(intent);
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reports every key as handled except the first, non-repeated press of Back, and never
		// passes keys on to the superclass.
		return keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0;
	}
}
