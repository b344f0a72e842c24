/*
 * Starts the game: it sets up a full-screen Cocos2D OpenGL view, stores screen scale factors in
 * GB, loads saved progress, animations and looping background music, and runs a first scene
 * holding MainScene. An interstitial ad is shown only when it finishes loading while the static
 * flag m_Val_Ad is still 0. onPause, onStop and onDestroy set that flag to 1, so an ad that loads
 * after the user has left is not shown. A bottom-centred banner AdView sits over the GL view, and
 * showBanner and hideBanner toggle it through GC.g_Activity.
 */
package com.caldario.fish.eat.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;

public class MainActivity extends Activity {
    private CCGLSurfaceView    mGLSurfaceView;// Cocos2DView
    private InterstitialAd interstitial;
    private boolean bIsCreated = false;
    public AdView adView; //Banner
    public static boolean g_bIsInGameScene = false;
    public static int m_Val_Ad = 0;

    private final String MY_INIS_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private final String MY_BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bIsCreated is an instance field, so this guard only stops the body from running twice on
        // the same Activity object.
        if (!bIsCreated) {
            bIsCreated = true;
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            // full screen
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // init view
            mGLSurfaceView    = new CCGLSurfaceView(this);

            // attach the OpenGL view to a window
            setContentView(mGLSurfaceView);

            // Later steps read the activity back through
            // CCDirector.sharedDirector().getActivity(): setGlobals uses it for its sound context
            // and the banner uses it for addContentView. For that reason they come after this
            // attach.
            CCDirector.sharedDirector().attachInView(mGLSurfaceView);

            // Scale factors are measured against a 640x400 reference. A 1280x800 screen gives 2.0
            // on both axes, while a 1920x1080 screen gives 3.0 and 2.7.
            getScaledCoordinate();

            setGlobals();
            // m_Val_Ad is static and outlives this instance within the process, so a value of 1
            // left by an earlier pause is cleared here.
            m_Val_Ad = 0;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            try{
                // Create the interstitial ad
                interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId(MY_INIS_AD_UNIT_ID);

                interstitial.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        // m_Val_Ad == 0 means the activity has not been paused, stopped or
                        // destroyed since onCreate.
                        if (interstitial.isLoaded() && m_Val_Ad == 0)
                            interstitial.show();
                    }
                    public void onAdFailedToLoad(int errorCode){
                    }
                });
            }
            catch(Exception e){
            }

            // This dereferences interstitial, so it must run after the ad object is created above.
            showADS();

            // This must be set before MainScene is built and before the banner Runnable runs,
            // because both read GC.g_Activity.
            GC.g_Activity = this;
	        // onCreate runs on the UI thread, so runOnUiThread executes this Runnable at once and
	        // the banner exists before the first scene starts.
	        runOnUiThread(new Runnable(){
			@Override
			public void run() {
				adView = new AdView(GC.g_Activity);
				adView.setAdUnitId(MY_BANNER_AD_UNIT_ID);
				adView.setAdSize(AdSize.BANNER);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
				// addContentView layers the banner on top of the GL surface instead of replacing
				// it.
				CCDirector.sharedDirector().getActivity().addContentView(adView, params);
				adView.setVisibility(AdView.VISIBLE);
				}
	    });

        // The first scene is a fresh CCScene with the MainScene layer added at z-order -1.
        CCScene pScene = CCScene.node();
        pScene.addChild(new MainScene(), -1);
        CCDirector.sharedDirector().runWithScene(pScene);
    }
    }

    public void showADS(){
        runOnUiThread(new Runnable() {
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                // Begin loading your interstitial.
                interstitial.loadAd(adRequest);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        m_Val_Ad = 1;

        CCDirector.sharedDirector().pause();
        // sharedGameLayer() may return null, so the game layer is only paused when one exists.
        if (GameScene.sharedGameLayer() != null)
            GameScene.sharedGameLayer().onPause(null);

        SoundEngine.sharedEngine().pauseSound();
    }

    @Override
    protected void onResume() {
        super.onResume();

        CCDirector.sharedDirector().onResume();
        if (GameScene.sharedGameLayer() != null)
            GameScene.sharedGameLayer().onResume(null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Music is started and paused on window focus, not in onResume. Passing true makes the
        // track loop.
        if (hasFocus)
            SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.backmusic, true);
        else
            SoundEngine.sharedEngine().pauseSound();

        super.onWindowFocusChanged(hasFocus);
    }

    private void getScaledCoordinate() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        GB.g_fSW = outMetrics.widthPixels;
        GB.g_fSH = outMetrics.heightPixels;
        GB.g_fScaleX = GB.g_fSW / 640.0f;
        GB.g_fScaleY = GB.g_fSH / 400.0f;
    }

    void setGlobals() {
        // load game info
        GB.loadGameInfo();
        // The saved level is clamped to the range 1..LEVEL_COUNT, so a stored 0 becomes 1.
        if (GC.g_nCompleteLevel < 1)
            GC.g_nCompleteLevel = 1;
        else if (GC.g_nCompleteLevel > GC.LEVEL_COUNT)
            GC.g_nCompleteLevel = GC.LEVEL_COUNT;

        loadAnimations();
        preloadSounds();

        SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.backmusic, true);
    }

    void loadAnimations() {
        GB.g_aniPlayerFrm = GB.newAnimation("f_player", 1, 3, true, 0.2f);
        GB.g_aniEnemyFrm = GB.newAnimation("f_enemy", 1, 3, true, 0.2f);
    }

    void preloadSounds() {
        SoundEngine.sharedEngine().preloadSound(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.backmusic);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // back key asks before leaving the game
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            result = false;
            exitGameDialog();
        }

        // For the back key, super is skipped and false is returned, so the default back handling
        // does not run and only the exit dialog appears. Other keys go to super.
        return result? super.onKeyDown(keyCode, event): result;
    }

    public void exitGameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_launcher)
                .setTitle("Exit the Game?")
                .setMessage("Are you sure?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }

                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Failures while stopping the actions and the director are swallowed, so
                        // finish() still runs.
                        try {
                            CCActionManager.sharedManager().removeAllActions();
                            CCDirector.sharedDirector().end();
                        } catch (Exception e) {
                        }
                        finish();

                    }
                });
        builder.create().show();
    }

    public void showBanner(){

        // View visibility may only change on the UI thread. The null check covers calls made
        // before the banner Runnable has created adView.
        GC.g_Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (GC.g_Activity.adView != null)
                    GC.g_Activity.adView.setVisibility(View.VISIBLE);
            }
        });
    }
    public void hideBanner(){

        GC.g_Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (GC.g_Activity.adView != null)
                    GC.g_Activity.adView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Keeps the interstitial from showing after the activity is no longer visible.
        m_Val_Ad = 1;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        m_Val_Ad = 1;

    }



}
