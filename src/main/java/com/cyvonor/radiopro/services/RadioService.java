/*
 * Keeps at most one MediaPlayer and one IcyReader at a time: play, pause, resume and stop each
 * release or reuse them and then set status, which setStatus also reports through Tools.onEvent.
 * release is the shared teardown and stops the metadata thread along with the player. The reader
 * runs on its own daemon thread and reports on the main thread only while not cancelled, so a
 * title from a replaced stream is dropped.
 */
package com.cyvonor.radiopro.services;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.cyvonor.radiopro.services.metadata.Metadata;
import com.cyvonor.radiopro.utilities.Tools;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plays a stream URL with MediaPlayer and tells Tools' listeners its state, audio session and the
 * title the stream itself sends (ICY metadata, read on a connection of its own).
 */
public class RadioService extends Service {
    /**
     * The status values passed to Tools.onEvent; status always holds one of them.
     */
    public static final String LOADING = "loading";
    public static final String PLAYING = "playing";
    public static final String PAUSED = "paused";
    public static final String STOPPED = "stopped";
    public static final String ERROR = "error";

    private final IBinder binder = new LocalBinder();
    private MediaPlayer player;
    private String streamUrl;
    private String status = STOPPED;
    private IcyReader icyReader;

    public class LocalBinder extends Binder {
        public RadioService getService() {
            return RadioService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** True while the stream is loading or playing. */
    public boolean isPlaying() {
        return PLAYING.equals(status) || LOADING.equals(status);
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void play(String url) {
        // Asking again for the stream that is loading or playing leaves it running instead of
        // restarting it.
        if (isPlaying() && url != null && url.equals(streamUrl)) {
            return;
        }
        // The earlier player and reader go first, so at most one of each exists.
        release();
        streamUrl = url;
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        // Playback starts only when asynchronous preparation finishes, and the audio session id is
        // passed on at that point.
        player.setOnPreparedListener(mp -> {
            mp.start();
            setStatus(PLAYING);
            Tools.onAudioSessionId(mp.getAudioSessionId());
        });
        // Returning true marks the error as handled, so MediaPlayer does not go on to call a
        // completion listener.
        player.setOnErrorListener((mp, what, extra) -> {
            release();
            setStatus(ERROR);
            return true;
        });
        // A URL the player rejects fails here; the player is released and no reader is started.
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            release();
            setStatus(ERROR);
            return;
        }
        // The metadata reader opens its own connection alongside the player's.
        setStatus(LOADING);
        startIcy(url);
    }

    public void pause() {
        // Only a playing player is paused. While the stream is still loading, the player is
        // released instead, so a later resume finds player null and goes through play.
        if (PLAYING.equals(status)) {
            player.pause();
        } else {
            release();
        }
        // Titles stop while paused, and resume starts a fresh reader.
        stopIcy();
        setStatus(PAUSED);
    }

    /** Resumes the paused player of the same stream, else plays url anew. */
    public void resume(String url) {
        // Example: paused on URL A, resume(A) restarts the same player. resume(B), or resume(A)
        // after pause released a loading player, calls play.
        if (PAUSED.equals(status) && player != null && url != null && url.equals(streamUrl)) {
            player.start();
            setStatus(PLAYING);
            startIcy(url);
        } else {
            play(url);
        }
    }

    public void stop() {
        release();
        setStatus(STOPPED);
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    private void release() {
        stopIcy();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Every change is reported, even one to the same value.
     */
    private void setStatus(String status) {
        this.status = status;
        Tools.onEvent(status);
    }

    private void startIcy(String url) {
        // A running reader is cancelled first, so two readers never publish at once.
        stopIcy();
        icyReader = new IcyReader(url);
        icyReader.start();
    }

    private void stopIcy() {
        if (icyReader != null) {
            icyReader.cancel();
            icyReader = null;
        }
    }

    /** The title inside an ICY metadata block: StreamTitle='Artist - Song'; */
    static String streamTitle(String block) {
        int start = block.indexOf("StreamTitle='");
        if (start < 0) {
            return null;
        }
        start += "StreamTitle='".length();
        // Searches from after the opening quote. Example: "StreamTitle='A - B';StreamUrl='';"
        // gives start 13 and end 18, so the result is "A - B"; without a closing "';" the result
        // is null.
        int end = block.indexOf("';", start);
        return end < 0 ? null : block.substring(start, end);
    }

    /**
     * Reads the stream with Icy-MetaData: 1 and, every icy-metaint audio bytes, one metadata block
     * of 16 times its length byte. A stream without metadata is reported once as null.
     */
    private static final class IcyReader extends Thread {
        private final String url;
        private final Handler main = new Handler(Looper.getMainLooper());
        /**
         * volatile because cancel runs on a different thread from run.
         */
        private volatile boolean running = true;
        /**
         * Kept so that cancel can disconnect and break a read that is blocked.
         */
        private volatile HttpURLConnection connection;

        IcyReader(String url) {
            this.url = url;
            // A daemon thread does not keep the process alive.
            setDaemon(true);
        }

        void cancel() {
            running = false;
            // Read once, so the null check and the disconnect see the same connection.
            HttpURLConnection c = connection;
            if (c != null) {
                c.disconnect();
            }
        }

        @Override
        public void run() {
            String last = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // Asks the server to interleave metadata; the reply's icy-metaint header says how
                // often.
                connection.setRequestProperty("Icy-MetaData", "1");
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                // 0 when the header is missing or not a number.
                int metaInt = connection.getHeaderFieldInt("icy-metaint", 0);
                InputStream in = new BufferedInputStream(connection.getInputStream());
                // No interval means the stream carries no metadata, so listeners get a single null
                // title.
                if (metaInt <= 0) {
                    publish(null);
                    return;
                }
                while (running) {
                    // The audio bytes between blocks are read and thrown away. Example: with
                    // metaint 16000, 16000 bytes are skipped; a length byte of 2 then gives a
                    // 32-byte block, and a length byte of 0 gives an empty block with no title.
                    readFully(in, new byte[metaInt]);
                    int length = in.read();
                    if (length < 0) {
                        break;
                    }
                    byte[] block = new byte[length * 16];
                    readFully(in, block);
                    String title = streamTitle(new String(block, StandardCharsets.UTF_8));
                    // Only a changed title is published; the same title repeated in later blocks
                    // is skipped.
                    if (title != null && !title.equals(last)) {
                        last = title;
                        publish(Metadata.fromStreamTitle(title));
                    }
                }
            } catch (IOException e) {
                // A failure before any title reports null once; after a title, listeners keep the
                // last one. When cancel caused the failure, publish drops the null.
                if (last == null) {
                    publish(null);
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private void publish(Metadata metadata) {
            main.post(() -> {
                // Checked on the main thread when the post runs, so a reader cancelled in the
                // meantime publishes nothing.
                if (running) {
                    Tools.onMetaDataReceived(metadata, null);
                }
            });
        }

        private static void readFully(InputStream in, byte[] buffer) throws IOException {
            int done = 0;
            while (done < buffer.length) {
                // read may return fewer bytes than asked, so the loop fills the whole buffer or
                // throws at the end of the stream.
                int n = in.read(buffer, done, buffer.length - done);
                if (n < 0) {
                    throw new IOException("end of stream");
                }
                done += n;
            }
        }
    }
}
