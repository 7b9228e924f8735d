/*
 * Activity that hosts a native game library. The native side calls the static *_java methods to
 * read assets and private files, play sounds, drive rendering, start purchases and ask for text
 * input. The Java side passes key, touch, network and HTTP events back through the native methods.
 * Touches and incoming messages wait in static slots until returnFunMouse_java or returnFun_java
 * is called. onCreate must run first, because it sets ygm, the file table, the sound manager, the
 * surface and the toast that the static methods use. onPause and onResume stop and restart the
 * frame timer unless a payment is open.
 */
package sz.net.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Xml;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import mm.purchasesdk.Purchase;

import org.xmlpull.v1.XmlPullParser;

public class YayoGameMidlet extends Activity implements DialogInterface.OnClickListener{
	static{
		System.loadLibrary("GameMidlet");
	}
	/**
	 * Fixed game resolution that touch points are scaled to in YayoOpenGl3D.onTouchEvent.
	 */
	public static final int screenW_android =480;
	public static final int screenH_android =800;
	
	
 	private static final String APPID     = "YOUR_APP_ID";
 	private static final String APPKEY    = "YOUR_APP_KEY";
 	/**
 	 * Set up in onCreate together with iapHandler and mListener; yayoPay_java places orders
 	 * through these.
 	 */
 	public Purchase purchase;
 	IapResultHandler iapHandler;
 	PurchaseListener mListener;
 	public int payresult;
	
	/**
	 * The running activity, set in onCreate; the static methods that need a context or
	 * myUI_Handler go through it, so they throw NullPointerException if called before onCreate.
	 */
	public static YayoGameMidlet ygm;
	public static SoundManager yayosound;
	/**
	 * When true, playSounds_java drops play requests.
	 */
	public static boolean paying_you;
	
	/**
	 * AllFileName holds the names registered by yayoOpen_java, and the returned index is the
	 * handle for yayoGetDataLen_java and yayoReadData_java; slot 0 is never filled, because
	 * counting starts at 1 and wraps to 2.
	 */
	public static int AllFilelen=1;
	public static String[] AllFileName;
	/**
	 * Both null means the frame timer is not running, which is what startTimer_java checks.
	 */
	public static Timer mTimer;
	public static TimerTask mTimerTask;
	private static String YayoPropIds;
	
	public static YayoOpenGl3D YayoAndroidSurface;
	/**
	 * Pending touch points in game resolution, one slot each for down, up and move; an x of -1
	 * marks a slot as empty.
	 */
	static int mdx=-1,muy=-1,mdy=-1,mux=-1,mmx=-1,mmy=-1;
	public static String mouseDowndata;
	
	private static ProgressDialog mProgressDialog;
	
	protected static DisplayMetrics dm;
	static Toast YayoToast;
	private static FileOutputStream osw;

	
	/**
	 * Set in yayoPay_java; while true, onPause and onResume leave the timer and the sound alone.
	 */
	public static boolean ispaying;
	
	private static short input_type;
	
	public static int userID;
	public static int dingnum;
	
	private ScreenReceiver mScreenReceiver;
	
	/**
	 * Inboxes for up to 100 network messages and 10 HTTP replies waiting for returnFun_java; a
	 * null entry is a free slot, and a message that arrives when every slot is full is dropped.
	 */
	private static String[] str_mqtt=new String[100];
	private static byte[][] payload_mqtt=new byte[100][];
	private static String[] msg_http = new String[10];
	
	/**
	 * GameHandler receives message 1 from getInput_java and message 2 from sendMessage_java.
	 */
	protected Handler myUI_Handler = new GameHandler(this);
	
	public static void initYayoNet_java(String url, String context ,int port ,int conn) {
	}
	
	public static void HttpGet_java(String url,String onu) {
		// HttpSender.post gets onu first and url second.
		HttpSender.post(onu,url);
	}
	
	public static void yayoUpdate_java(String url) {
		
	}
	
	private static String input_str;
	/**
	 * Stores the prompt type and initial text, then sends message 1 to myUI_Handler, so the
	 * handler finds both values already set when it runs.
	 */
	public static void getInput_java(short type,String laststr) {
		input_type = type;
		input_str = laststr;
		Message msg=new Message();
		msg.what = 1;
		ygm.myUI_Handler.sendMessage(msg);	
	}

	public static void showMsseage(final String msg) {
		// Reuses the single toast made in onCreate; a new text replaces the one still showing.
		ygm.runOnUiThread(new Runnable() {
			public void run() {
				YayoToast.setText(msg);
				YayoToast.show();
			}
		});
	}
	
	public static void yayoGetWarn_java(String msg) {
	}
	
	public static void sendMessage_java(String msg,String gid){
		Message s_msg=new Message();
		s_msg.what=2;
		Bundle bd=new Bundle();
		// msg goes under the key "type" and gid under "message", so the receiving side must read
		// these keys.
		bd.putString("type", msg);
		bd.putString("message", gid);
		s_msg.setData(bd);
		ygm.myUI_Handler.sendMessage(s_msg);
	}
	
	static void yayoPay_java(String propname,String propid,String numid,String name,String price) throws Exception {
		// Pauses looping sound and sets ispaying before ordering, so that onPause and onResume
		// skip the timer and sound while the order is open. Only propid is used. The order's
		// callbacks go to mListener.
		yayosound.pauseLoop();
		// Pay code: app id, a "0" and the prop id
		YayoPropIds=APPID+"0"+propid;
		ispaying=true;
		ygm.purchase.order(YayoGameMidlet.ygm,YayoPropIds,ygm.mListener);
	}

	/**
	 * Takes available() on a newly opened asset as its length; returns 0 if the asset can't be
	 * opened.
	 */
	public static int yayoGetResLen_java(String filname) {
		int filelen=0;
		try{
			InputStream io=ygm.getResources().getAssets().open(filname);
			filelen=io.available();
			io.close();
		}catch (Exception e){
			e.printStackTrace();
		}
		return filelen;
	}
	
	/**
	 * Same as yayoGetResLen_java but for a handle from yayoOpen_java; an out-of-range handle also
	 * gives 0.
	 */
	public static int yayoGetDataLen_java(int filepoint) {
		int filelen=0;
		try{
			String filename=AllFileName[filepoint];
			InputStream io=ygm.getResources().getAssets().open(filename);
			filelen=io.available();
			io.close();
		}catch (Exception e){
			e.printStackTrace();
		}
		return filelen;
	}

	/**
	 * Returns readlen bytes starting at starpoint, or null on any error; if the asset ends early,
	 * the rest of the array stays zero.
	 */
	public static byte[] yayoReadRES_java(String filedir, int starpoint,int readlen) {
		byte[] fildata;
		try {
			InputStream io = ygm.getResources().getAssets().open(filedir);
			fildata = new byte[readlen];
			readRange(io, starpoint, fildata);
			io.close();
		} catch (Exception e) {
			fildata = null;
			e.printStackTrace();
		}
		return fildata;
	}
	
	// Skips to starpoint and fills buf. Skip and read may each stop short, so both repeat until
	// buf is full or the asset ends.
	private static void readRange(InputStream io, int starpoint, byte[] buf) throws IOException {
		long left = starpoint, skipped;
		// A skip that returns 0 ends the loop. For example, starpoint 10 on a 4-byte asset skips
		// 4, then gets 0; read then returns -1 and the buffer stays all zero.
		while (left > 0 && (skipped = io.skip(left)) > 0) {
			left -= skipped;
		}
		int done = 0, got;
		while (done < buf.length && (got = io.read(buf, done, buf.length - done)) > 0) {
			done += got;
		}
	}
	
	public static void yayoWriteFILE_java(byte[] data, String path) {
		// Without an append flag the file is replaced each time; try-with-resources closes it even
		// if write fails, and errors are only printed.
		try (FileOutputStream io = ygm.openFileOutput(path,Context.MODE_PRIVATE)) {
			io.write(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static byte[] yayoReadFILE_java(String path) {
		byte[] filedata;
		try {
			FileInputStream io = ygm.openFileInput(path);
			// The buffer is sized by available() and filled with one read; a missing file gives
			// null.
			filedata = new byte[io.available()];
			io.read(filedata);
			io.close();
		} catch (Exception e) {
			filedata = null;
			e.printStackTrace();
		}
		return filedata;
	}
	/**
	 * When external storage is mounted, creates the log directory and file if needed and opens the
	 * file, replacing any earlier log; otherwise osw stays null.
	 */
	private static void creatLog() {
		try{
			if(Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())){
				File file = new File(PATH);
				File fio=new File(PATH+FILENAME);
				if(!file.exists()){
					file.mkdirs();
				}
				if(!fio.exists()){
					fio.createNewFile();
				}
				osw=new FileOutputStream(fio);
			}
		}catch (Exception e) {
			
		}
	}
	
	/**
	 * Writes the number and a space, e.g. 42 becomes "42 "; any failure, including a null osw, is
	 * ignored.
	 */
	public static void onWrite(int num){
		try{
			
			String write = num+" ";
			osw.write(write.getBytes());
		}catch (Exception e) {
			
		}
	}
	private static final String PATH ="/sdcard/yayolog";
	private static final String FILENAME="/log.txt";

	/**
	 * Handle-based form of yayoReadRES_java; a readlen of 0 returns null without opening the
	 * asset.
	 */
	public static byte[] yayoReadData_java(int number, int starpoint,int readlen) {
		byte[] fildata = null;
		if (readlen != 0) {
			try {
				String filename = AllFileName[number];
				InputStream io = ygm.getResources().getAssets().open(filename);
				byte[] buffer = new byte[readlen];
				readRange(io, starpoint, buffer);
				io.close();
				fildata = buffer;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return fildata;
	}

	
	public static void yayoCloseData_java(int num) {
		
	}
	
	public static void yayoFlushScreen_java(int num) {
		// The surface uses RENDERMODE_WHEN_DIRTY (see onCreate), so a frame is drawn only when
		// requested.
		YayoAndroidSurface.requestRender();
	}

	/**
	 * The argument is ignored. The task runs at once and then every 30 ms, and a second call while
	 * the timer is running does nothing.
	 */
	public static void startTimer_java(int timers) {
		if(mTimerTask==null&&mTimer==null){
			mTimerTask=new RenderTask();
			mTimer=new Timer();
			mTimer.schedule(mTimerTask, 0,30);
		}
	}
	public static void stopTimer_java(int timers) {
		// Both fields are set to null so the next startTimer_java builds a new Timer, since a
		// cancelled Timer cannot be scheduled again.
		if(mTimerTask!=null){
			mTimerTask.cancel();
		}
  		if(mTimer!=null){
  			mTimer.cancel();
  		}
  		
		mTimerTask=null;
		mTimer=null;
	}

	public static void playSounds_java(int sound, int times) {
		if(!paying_you){
			yayosound.play(sound, times);
		}
	}

	public static void stopSounds_java(int sound) {
		yayosound.stopLoop(sound);
	}

	/**
	 * Ignores sound and releases the whole SoundManager.
	 */
	public static void releaseSounds_java(int sound) {
		yayosound.release();
	}

	public static void yayoExitGame_java(int sound) {
		yayosound.release();
		ygm.finish();
	}
	public static void onShowPromptDialog(){
		// Prefills the text with the last string from getInput_java; both buttons report to
		// ygm.onClick, and focus changes toggle the keyboard through onFocusChange. It builds a
		// dialog, so it has to run on the UI thread.
		final EditText et = (EditText) LayoutInflater.from(ygm).inflate(R.layout.prompt_view, null);
		et.setText(input_str);
		et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				ygm.onFocusChange(hasFocus, et);
			}
		});
		new AlertDialog.Builder(ygm).setView(et).setPositiveButton("确定", ygm).setNeutralButton("取消", ygm).show();
	}
	public static String[] yunwa=new String[2];
	public static void yayoYunvaVoice_java(String userUrl,String roomUrl,int userId,int dingnum) {
	
		
		yunwa[0]=userUrl;
		yunwa[1]=roomUrl;
		userID=userId;
		YayoGameMidlet.dingnum=dingnum;
		
	}
	public static String qudaoname = "111";
	public static String yayoGetQudao_java(int num) {
		
		// Either the default "111" or the text read by aboutReadXML.
		return qudaoname;
	}

	
	/**
	 * Returns 1 when the private file can't be opened and 0 when it opens.
	 */
	public static byte yayonoFile_java(String path) {
		int no=0;
		try{
			ygm.openFileInput(path).close();
		}
		catch (Exception e) {
			no=1;
			e.printStackTrace();
		}
		return    (byte)no;
	}
	/**
	 * Stores a name and returns its handle. Handles run from 1 to 299: the call that stores slot
	 * 299 raises AllFilelen to 300, which resets it to 2. Later names therefore reuse handles from
	 * 2 on, while handle 1 keeps its first name.
	 */
	public static int yayoOpen_java(String filaddr) {
		int result=0;
		try{
			AllFileName[AllFilelen++]=filaddr;
			result = AllFilelen-1;
			if(AllFilelen>299){
				AllFilelen=2;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	static boolean iskeyback=false,isscreenoff=false,inFont=false;
	// Delivers the queued network and HTTP messages to the native side
	public static void returnFun_java() {
		// Each slot is cleared right after delivery so it can be filled again; messages go out in
		// slot order, which can differ from arrival order once slots have been freed.
		for(int i=0;i<100;i++){
			if(str_mqtt[i]!=null){
				ygm.yayoNetMessage(str_mqtt[i], payload_mqtt[i]);
				str_mqtt[i]=null;
				payload_mqtt[i]=null;
			}
		}
		for(int i=0;i<10;i++){
			if(msg_http[i]!=null){
				ygm.yayoHttpOut(msg_http[i]);
				msg_http[i]=null;
			}
		}
	}
	

	public static void returnFunMouse_java() {
		// Delivers at most one pending down, move and up, in that order, and empties each slot.
		// Because onTouchEvent fills only empty slots, the first of several moves between calls is
		// kept and the rest are dropped.
		if(mdx!=-1){
			ygm.yayoMouseDown(mdx,mdy);
			mdx=-1;
		}
		if(mmx!=-1){
			ygm.yayoMouseMove(mmx, mmy);
			mmx=-1;
		}
		if(mux!=-1){
			ygm.yayoMouseUp(mux,muy);
			mux=-1;
		}
	}
	
	public static void yayoNetMessage_java(String topic,byte[] payload) {
		// Copies the payload into the first free slot, so later changes to the caller's array
		// don't reach the queue; a null payload throws NullPointerException.
		int len=payload.length;
		for(int i=0;i<100;i++){
			if(str_mqtt[i]==null){
				str_mqtt[i]=topic;
				payload_mqtt[i]=new byte[len];
				for(int j=0;j<len;j++){
					payload_mqtt[i][j]=payload[j];
				}
				break;
			}
		}
	}
	public static void returnHttp(String msg){
		// Takes the first free of 10 slots; when all are full, the reply is dropped.
		for(int i=0;i<10;i++){
			if(msg_http[i] == null){
				msg_http[i] = msg;
				break;
			}
		}
	}

	public static void getMouseDownData_java(String string) {
		mouseDowndata = string;
		
	}

	/**
	 * Implemented in the native library loaded in the static block.
	 */
	public native void yayoHttpOut(String reply);
	public native void yayoKeyPress(int number);
	public native void yayoKeyRelease(int number);
	public native void yayoMouseDown(int x,int y);
	public native void yayoMouseUp(int x,int y);
	public native void yayoMouseMove(int x,int y);
	public native void yayoNetMessage(String topic,byte[] payload);
	public native void yayoCallback(int result);
	public native void yayoInput(String content,short type);
	public native void getMouseDownData();
	public native void yayoExitGame();
	public native int[] getScreenBuffer(int num);
	public native void yayoPaint();
	public native void yayoResume();
	public native void yayoaddpopux();
	public native void yayoInitMidlet(int width,int height);
	public native void ucPaycheck();
	public native int yayoGetDingdanNum();
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,final Intent data) {
	}
  	
	@Override
	public void onAttachedToWindow() {
	    super.onAttachedToWindow();
	}
	
	// Hides the soft keyboard; the positive button also passes the entered text to the game
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// The lookup needs the prompt_view EditText to have the id editText_prompt.
			EditText et = (EditText) ((AlertDialog) dialog).findViewById(R.id.editText_prompt);
			((InputMethodManager) ygm.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(et.getWindowToken(), 0);
			yayoInput(et.getText().toString(), input_type);
		}
		if (which == DialogInterface.BUTTON_NEUTRAL) {
			((InputMethodManager) ygm.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(((AlertDialog) dialog)
					.findViewById(R.id.editText_prompt).getWindowToken(), 0);
		}
	}
	
    @Override public void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        
        HttpSender.initialize();
        
        
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // ygm and AllFileName are set before yayoInitMidlet, so the native init can already call
        // the static methods that use them.
        ygm=YayoGameMidlet.this;
        AllFileName=new String[1000];
        AllFilelen=1;
        creatLog();
        // Native code receives the real pixel size; touch scaling divides by the same dm values.
        yayoInitMidlet(dm.widthPixels, dm.heightPixels);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
    	                     WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	PayManager.initialize();
        yayosound =new SoundManager(ygm);
        YayoAndroidSurface =new YayoOpenGl3D(this);
        YayoAndroidSurface.setRenderer(new NdkGLRenderer());
        YayoAndroidSurface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        LinearLayout llayout = (LinearLayout)findViewById(R.id.yayoGame);
		llayout.addView(YayoAndroidSurface);
		YayoToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
	  	YayoToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, dm.widthPixels/2, 0);
	  	mProgressDialog= new ProgressDialog(this);
    	mProgressDialog.setIndeterminate(true);
    	mProgressDialog.setMessage("请稍候...");
		// iapHandler must exist before mListener, which takes it, and purchase.init needs
		// mListener.
		iapHandler = new IapResultHandler(YayoGameMidlet.this);
		mListener = new PurchaseListener(YayoGameMidlet.this, iapHandler);
		purchase = Purchase.getInstance();
		purchase.setAppInfo(APPID, APPKEY);
		purchase.init(YayoGameMidlet.this, mListener);
	    
	    IntentFilter mIntentFilter = new IntentFilter();
	    mIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
	    mIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
	    mIntentFilter.addAction(Intent.ACTION_USER_PRESENT);
	    mScreenReceiver = new ScreenReceiver(this);
	    registerReceiver(mScreenReceiver,mIntentFilter);
	    
	    // On these emulator model names onDestroy is called directly, and it ends the process
	    // through System.exit.
	    if(Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk"))
	    {
	    	this.onDestroy();
		}
    }
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
			switch(keyCode){
			case KeyEvent.KEYCODE_VOLUME_UP:
				if(event.getRepeatCount()==0){
					yayosound.increaseVolume();
				}
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				if(event.getRepeatCount()==0){
					yayosound.decreaseVolume();
				}
				break;
			case KeyEvent.KEYCODE_HOME:
				if(event.getRepeatCount()==0){
					Intent home = new Intent(Intent.ACTION_MAIN);
					home.addCategory(Intent.CATEGORY_HOME);
					startActivity(home);
				}
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
				break;
			case KeyEvent.KEYCODE_BACK:
				if(event.getRepeatCount()==0){
					yayoKeyPress(getKeycode(keyCode));
				}
				break;
			default:

			}
			return true;
		}
		@Override
		public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
			return true;
		}

		/**
		 * Back maps to 4 and every other key to 888.
		 */
		static int getKeycode(int keyCode){
			int nkeycode;
			switch(keyCode){
			case KeyEvent.KEYCODE_BACK:
				nkeycode=4;

				break;
			default:
				nkeycode=888;
			}
			return nkeycode;
		}
		
		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {
			switch(keyCode){
			case KeyEvent.KEYCODE_DPAD_CENTER:
				break;
			default:
				yayoKeyRelease(getKeycode(keyCode));
			break;
			}
			return true;
		}
		
		 public static void debugInfo_java(String result){
		 }

	private void onFocusChange(boolean hasFocus, EditText et) 
	{
		// The keyboard toggle runs 100 ms later through a Handler created on the calling thread.
		new Handler().postDelayed(new SoftInputToggle(this, hasFocus, et), 100L);
	}
	
	@Override 
	public void onPause() {
		super.onPause();
		
		// While a payment is open, the timer and looping sound keep running.
		if(!ispaying){
			stopTimer_java(0);
			yayosound.pauseLoop();
			inFont=false;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		
		// The timer restarts whatever the screen state is, but looping sound resumes only when
		// isscreenoff is false.
		if(!ispaying){
			if(!isscreenoff){
				yayosound.resumeLoop();
			}
			startTimer_java(0);
			inFont=true;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		PayManager.handler.removeCallbacks(null);
		ygm.myUI_Handler.removeCallbacks(null);
		this.unregisterReceiver(mScreenReceiver);
		System.exit(0);
	}
	public ProgressDialog getProgressDialog() {
        return mProgressDialog;
    }
	/**
	 * Recreates the dialog if it is null and skips show() if it is already visible; it must be
	 * called on the UI thread.
	 */
	public static void showProgressDialog() {    	
    	if(mProgressDialog==null){
    		mProgressDialog= new ProgressDialog(ygm);
        	mProgressDialog.setIndeterminate(true);
        	mProgressDialog.setMessage("请稍候.....");
    	}
    	if(!mProgressDialog.isShowing()){
    		mProgressDialog.show();
    	}    	
    }
    public void dismissProgressDialog() {  
    	if(mProgressDialog!=null&&mProgressDialog.isShowing())
    	mProgressDialog.dismiss();
    }
	
    /**
     * True only when the active network reports CONNECTED; no service, no active network or any
     * exception gives false.
     */
    public static boolean isConnect(Context context) {   
        try {   
            ConnectivityManager connectivity = (ConnectivityManager) context   
                    .getSystemService(Context.CONNECTIVITY_SERVICE);   
            if (connectivity != null) {   
                NetworkInfo info = connectivity.getActiveNetworkInfo();   
                if (info != null&& info.isConnected())   
                {   
                    if (info.getState() == NetworkInfo.State.CONNECTED)   
                    {   
                        return true;   
                    }   
                }   
            }   
        } catch (Exception e) {   
            Log.v("error", e.toString());   
        }   
        return false;   
    }
    
    public  void aboutReadXML(String originalFile){
		// Loads originalFile from the class path and sets qudaoname to the text that follows each
		// channel start tag, so the last one wins. On an empty tag, next() lands on the END_TAG,
		// and getText returns null. Errors are printed, and any value set before them remains.
		try (InputStream processFile = this.getClass().getResourceAsStream(originalFile)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(processFile, "UTF-8");
			int eventType = parser.getEventType();  
			while (eventType != XmlPullParser.END_DOCUMENT){ 
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:		
						if (parser.getName().equals("channel")){	
							eventType = parser.next();
							qudaoname=parser.getText();
						}
						break;
					case XmlPullParser.END_TAG:
						break;
				}						
				eventType = parser.next();
			}
		}catch (Exception e){		
			e.printStackTrace();
		}
	}

	public static class YayoOpenGl3D extends GLSurfaceView {
		public YayoOpenGl3D(Context context) {
	        super(context);
	    }

		// Touch points are scaled to the 480x800 game resolution and queued until the native side reads them
		@Override
		public boolean onTouchEvent(final MotionEvent event) {
			// Any touch clears iskeyback.
			if (YayoGameMidlet.iskeyback)
				YayoGameMidlet.iskeyback = false;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				int mx = (int) event.getX();
				int my = (int) event.getY();
				// Example: on a 1080x1920 screen, a touch at (540, 960) becomes (480*540/1080,
				// 800*960/1920) = (240, 400); multiplying before dividing keeps integer precision.
				mx = YayoGameMidlet.screenW_android * mx / YayoGameMidlet.dm.widthPixels;
				my = YayoGameMidlet.screenH_android * my / YayoGameMidlet.dm.heightPixels;
				if(YayoGameMidlet.mdx==-1){
					YayoGameMidlet.mdx=mx;
					YayoGameMidlet.mdy=my;
				}
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				int mx = (int) event.getX();
				int my = (int) event.getY();
				mx = YayoGameMidlet.screenW_android * mx / YayoGameMidlet.dm.widthPixels;
				my = YayoGameMidlet.screenH_android * my / YayoGameMidlet.dm.heightPixels;
				if(YayoGameMidlet.mux==-1){
					YayoGameMidlet.mux=mx;
					YayoGameMidlet.muy=my;
				}

			}
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				int mx = (int) event.getX();
				int my = (int) event.getY();
				mx = YayoGameMidlet.screenW_android * mx / YayoGameMidlet.dm.widthPixels;
				my = YayoGameMidlet.screenH_android * my / YayoGameMidlet.dm.heightPixels;
				if(YayoGameMidlet.mmx==-1){
					YayoGameMidlet.mmx=mx;
					YayoGameMidlet.mmy=my;
				}
			}
			return true;
		}
	}
}
