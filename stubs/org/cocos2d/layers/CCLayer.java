// Stand-in for the cocos2d engine (no rendering): a layer that takes touches and, while it runs with
// the accelerometer enabled, the activity's accelerometer readings.
package org.cocos2d.layers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
    private boolean accelerometerEnabled, touchEnabled;

    private final SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent e) {
            ccAccelerometerChanged(e.values[0], e.values[1], e.values[2]);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public static CCLayer node() {
        return new CCLayer();
    }

    public void setIsAccelerometerEnabled(boolean enabled) {
        accelerometerEnabled = enabled;
        if (isRunning())
            listen(enabled);
    }

    /**
     * Only stores the flag; cocos2d's layer also registers with the touch dispatcher while
     * running.
     */
    public void setIsTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    /**
     * Ignores the flag, whereas cocos2d's layer registers for key events with it.
     */
    public void setIsKeyEnabled(boolean enabled) {
    }

    public void ccAccelerometerChanged(float accelX, float accelY, float accelZ) {
    }

    @Override
    public void onEnter() {
        super.onEnter();
        if (accelerometerEnabled)
            listen(true);
    }

    @Override
    public void onExit() {
        listen(false);
        super.onExit();
    }

    private void listen(boolean on) {
        SensorManager sensors = (SensorManager) CCDirector.sharedDirector().getActivity().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (on && accelerometer != null)
            sensors.registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        else if (!on)
            sensors.unregisterListener(listener);
    }
}
