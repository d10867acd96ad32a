// Stand-in for the station's backend (not available here): a small HTTP server on this machine that
// answers the app's calls from the data files in stubs/backend/ (radio-{id}.json,
// programas-{id}.json, titles.txt), plays the station's stream, silent MPEG audio with ICY
// metadata, and stands in for its video server with an HLS playlist of that silent audio. Start it
// from the repo root with `java stubs/backend/StationBackend.java [port]` (default 8931), or from
// code in the same JVM with StationBackend.start(port).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StationBackend {
    public static final int DEFAULT_PORT = 8931;
    /** The data files, found from the working directory (the repo root, for both main and tests). */
    static final Path DATA = Paths.get("stubs", "backend");
    /** Audio bytes between two ICY metadata blocks. */
    static final int METAINT = 8192;
    /** Metadata blocks that carry the same title before the next one from titles.txt. */
    static final int BLOCKS_PER_TITLE = 8;
    /** One silent MPEG-1 Layer III frame: 128 kbit/s, 44.1 kHz, mono, all-zero side info and data. */
    static final byte[] FRAME = new byte[417];
    static {
        FRAME[0] = (byte) 0xFF;
        FRAME[1] = (byte) 0xFB;
        FRAME[2] = (byte) 0x90;
        FRAME[3] = (byte) 0xC0;
    }
    /** Segments in the TV playlist, and the frames in each: 153 frames of 1152 samples are about 4 s. */
    static final int SEGMENTS = 2;
    static final int SEGMENT_FRAMES = 153;
    private static final Pattern VIDEO = Pattern.compile("/video/(\\d+)(?:\\.m3u8|-(\\d+)\\.mp3)");

    private static HttpServer server;

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Station backend on http://localhost:" + port + "/ (data in " + DATA.toAbsolutePath() + ")");
        Thread.currentThread().join();
    }

    /**
     * Starts the server once; later calls return at once. Returns when it is listening. Its threads
     * are daemons, so it never keeps a JVM alive.
     */
    public static synchronized void start(int port) {
        if (server != null) {
            return;
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(port), 0);
            s.createContext("/radio/", ex -> json(ex, "radio"));
            s.createContext("/programas/", ex -> json(ex, "programas"));
            s.createContext("/stream/", StationBackend::stream);
            s.createContext("/video/", StationBackend::video);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "station-backend");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread takes its daemon flag from the thread that starts the server.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Stops the server, so a run can see the app with its backend down. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The id after the prefix, or null when it is not a number. */
    private static String id(HttpExchange ex, String prefix) {
        String id = ex.getRequestURI().getPath().substring(prefix.length());
        return id.matches("\\d+") ? id : null;
    }

    /** GET /{name}/{id}: the file {name}-{id}.json as it is, 404 when there is none. */
    private static void json(HttpExchange ex, String name) throws IOException {
        String id = id(ex, "/" + name + "/");
        Path path = DATA.resolve(name + "-" + id + ".json");
        if (id == null || !Files.exists(path)) {
            notFound(ex);
            return;
        }
        send(ex, "application/json; charset=utf-8", Files.readAllBytes(path));
    }

    /**
     * The station's live TV as HLS: GET /video/{id}.m3u8 is a playlist of SEGMENTS packed-audio
     * segments, GET /video/{id}-{n}.mp3 segment n, SEGMENT_FRAMES silent frames.
     */
    private static void video(HttpExchange ex) throws IOException {
        Matcher m = VIDEO.matcher(ex.getRequestURI().getPath());
        if (!m.matches() || !isStation(m.group(1))
                || m.group(2) != null && Integer.parseInt(m.group(2)) >= SEGMENTS) {
            notFound(ex);
            return;
        }
        if (m.group(2) == null) {
            double seconds = SEGMENT_FRAMES * 1152 / 44100.0;
            StringBuilder list = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:")
                    .append((int) Math.ceil(seconds)).append("\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < SEGMENTS; i++) {
                list.append(String.format(Locale.ROOT, "#EXTINF:%.3f,\n%s-%d.mp3\n", seconds, m.group(1), i));
            }
            list.append("#EXT-X-ENDLIST\n");
            send(ex, "application/vnd.apple.mpegurl", list.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            byte[] segment = new byte[SEGMENT_FRAMES * FRAME.length];
            for (int i = 0; i < SEGMENT_FRAMES; i++) {
                System.arraycopy(FRAME, 0, segment, i * FRAME.length, FRAME.length);
            }
            send(ex, "audio/mpeg", segment);
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Whether the backend has a station under this id (null: none). */
    private static boolean isStation(String id) {
        return id != null && Files.exists(DATA.resolve("radio-" + id + ".json"));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        ex.sendResponseHeaders(404, -1);
        ex.close();
    }

    /**
     * Endless silent audio at the stream's bit rate. With "Icy-MetaData: 1" a metadata block
     * follows every METAINT audio bytes, its title taken in turn from titles.txt.
     */
    private static void stream(HttpExchange ex) throws IOException {
        String id = id(ex, "/stream/");
        if (!isStation(id)) {
            notFound(ex);
            return;
        }
        List<String> titles = Files.readAllLines(DATA.resolve("titles.txt"), StandardCharsets.UTF_8);
        titles.removeIf(String::isBlank);
        boolean icy = "1".equals(ex.getRequestHeaders().getFirst("Icy-MetaData")) && !titles.isEmpty();
        ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
        if (icy) {
            ex.getResponseHeaders().set("icy-metaint", String.valueOf(METAINT));
        }
        ex.sendResponseHeaders(200, 0);
        try (OutputStream out = ex.getResponseBody()) {
            int off = 0;
            int count = 0;
            int block = 0;
            while (true) {
                int len = FRAME.length - off;
                if (icy) {
                    len = Math.min(len, METAINT - count);
                }
                out.write(FRAME, off, len);
                off = (off + len) % FRAME.length;
                count += len;
                if (icy && count == METAINT) {
                    out.write(metadata(titles.get(block / BLOCKS_PER_TITLE % titles.size())));
                    block++;
                    count = 0;
                }
                if (off == 0) {
                    // One frame is 1152 samples at 44.1 kHz: about 26 ms.
                    out.flush();
                    Thread.sleep(26);
                }
            }
        } catch (IOException | InterruptedException e) {
            // The listener went away.
        } finally {
            ex.close();
        }
    }

    /** One ICY metadata block: a length byte L, then L*16 bytes of StreamTitle='...'; zero-padded. */
    static byte[] metadata(String title) {
        byte[] text = ("StreamTitle='" + title + "';").getBytes(StandardCharsets.UTF_8);
        int blocks = Math.min((text.length + 15) / 16, 255);
        byte[] block = new byte[1 + blocks * 16];
        block[0] = (byte) blocks;
        System.arraycopy(text, 0, block, 1, Math.min(text.length, blocks * 16));
        return block;
    }
}
