/*
 * Runs the game as an AndroidGame activity and wires up the Android views around it. onCreate
 * stores the activity in the static context, starts error reporting and updates, builds the three
 * ad views with one shared RedAdListener, and connects the background-scroll panel. Most views are
 * exposed as static fields so that RedAdListener and game code can reach them; they are valid only
 * after onCreate has run. mHandler opens or closes the scene panel on request, and the lifecycle
 * methods pair analytics session starts with their ends. The game begins on LoadingScreen.
 */
package com.belvalix.dinosaur;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.flurry.android.AppCircle;
import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;
import com.millennialmedia.android.MMAdView;
import com.mobclick.android.MobclickAgent;
import com.belvalix.ads.RedAdListener;
import com.belvalix.framework.Screen;
import com.belvalix.framework.impl.AndroidGame;

public class Dinosaur extends AndroidGame {
	
	public static ImageButton imageButton0, imageButton1, imageButton2,
			imageButton3, imageButton4;
	public static RelativeLayout scrollRelative;
	public static ViewGroup contentView;
	public static ScrollView scrollView;
	Bitmap bp;
	public static Handler mHandler;

	//flurry
	public static AppCircle appCircle;
	
	//添加广告
	public static Context context;

	/**
	 * A single listener serves all three ad views, so their fallback logic sees the same shared
	 * view fields.
	 */
	private RedAdListener redListener = new RedAdListener();
	
	public static AdView adMobView;
    public static MMAdView adMMView;
    public static IMAdView adIMView;
    public static IMAdRequest mAdRequest;
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		// Assigned first, because RedAdListener reports events through this static field.
		context = this;
		//友盟错误上报
		MobclickAgent.onError(this);
		//友盟升级
		MobclickAgent.update(this);
		//初始化广告栏
		initAdsView();
		
		// findViewById returns null for an id missing from the current content view, and the setup
		// calls below would then throw.
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		contentView = (ViewGroup) findViewById(R.id.content);
		scrollRelative = (RelativeLayout) findViewById(R.id.scrollRelative);
		// 给ScrollView设置触屏事件
		scrollView.setOnTouchListener(new ScrollPager(scrollView, contentView));
		// The panel starts GONE, so it takes no layout space; the handler later switches it
		// between INVISIBLE and VISIBLE.
		scrollRelative.setVisibility(View.GONE);
		imageButton0 = (ImageButton) findViewById(R.id.bg0);
		imageButton1 = (ImageButton) findViewById(R.id.bg1);
		imageButton2 = (ImageButton) findViewById(R.id.bg2);
		imageButton3 = (ImageButton) findViewById(R.id.bg3);
		imageButton4 = (ImageButton) findViewById(R.id.bg4);

		// Each button gets its own ScrollPager over the same scroll view and content, so a drag
		// that starts on a button still pages the backgrounds.
		imageButton0.setOnTouchListener(new ScrollPager(scrollView, contentView));
		imageButton1.setOnTouchListener(new ScrollPager(scrollView, contentView));
		imageButton2.setOnTouchListener(new ScrollPager(scrollView, contentView));
		imageButton3.setOnTouchListener(new ScrollPager(scrollView, contentView));
		imageButton4.setOnTouchListener(new ScrollPager(scrollView, contentView));
		//用来通知捕获 滚动背景图事件
        mHandler = new Handler() {
            // This Handler is created on the main thread in onCreate, so messages sent from other
            // threads are handled on the main thread, where views may be changed. A what value of
            // 0 closes the panel, 1 opens it, and any other value is ignored.
            public void handleMessage(Message msg) {
                // process incoming messages here
                if(msg.what == 0){
                	GameScreen.isScenceSwitchOpen = false;
                	scrollRelative.setVisibility(View.INVISIBLE);
                }else if(msg.what == 1){
                	GameScreen.isScenceSwitchOpen = true;
                	scrollRelative.setVisibility(View.VISIBLE);
                	// post delays the scroll until after the queued layout work, so scrolling to
                	// the content's top padding applies to the panel once it is visible.
                	scrollView.post(new Runnable() { 
                        @Override 
                        public void run() { 
                        	scrollView.scrollTo(0,contentView.getPaddingTop());
                        } 
                    }); 
                }
            }
        };
	}
	
	private void initAdsView(){
		//admobAd
		adMobView = (AdView) findViewById(R.id.adView);
		// Only AdView starts a request here; the other two views wait hidden until the listener
		// passes the slot down to them.
		adMobView.setAdListener(redListener);
        adMobView.loadAd(new AdRequest());

        adMMView = (MMAdView) findViewById(R.id.mmadView);
		adMMView.setListener(redListener);
		// Both fallback views start hidden, and RedAdListener shows them only when the views above
		// them are not on screen.
		adMMView.setVisibility(View.INVISIBLE);
		//inmobi
		adIMView = (IMAdView) this.findViewById(R.id.imAdview);
		adIMView.setIMAdListener(redListener);
		//create an ad request object 
		mAdRequest = new IMAdRequest();
		// Disable ad test mode
		mAdRequest.setTestMode(false);
		//Set the Ad request object on AdView
		adIMView.setIMAdRequest(mAdRequest);
		// Test mode is switched off on the request before it is attached, and the view stays
		// hidden until onAdRequestCompleted finds the slot free.
		adIMView.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume in onResume so session timing follows the activity's
		// foreground state.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// enableAppCircle is called before the session starts, and appCircle is fetched after it;
		// the session is closed again in onStop.
		FlurryAgent.enableAppCircle();
		// The onStartSession method of the FlurryAgent initializes Flurry SDK for use.
		FlurryAgent.onStartSession(this, Consts.FLURRY_ID);
		//Retrieve AppCircle instance from the FlurryAgent.
		appCircle = FlurryAgent.getAppCircle();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The onEndSession method must be called when the support activity stops or terminates.
		FlurryAgent.onEndSession(this);
	}
	
	
	@Override
	public Screen getStartScreen() {
		// The game starts on a new LoadingScreen, which receives this activity as both constructor
		// arguments.
		return new LoadingScreen(this, this);
	}
}
