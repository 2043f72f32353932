/*
 * Detects a shake from accelerometer readings with a three-state machine and reports it to the
 * owning ShakeControler. Crossing the upper threshold plays a sound. Dropping below the lower one
 * starts a timer. The first reading more than 500 ms later vibrates and calls onShaked. Readings
 * are ignored while in background, and after destory register no longer re-attaches the listener.
 */
package com.ralvevo.jalsalia.commons.utils.shake;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.ralvevo.jalsalia.commons.utils.R;

class ShakerIntegrate implements SensorEventListener {
 
	private enum ShakeState { SHAKING, ENDING, NONE }

	private SensorManager sensorManager;
	private Vibrator vibrator;

	private Context mContext;
	private ShakeControler controler;
	
	private ShakeState state;
	private boolean isDestory = false;
	private boolean foreground = true;
	
	public ShakerIntegrate(Context context,ShakeControler controler) {

		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		
		mContext = context;
		this.controler = controler;
		
		state = ShakeState.NONE;
	}

	void register() {
		if (!isDestory) {
			// Resets the state so each registration starts a fresh detection from NONE.
			state = ShakeState.NONE;
			sensorManager.registerListener(this,
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	void unRegister() {
		sensorManager.unregisterListener(this);
		state = ShakeState.NONE;
	}
	void destory() {
		isDestory = true;
		sensorManager.unregisterListener(this);
		state = ShakeState.NONE;
	}
	
	void switchForeBack(boolean isForeground){
		foreground=isForeground;
	}

	private long shaking_end;
	
	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		if(!foreground)
			return;
		
		switch(state){
			case NONE:{
				// Magnitude more than 13 above the 9.5 offset, meaning more than 22.5 total,
				// starts a shake.
				if(calculateAccelerometer(sensorEvent) > 13){
					makeSound();
					state = ShakeState.SHAKING;
				}
				break;
			}	
			case SHAKING:{
				// Below 5 over the offset (14.5 total) counts as settling, and the time is stored
				// for the ENDING check.
				if (calculateAccelerometer(sensorEvent) < 5) {
					shaking_end=System.currentTimeMillis();
					state = ShakeState.ENDING;
				}
				
				break;
			}	
			case ENDING:{
				// ENDING advances only on a sensor event and ignores motion, so the callback fires
				// on the first reading that arrives over 500 ms after settling.
				if(System.currentTimeMillis()-shaking_end>500){
					vibrator.vibrate(200);
					if(controler!=null)
						controler.onShaked();
					
					state = ShakeState.NONE;
				}
				break;
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int i) {

	}

	private double calculateAccelerometer(SensorEvent sensorEvent) {
		float[] values = sensorEvent.values;
		final double limit = 9.5;
		float x = values[0];
		float y = values[1];
		float z = values[2];
		// Example: a phone lying still reads about (0, 0, 9.8), giving 9.8 − 9.5 = 0.3, well under
		// both thresholds.
		return Math.sqrt(x * x + y * y + z * z) - limit;
	}
	
	private void makeSound() {
		// Sound plays only when the context is an Activity; otherwise the shake still proceeds,
		// silently.
		if(mContext instanceof Activity){
			((Activity)mContext).runOnUiThread(new Runnable(){
				@Override
				public void run() {
					play();	
				}});
		}
		
	}
	
	private void play() {
		MediaPlayer player = MediaPlayer.create(mContext, R.raw.shake);
        player.setLooping(false);
        // Each shake creates its own player, which is stopped and released when playback
        // completes.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.stop();
                player.release();
            }
        });
        player.start();
    }
	
}
