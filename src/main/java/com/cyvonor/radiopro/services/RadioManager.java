package com.cyvonor.radiopro.services;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * One shared manager for the radio service. The service is bound with the application context, so
 * the binding outlives the activity that asked for it. A play asked for before the binding is made
 * is kept and started once the service is connected.
 */
public class RadioManager {
    private static RadioManager instance;
    private static RadioService service;
    private boolean bound;
    private String pendingUrl;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((RadioService.LocalBinder) binder).getService();
            if (pendingUrl != null) {
                service.play(pendingUrl);
                pendingUrl = null;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public static RadioManager with() {
        if (instance == null) {
            instance = new RadioManager();
        }
        return instance;
    }

    /** The bound service, or null while none is connected. */
    public static RadioService getService() {
        return service;
    }

    public void bind(Context context) {
        if (!bound) {
            Context app = context.getApplicationContext();
            bound = app.bindService(new Intent(app, RadioService.class), connection, Context.BIND_AUTO_CREATE);
        }
    }

    public void unbind(Context context) {
        if (bound) {
            context.getApplicationContext().unbindService(connection);
            bound = false;
            service = null;
        }
    }

    public void playOrPause(String url) {
        if (service == null) {
            pendingUrl = url;
        } else if (service.isPlaying() && url != null && url.equals(service.getStreamUrl())) {
            service.pause();
        } else {
            service.play(url);
        }
    }

    public void play(String url) {
        if (service == null) {
            pendingUrl = url;
        } else {
            service.play(url);
        }
    }

    public void pause() {
        pendingUrl = null;
        if (service != null) {
            service.pause();
        }
    }

    public void playResume(String url) {
        if (service == null) {
            pendingUrl = url;
        } else {
            service.resume(url);
        }
    }

    public void stopServices() {
        pendingUrl = null;
        if (service != null) {
            service.stop();
        }
    }
}
